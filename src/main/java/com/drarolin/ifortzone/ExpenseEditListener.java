/*
 * Opens the bookkeeping screen in edit mode for one transaction. Before starting, it stores the
 * clicked view in the activity's contextGroup. It passes the transaction's local id as exp_id and,
 * for useAlternate entries, the note as TRANSFER_ID, then starts the screen for a result with
 * request code 1.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.drarolin.ifortzone.data.Transaction;

/**
 * 编辑账单
 *
 */
final class ExpenseEditListener implements OnClickListener
{
    final DetailActivity activity;
    final Transaction    expense;

    ExpenseEditListener(DetailActivity activity, Transaction expense)
    {
        this.activity = activity;
        this.expense = expense;
    }

    @Override
    public final void onClick(View v)
    {
        // The cast needs the clicked view to be a ViewGroup; any other view throws
        // ClassCastException.
        activity.contextGroup = (ViewGroup) v;
        Intent intent = new Intent(activity.context, BookExpenseActivity.class);
        intent.setAction(Intent.ACTION_EDIT);

        Bundle bundle = new Bundle();

        if (expense.useAlternate)
        {
            bundle.putString("TRANSFER_ID", expense.note);
        }

        bundle.putString("exp_id", String.valueOf(expense.localId));
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 1);
    }
};
