/*
 * Saves the SMS reminder setting from notifyToggle's checked state each time the watched switch
 * changes.
 */
package com.drarolin.ifortzone;

import android.widget.CompoundButton;

final class SwitchThirdListener implements CompoundButton.OnCheckedChangeListener {
    final SwitchActivity activity;

    SwitchThirdListener(SwitchActivity a) {
	activity = a;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.settings.setSmsReminder(activity.notifyToggle.isChecked());
    }
}
