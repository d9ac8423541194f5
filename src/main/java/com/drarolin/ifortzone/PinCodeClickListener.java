package com.drarolin.ifortzone;

import android.app.AlertDialog;
import android.view.View;

import com.drarolin.ifortzone.billing.UserAccountService;

final class PinCodeClickListener implements android.view.View.OnClickListener {

    final PinCodeActivity activity;

    PinCodeClickListener(PinCodeActivity pinCodeActivity) {
        activity = pinCodeActivity;
    }

    /**
     * Turning on without a local session offers login, registration or cancel; turning off asks
     * for the PIN only when one is set.
     */
    public final void onClick(View view) {
        if (activity.pinToggle.isChecked()) {
            if (!UserAccountService.hasLocalSession(activity.context)) {
                activity.dialogBuilder.setTitle(activity.resources.getString(2131362021)).setMessage(activity.resources.getString(2131362280)).setPositiveButton(activity.resources.getString(2131361946), new PinCodePositiveListener(this)).setNegativeButton(activity.resources.getString(2131361846), new PinCodeNegativeListener(this));
                AlertDialog alertdialog = activity.dialogBuilder.create();
                // The neutral button, index -3, opens registration; it is attached after create().
                alertdialog.setButton(-3, activity.resources.getString(2131361952), new PinCodeNeutralListener(this));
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
