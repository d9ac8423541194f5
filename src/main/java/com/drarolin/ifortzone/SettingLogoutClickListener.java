/*
 * Asks for confirmation before resetting data. It builds an AlertDialog whose confirm button runs
 * LogoutConfirmListener and whose cancel button runs LogoutCancelListener.
 */
package com.drarolin.ifortzone;

import android.app.AlertDialog;
import android.view.View;

final class SettingLogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingLogoutClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity.context);
		// Both button listeners receive this listener so they can reach SettingActivity through
		// its activity field.
		builder.setTitle(activity.resources.getString(R.string.tip_fu)).setMessage(activity.resources.getString(R.string.tip_confirm_reset_data)).setPositiveButton(
				activity.resources.getString(R.string.confirm), new LogoutConfirmListener(this)).setNegativeButton(
				activity.resources.getString(R.string.cancel), new LogoutCancelListener(this));
		builder.create().show();
	}
}
