/*
 * Negative-button handler for the reset-data confirmation dialog built by
 * SettingLogoutClickListener; it only closes the dialog and starts nothing.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

final class LogoutCancelListener implements
		android.content.DialogInterface.OnClickListener {

	final SettingLogoutClickListener activity;

	LogoutCancelListener(SettingLogoutClickListener settinglogoutclicklistener) {
		activity = settinglogoutclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
