/*
 * Saves the auto-sync flag from autoImportToggle's checked state, read from the toggle itself
 * rather than the event argument.
 */
package com.drarolin.ifortzone;

import android.widget.CompoundButton;

final class SwitchSecondListener implements CompoundButton.OnCheckedChangeListener {
    final SwitchActivity activity;

    SwitchSecondListener(SwitchActivity a) {
	activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	activity.settings.setFlagAutoSync(activity.autoImportToggle.isChecked());
    }
}
