/*
 * Settings click handler that opens CategoryFavActivity with the EDIT action set on the intent,
 * with no extras and no result code.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class SettingCategoryFavEditListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingCategoryFavEditListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent4 = new Intent(activity.context,
				CategoryFavActivity.class);
		intent4.setAction("android.intent.action.EDIT");
		activity.startActivity(intent4);
	}
}
