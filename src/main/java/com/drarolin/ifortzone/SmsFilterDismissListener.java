/*
 * When the dialog is dismissed, saves the date field's current text as the SMS start date.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

final class SmsFilterDismissListener implements DialogInterface.OnDismissListener {
    final SmsFilterActivity activity;

    SmsFilterDismissListener(SmsFilterActivity a) {
	activity = a;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
	activity.settings.setSmsStartDate(activity.dateText.getText().toString());
    }
}
