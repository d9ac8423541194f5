/*
 * Cancel button for the login prompt built by PinCodeClickListener: it dismisses the dialog, then
 * calls disablePin on the activity reached through that listener's field.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

final class PinCodeNegativeListener implements android.content.DialogInterface.OnClickListener {

    final PinCodeClickListener dialogListener;

    PinCodeNegativeListener(PinCodeClickListener dialoglistenerLocal) {
        dialogListener = dialoglistenerLocal;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogListener.activity.disablePin();
    }
}
