/*
 * When the email field loses focus with text that differs from the loaded profile's email, copies
 * the text into the profile and starts a ProfileEmailCheckRunnable thread.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ProfileEmailFocusListener implements View.OnFocusChangeListener {
    final ProfileActivity activity;

    ProfileEmailFocusListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && this.activity.profile != null && !this.activity.emailField.getText().toString().equals(this.activity.profile.email)) {
            // Updating the profile first means leaving the field again with unchanged text starts
            // no second check.
            this.activity.profile.email = this.activity.emailField.getText().toString();
            (new Thread(new ProfileEmailCheckRunnable(this))).start();
        }

    }
}
