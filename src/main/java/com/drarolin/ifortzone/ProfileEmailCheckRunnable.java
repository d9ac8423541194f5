/*
 * Runs on a worker thread to check the email field's text through
 * UserAccountService.checkEmailAvailable; a non-null answer posts message 2, which
 * ProfileResultHandler treats as a duplicate email. Exceptions are only logged.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.UserAccountService;

final class ProfileEmailCheckRunnable implements Runnable {
    final ProfileEmailFocusListener listener;

    ProfileEmailCheckRunnable(ProfileEmailFocusListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {
            if (UserAccountService.checkEmailAvailable(this.listener.activity.context2, this.listener.activity.emailField.getText().toString()) != null) {
                this.listener.activity.handler.sendEmptyMessage(2);
            }
        } catch (Exception exception) {
            ProfileActivity.logError("checkEmailOnupdate error", exception);
        }

    }
}
