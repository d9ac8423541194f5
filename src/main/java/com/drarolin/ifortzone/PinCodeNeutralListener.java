/*
 * Registration button for the prompt built by PinCodeClickListener: it starts
 * FlashRegistResultActivity for result from that listener's activity, using request code 1, the
 * same code the prompt's login button uses.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;
import android.content.Intent;

final class PinCodeNeutralListener implements android.content.DialogInterface.OnClickListener {

    final PinCodeClickListener dialogListener;

    PinCodeNeutralListener(PinCodeClickListener pinCodeClickListenerLocal) {
        dialogListener = pinCodeClickListenerLocal;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(dialogListener.activity.context, FlashRegistResultActivity.class);
        dialogListener.activity.startActivityForResult(intent, 1);
    }
}
