/*
 * Confirms a dialog entry against the stored PIN. On a match with the toggle on, it saves the new
 * PIN through pinHandler; with the toggle off, it asks pinHandler to clear it and disables the
 * PIN. A mismatch shows the error tip and calls enablePin.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;
import android.widget.EditText;

final class PinCodeVerifyListener implements DialogInterface.OnClickListener {

    final PinCodeActivity activity;
    final EditText text;

    PinCodeVerifyListener(PinCodeActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.text.getText().toString().equals("" + this.activity.settings.migrateAndGetPincode())) {
            if (this.activity.pinToggle.isChecked()) {
                // Set before the message is sent, because PinCodeResultHandler reads pendingPin
                // when saving.
                this.activity.pendingPin = this.activity.pinInput.getText().toString().trim();
                this.activity.pinHandler.sendEmptyMessage(0);
            } else {
                this.activity.pinHandler.sendEmptyMessage(-1);
                this.activity.disablePin();
            }
        } else {
            this.activity.showToast(this.activity.resources.getString(R.string.tip_pincode_error));
            this.activity.enablePin();
        }
    }
}
