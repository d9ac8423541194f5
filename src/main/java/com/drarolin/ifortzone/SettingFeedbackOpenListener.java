/*
 * Settings click handler that opens the Umeng feedback screen; the back-button setting is applied
 * first so it holds when the screen opens.
 */
package com.drarolin.ifortzone;

import android.view.View;

import com.umeng.fb.UMFeedbackService;

final class SettingFeedbackOpenListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingFeedbackOpenListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		UMFeedbackService.setGoBackButtonVisible();
		UMFeedbackService.openUmengFeedbackSDK(activity.context);
	}
}
