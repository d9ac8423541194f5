/*
 * Settings click handler that starts UserGuideActivity and then records the event_guide_all event
 * with MobclickAgent once the launch call returns.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SettingUserGuideClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingUserGuideClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent2 = new Intent(activity.context,
				UserGuideActivity.class);
		activity.startActivity(intent2);
		MobclickAgent.onEvent(activity.context, "event_guide_all");
	}
}
