/*
 * Settings click handler that opens ProfileActivity when UserAccountService reports a logged-in
 * user, and LoginActivity otherwise.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.drarolin.ifortzone.billing.UserAccountService;

final class SettingProfileClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingProfileClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		if (UserAccountService
				.isLoggedIn(activity.context)) {
			Intent intent4 = new Intent(activity.context,
					ProfileActivity.class);
			activity.startActivity(intent4);
		} else {
			Intent intent3 = new Intent(activity.context,
					LoginActivity.class);
			// The login screen receives param set to callback. The login state is checked again on
			// each click.
			intent3.putExtra("param", "callback");
			activity.startActivity(intent3);
		}
	}
}
