/*
 * Each click starts a new activity from the settings screen's context; no result is awaited, so no
 * request code is used.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

/**
 * Opens UmengXPActivity, the exchange wall of recommended apps.
 */
final class SettingBookMarkClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingBookMarkClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context,
				UmengXPActivity.class);
		activity.startActivity(intent);
	}
}
