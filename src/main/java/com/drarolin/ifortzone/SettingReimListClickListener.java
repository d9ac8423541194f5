/*
 * Settings click handler that starts ReimListActivity from the activity's context, with no extras
 * and without waiting for a result.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class SettingReimListClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingReimListClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent1 = new Intent(activity.context,
				ReimListActivity.class);
		activity.startActivity(intent1);
	}
}
