/*
 * Saves the white-list filter setting from the switch's new checked state.
 */
package com.drarolin.ifortzone;

import android.widget.CompoundButton;

final class SwitchGenericListener implements CompoundButton.OnCheckedChangeListener {
    final SwitchActivity activity;

    SwitchGenericListener(SwitchActivity a) {
	activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.settings.setWhiteListEnabled(isChecked);
    }
}
