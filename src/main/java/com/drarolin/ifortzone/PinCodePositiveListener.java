/*
 * Login button for the prompt built by PinCodeClickListener: it opens LoginActivity for result
 * under request code 1 with a 'param' extra of 'callback', the same extra
 * PinSafeLoginClickListener sends.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;
import android.content.Intent;

final class PinCodePositiveListener implements android.content.DialogInterface.OnClickListener {

    final PinCodeClickListener dialogListener;

    PinCodePositiveListener(PinCodeClickListener dialoglistenerLocal) {
        dialogListener = dialoglistenerLocal;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(dialogListener.activity.context, LoginActivity.class);
        intent.putExtra("param", "callback");
        dialogListener.activity.startActivityForResult(intent, 1);
    }
}
