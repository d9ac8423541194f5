/*
 * Click handler that opens SmsImportActivity from the HomeActivity's context and records the
 * "event_sms_click" analytics event after the start call; nothing is returned to the home screen.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class HomeSmsImportListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSmsImportListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, SmsImportActivity.class);
        this.activity.startActivity(intent);
        MobclickAgent.onEvent(this.activity.context, "event_sms_click");
    }
}
