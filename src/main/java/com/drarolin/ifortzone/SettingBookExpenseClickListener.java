/*
 * Settings click handler that starts BookExpenseFixedActivity with a plain intent; nothing is
 * passed to it and no result is awaited.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class SettingBookExpenseClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingBookExpenseClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent5 = new Intent(activity.context,
				BookExpenseFixedActivity.class);
		activity.startActivity(intent5);
	}
}
