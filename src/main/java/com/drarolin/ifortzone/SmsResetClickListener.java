/*
 * Asks before resetting SMS data. The warning dialog's OK button goes to SmsResetConfirmListener
 * and its cancel button to SmsResetCancelListener. Both receive this listener, through which they
 * reach the filter activity.
 */
package com.drarolin.ifortzone;

import android.app.AlertDialog;
import android.view.View;

final class SmsResetClickListener implements View.OnClickListener {
    final SmsFilterActivity activity;

    SmsResetClickListener(SmsFilterActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
	builder.setTitle(activity.resources.getString(R.string.dialog_title_warn))
	.setMessage(activity.resources.getString(R.string.dialog_sms_reset))
	.setPositiveButton(activity.resources.getString(R.string.dialog_ok), new SmsResetConfirmListener(this))
	.setNegativeButton(activity.resources.getString(R.string.dialog_cancel), new SmsResetCancelListener(this));
	builder.create().show();
    }
}
