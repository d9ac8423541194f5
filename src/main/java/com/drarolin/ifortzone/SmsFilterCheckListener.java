/*
 * Shows the date row when the SMS filter box is checked. Unchecking hides the row and resets the
 * stored SMS start date to 2000-01-01.
 */
package com.drarolin.ifortzone;

import android.view.ViewGroup;
import android.widget.CompoundButton;

final class SmsFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SmsFilterActivity activity;

    SmsFilterCheckListener(SmsFilterActivity a) {
	activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	if (isChecked) {
	    activity.dateLayout.setVisibility(ViewGroup.VISIBLE);
	} else {
	    activity.dateLayout.setVisibility(ViewGroup.GONE);
	    activity.settings.setSmsStartDate("2000-01-01");
	}
    }
}
