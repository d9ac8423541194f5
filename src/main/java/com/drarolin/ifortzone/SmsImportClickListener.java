/*
 * Starts an SMS import only for a logged-in user. Otherwise it shows a login toast and opens
 * LoginActivity with param "callback". A started import opens SmsExtractActivity and logs
 * event_sms_import.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.drarolin.ifortzone.billing.UserAccountService;
import com.umeng.analytics.MobclickAgent;

final class SmsImportClickListener implements View.OnClickListener {
    final SmsImportActivity activity;

    SmsImportClickListener(SmsImportActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	if (!UserAccountService.isLoggedIn(activity.settings)) { /* disabled unless user log-in */
	    activity.showToast(activity.resources.getString(R.string.pop_akun_login));
	    Intent intent = new Intent(activity.context, LoginActivity.class); //log-in
	    intent.putExtra("param", "callback");
	    activity.startActivity(intent);
	    // This return means a logged-out click starts no import and logs no analytics event.
	    return;
	}
	Intent intent = new Intent(activity, SmsExtractActivity.class);
	activity.startActivity(intent);
	MobclickAgent.onEvent(activity.context, "event_sms_import");
    }
}
