/*
 * Saves the SMS auto-booking setting from autoExtractToggle's current state, read from the toggle
 * rather than the event argument.
 */
package com.drarolin.ifortzone;

import android.widget.CompoundButton;

final class SwitchFirstListener implements CompoundButton.OnCheckedChangeListener {
    final SwitchActivity activity;

    SwitchFirstListener(SwitchActivity a) {
	activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.settings.setSmsAutoBooking(activity.autoExtractToggle.isChecked());
    }
}
