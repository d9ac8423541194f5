/*
 * Closes the SMS reset confirmation dialog when cancel is pressed, leaving the data as it is.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

final class SmsResetCancelListener implements DialogInterface.OnClickListener {
    final SmsResetClickListener owner;

    SmsResetCancelListener(SmsResetClickListener o) {
	owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
