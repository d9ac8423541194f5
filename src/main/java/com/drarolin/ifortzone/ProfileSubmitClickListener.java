/*
 * Validates the profile form before saving: the display name and email must be non-blank, and the
 * email must match an address pattern. The checks are chained with &&, so the first failure stops
 * the rest, and a ProfileUpdateRunnable thread starts only when all pass.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.EditText;

final class ProfileSubmitClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileSubmitClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (this.activity.validateInput((EditText) this.activity.findViewById(R.id.editView_profile_display_name), R.string.tip_no_blank, "^[\\S]{1,}$") && this.activity.validateInput((EditText) this.activity.findViewById(R.id.editView_profile_display_name), R.string.tip_no_blank, "^[\\S]{1,}$") && this.activity.validateInput((EditText) this.activity.findViewById(R.id.editView_profile_email), R.string.tip_email_blank, "^[\\S]{1,}$") && this.activity.validateInput((EditText) this.activity.findViewById(R.id.editView_profile_email), R.string.tip_email, "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
            (new Thread(new ProfileUpdateRunnable(this))).start();
        }

    }
}
