/*
 * Settings click handler that opens FaqActivity and then records the event_faq event with the
 * Umeng MobclickAgent analytics library.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SettingFaqClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingFaqClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent3 = new Intent(activity.context,
				FaqActivity.class);
		activity.startActivity(intent3);
		MobclickAgent.onEvent(activity.context, "event_faq");
	}
}
