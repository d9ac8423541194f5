package com.drarolin.ifortzone;

import android.view.View;

/**
 * Clear button of the tips list: deletes every tip and hides itself.
 */
final class ClearReminderClickListener implements View.OnClickListener {
    final XfReminderActivity activity;

    ClearReminderClickListener(XfReminderActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	XfReminderActivity.deleteAllReminders(activity);
	((View) v.getParent()).setVisibility(View.GONE);
    }
}
