/*
 * Dialog button handler that closes its dialog and then calls enablePin on the PinCodeActivity it
 * was built with.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

final class PinCodeDismissListener implements DialogInterface.OnClickListener {

    final PinCodeActivity activity;

    PinCodeDismissListener(PinCodeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.enablePin();
    }
}
