/*
 * Dismiss callback attached to the chooser each time AccountMngBalanceClickListener shows it; it
 * holds that listener, which gives access to the activity through its field.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;

/**
 * Click listener when dialog is dismissed.
 *
 */
final class AccountMngDismissListener implements DialogInterface.OnDismissListener {

    final AccountMngBalanceClickListener dialogClickListener;

    AccountMngDismissListener(AccountMngBalanceClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
