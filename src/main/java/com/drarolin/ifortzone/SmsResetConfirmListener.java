/*
 * After the reset is confirmed, shows the reset toast and closes the dialog. It then starts
 * SmsResetTask in the background with no parameters and logs event_sms_reset.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

final class SmsResetConfirmListener implements DialogInterface.OnClickListener {
    final SmsResetClickListener owner;

    SmsResetConfirmListener(SmsResetClickListener o) {
	owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	owner.activity.showToast(owner.activity.resources.getString(R.string.toast_reset));
	dialog.dismiss();
	SmsResetTask task = new SmsResetTask(owner.activity);
	task.execute(new String[0]);
	MobclickAgent.onEvent(owner.activity.context, "event_sms_reset");
    }
}
