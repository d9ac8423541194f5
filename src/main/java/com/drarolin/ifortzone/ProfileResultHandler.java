/*
 * Handles ProfileActivity's status codes, first closing any visible progress dialog. 0 shows the
 * loaded profile, 1 reports update success and finishes with RESULT_OK, 2 and 3 shake the email or
 * user name field with a duplicate tip, and 4 shows the server error tip.
 */
package com.drarolin.ifortzone;

import android.os.Handler;
import android.os.Message;

final class ProfileResultHandler extends Handler {

    final ProfileActivity activity;

    ProfileResultHandler(ProfileActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        // Dismissal errors are ignored so the code handling below still runs.
        try {
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        if (message.what == 0) {
            this.activity.showProfile();
        }

        if (message.what == 1) {
            this.activity.showLongToast(this.activity.resources.getString(R.string.updatesuccess));
            this.activity.setResult(-1);
            this.activity.finish();
        }

        if (message.what == 2) {
            this.activity.showErrorShake(this.activity.emailField, R.string.tip_dup_email);
        }

        if (message.what == 3) {
            this.activity.showErrorShake(this.activity.userNameView, R.string.tip_dup_username);
        }

        if (message.what == 4) {
            this.activity.showToast(this.activity.resources.getString(R.string.tip_server_error));
        }

    }
}
