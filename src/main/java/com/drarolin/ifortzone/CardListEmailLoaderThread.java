/*
 * Background thread that fetches the email account list through UserAccountService into
 * encryptedFields, then posts message 5 to the activity's handler so the result is handled on that
 * handler's thread.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.UserAccountService;

final class CardListEmailLoaderThread extends Thread {
    final CardListActivity activity;

    CardListEmailLoaderThread(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.encryptedFields = UserAccountService.listEmailAccounts(this.activity.context, true);
            this.activity.handler.sendEmptyMessage(5);
        } catch (Exception e) {
            CardListActivity.logError("list cc email error", e);
        }
    }
}
