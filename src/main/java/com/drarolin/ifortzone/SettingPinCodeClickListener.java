/*
 * Settings click handler that starts PinCodeActivity with a plain intent built on the activity's
 * context; no extras are sent and no result is awaited.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class SettingPinCodeClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingPinCodeClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent2 = new Intent(activity.context,
				PinCodeActivity.class);
		activity.startActivity(intent2);
	}
}
