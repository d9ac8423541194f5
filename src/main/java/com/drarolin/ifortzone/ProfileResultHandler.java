package com.drarolin.ifortzone;

import android.os.Handler;
import android.os.Message;

final class ProfileResultHandler extends Handler {

    final ProfileActivity activity;

    ProfileResultHandler(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * The progress dialog is closed for every code; failures while closing are ignored.
     */
    public final void handleMessage(Message message) {
        try {
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        // Codes: 0 loaded, 1 saved then finish with RESULT_OK, 2 email field, 3 user name view, 4
        // error toast; other codes only dismiss.
        if (message.what == 0) {
            ProfileActivity.access$2600(this.activity);
        }

        if (message.what == 1) {
            this.activity.showLongToast(this.activity.resources.getString(2131361944));
            this.activity.setResult(-1);
            this.activity.finish();
        }

        if (message.what == 2) {
            ProfileActivity.access$1400(this.activity, this.activity.emailField);
        }

        if (message.what == 3) {
            ProfileActivity.access$1900(this.activity, this.activity.userNameView);
        }

        if (message.what == 4) {
            this.activity.showToast(this.activity.resources.getString(2131362242));
        }

    }
}
