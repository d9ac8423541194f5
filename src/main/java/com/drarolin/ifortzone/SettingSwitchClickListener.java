/*
 * Settings click handler that starts SwitchActivity from the activity's context, passing no extras
 * and expecting no result back.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class SettingSwitchClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingSwitchClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent2 = new Intent(activity.context,
				SwitchActivity.class);
		activity.startActivity(intent2);
	}
}
