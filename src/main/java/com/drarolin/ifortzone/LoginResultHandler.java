/*
 * Ignores the message contents and reacts to the activity's loginResult field, which must be set
 * before the message is sent: 1 shows the success tip and then runs handleCallback, 0 shows the
 * failure tip, and any other value shows the server error tip.
 */
package com.drarolin.ifortzone;

import android.os.Handler;
import android.os.Message;

/**
 * Handle login result
 *
 */
final class LoginResultHandler extends Handler {
    final LoginActivity activity;

    LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        if (this.activity.loginResult == 1) {
            this.activity.showToast(this.activity.resources.getString(R.string.tip_auth_succ));
            this.activity.handleCallback();
        } else if (this.activity.loginResult == 0) {
            this.activity.showToast(this.activity.resources.getString(R.string.tip_auth_failed));
        } else {
            this.activity.showToast(this.activity.resources.getString(R.string.tip_server_error));
        }
    }
}
