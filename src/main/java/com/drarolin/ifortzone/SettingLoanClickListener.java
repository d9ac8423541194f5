/*
 * Settings click handler that starts LoanActivity and then logs the event_loan_click event through
 * MobclickAgent, so the event is recorded after the launch call.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SettingLoanClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingLoanClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent1 = new Intent(activity.context,
				LoanActivity.class);
		activity.startActivity(intent1);
		MobclickAgent.onEvent(activity.context, "event_loan_click");
	}
}
