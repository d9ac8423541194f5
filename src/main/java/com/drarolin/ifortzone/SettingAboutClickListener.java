/*
 * Click handler on the settings screen that opens AboutActivity from the activity's context, with
 * no extras and no result expected.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class SettingAboutClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingAboutClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent1 = new Intent(activity.context,
				AboutActivity.class);
		activity.startActivity(intent1);
	}
}
