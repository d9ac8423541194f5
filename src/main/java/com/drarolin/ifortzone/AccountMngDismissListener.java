package com.drarolin.ifortzone;

import android.content.DialogInterface;

/**
 * Click listener when dialog is dismissed.
 *
 */
final class AccountMngDismissListener implements DialogInterface.OnDismissListener {

    /**
     * onDismiss takes no action, so dismissing the chooser has no further effect.
     */
    final ShowDialogClickListener2 dialogClickListener;

    AccountMngDismissListener(ShowDialogClickListener2 dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
