/*
 * Calls UserAccountService.receiveEmailLogin with the ImportEmailActivity's context; any exception
 * is only logged through the activity's logError, so the caller gets no signal of success or
 * failure.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.UserAccountService;

final class EmailReceiveTask implements Runnable {
    final ImportEmailActivity activity;

    EmailReceiveTask(ImportEmailActivity importEmailActivity) {
        this.activity = importEmailActivity;
    }

    @Override
    public final void run() {
        try {
            UserAccountService.receiveEmailLogin(this.activity.context);
        } catch (Exception exception) {
            ImportEmailActivity.logError("CCReceiveEmail error", exception);
        }
    }
}
