/*
 * On click, opens the activity's date picker for the dateText field.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class SmsFilterClickListener implements View.OnClickListener {
    final SmsFilterActivity activity;

    SmsFilterClickListener(SmsFilterActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	activity.showDatePicker(activity, activity.dateText);
    }
}
