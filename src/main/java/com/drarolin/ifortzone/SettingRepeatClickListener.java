package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

/**
 * Opens ShareActivity, the page for recommending the app to friends.
 */
final class SettingRepeatClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingRepeatClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context,
				ShareActivity.class);
		activity.startActivity(intent);
	}
}
