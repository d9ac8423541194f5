/*
 * Reacts to clicks on the PIN toggle. Checked with a local session, it enables the PIN at once;
 * checked without one, it shows a dialog offering login, cancel or registration through listeners
 * that reach the activity via this object. Unchecked, it calls guideKey when a PIN is stored, else
 * disables the PIN.
 */
package com.drarolin.ifortzone;

import android.app.AlertDialog;
import android.view.View;

import com.drarolin.ifortzone.billing.UserAccountService;

final class PinCodeClickListener implements android.view.View.OnClickListener {

    final PinCodeActivity activity;

    PinCodeClickListener(PinCodeActivity pinCodeActivity) {
        activity = pinCodeActivity;
    }

    public final void onClick(View view) {
        if (activity.pinToggle.isChecked()) {
            if (!UserAccountService.hasLocalSession(activity.context)) {
                activity.dialogBuilder.setTitle(activity.resources.getString(R.string.pincode_open)).setMessage(activity.resources.getString(R.string.tip_pincode)).setPositiveButton(activity.resources.getString(R.string.login), new PinCodePositiveListener(this)).setNegativeButton(activity.resources.getString(R.string.cancel), new PinCodeNegativeListener(this));
                AlertDialog alertdialog = activity.dialogBuilder.create();
                // The neutral button (-3, BUTTON_NEUTRAL) is added on the built dialog, since the
                // builder chain above sets only the positive and negative buttons.
                alertdialog.setButton(-3, activity.resources.getString(R.string.regist), new PinCodeNeutralListener(this));
                alertdialog.show();
            } else {
                activity.enablePin();
            }
        } else if (!activity.settings.migrateAndGetPincode().equals("")) {
            activity.guideKey();
        } else {
            activity.disablePin();
        }
    }
}
