package com.drarolin.ifortzone;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before logging out. The buttons are handled by LogoutConfirmListener and
 * LogoutCancelListener.
 */
final class SettingLogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingLogoutClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity.context);
		// Both button listeners keep this listener so they can reach the SettingActivity.
		builder.setTitle(activity.resources.getString(2131361857)).setMessage(activity.resources.getString(2131362338)).setPositiveButton(
				activity.resources.getString(2131361847), new LogoutConfirmListener(this)).setNegativeButton(
				activity.resources.getString(2131361846), new LogoutCancelListener(this));
		builder.create().show();
	}
}
