/*
 * Click handler that opens the activity's date picker for the birthday view, whatever view was
 * clicked.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ProfilePickClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfilePickClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.showDatePicker(this.activity.birthdayView);
    }
}
