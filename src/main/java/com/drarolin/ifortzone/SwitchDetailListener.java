/*
 * Turns the reminder setting on or off through setNbrs and shows or hides the reminder detail
 * panel. When switched on, it fills the day and hour labels by appending the unit string to
 * reminderDay and reminderHour.
 */
package com.drarolin.ifortzone;

import android.view.ViewGroup;
import android.widget.CompoundButton;

final class SwitchDetailListener implements CompoundButton.OnCheckedChangeListener {
    final SwitchActivity activity;

    SwitchDetailListener(SwitchActivity a) {
	activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	if (isChecked) {
	    activity.settings.setNbrs(true);
	    activity.reminderDetail.setVisibility(ViewGroup.VISIBLE);
	    activity.dayText.setText(activity.reminderDay+activity.resources.getString(R.string.text_reminder_day));
	    activity.timeText.setText(activity.reminderHour+activity.resources.getString(R.string.text_reminder_hour));
	} else {
	    activity.settings.setNbrs(false);
	    activity.reminderDetail.setVisibility(ViewGroup.GONE);
	}
    }
}
