/*
 * Handles a click by pointing the activity's shared chooser dialog at its amount view and showing
 * it, then attaching a dismiss listener that keeps a reference back to this listener.
 */
package com.drarolin.ifortzone;

import android.view.View;

/**
 * Click listener that opens the chooser dialog.
 *
 */
final class AccountMngBalanceClickListener implements View.OnClickListener {
    final AccountMngActivity activity;

    AccountMngBalanceClickListener(AccountMngActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.chooser.setTargetView(this.activity.amountView);
        this.activity.chooser.show();
        this.activity.chooser.setOnDismissListener(new AccountMngDismissListener(this));
    }
}
