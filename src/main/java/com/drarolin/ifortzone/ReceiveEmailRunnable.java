/*
 * Runs the email login receive off the UI thread. On any exception it posts message 0 to the card
 * list activity's handler and logs the error, and on success it posts nothing.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.UserAccountService;

final class ReceiveEmailRunnable implements Runnable {
    final LoginAnimationListener owner;

    ReceiveEmailRunnable(LoginAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            UserAccountService.receiveEmailLogin(this.owner.owner.activity.context);
        } catch (Exception e) {
            this.owner.owner.activity.handler.sendEmptyMessage(0);
            CardListActivity.logError("CCReceiveEmail error", e);
        }
    }
}
