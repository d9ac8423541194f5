/*
 * Fetches the email accounts off the UI thread, stores them on the ImportEmailActivity, and
 * signals its static handler with 1 for a non-empty list, -2 for an IOException and -3 for any
 * other exception.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.UserAccountService;

import java.io.IOException;

final class EmailLoadTask implements Runnable {
    final ImportEmailActivity activity;

    EmailLoadTask(ImportEmailActivity importEmailActivity) {
        this.activity = importEmailActivity;
    }

    @Override
    public final void run() {
        try {
            this.activity.accounts = UserAccountService.getEmailAccounts(this.activity.context);
            // An empty list is still stored on the activity, but no message is sent for it.
            if (this.activity.accounts.size() != 0) {
                ImportEmailActivity.handler.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            ImportEmailActivity.handler.sendEmptyMessage(-2);
        } catch (Exception e) {
            ImportEmailActivity.handler.sendEmptyMessage(-3);
        }
    }
}
