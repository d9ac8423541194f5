/*
 * When the dialog is cancelled, saves the budget from the text in selectedAmountView, which
 * BudgetItemClickListener set when the dialog opened.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class BudgetCancelListener implements OnCancelListener {
    final BudgetActivity activity;

    BudgetCancelListener(BudgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.saveBudget(this.activity.selectedAmountView.getText().toString());
    }
}
