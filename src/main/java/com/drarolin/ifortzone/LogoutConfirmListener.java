/*
 * Positive-button handler for the reset-data confirmation dialog; it reaches SettingActivity
 * through the click listener that built the dialog.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

final class LogoutConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	final SettingLogoutClickListener activity;

	LogoutConfirmListener(SettingLogoutClickListener settinglogoutclicklistener) {
		activity = settinglogoutclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// The toast goes up first, then the dialog closes, and then SettingInitTask starts on the
		// same activity.
		activity.activity.showToast(
				activity.activity.resources.getString(R.string.tip_reset_data_ing));
		dialoginterface.dismiss();
		(new SettingInitTask(activity.activity)).execute();
	}
}
