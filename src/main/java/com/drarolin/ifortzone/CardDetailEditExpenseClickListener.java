/*
 * Opens BookExpenseActivity in EDIT mode for one transaction, keeps the clicked row in detailRow,
 * and waits for the answer under request code 1. The local id always goes as "exp_id"; when
 * useAlternate is set, the note is also sent as "TRANSFER_ID".
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.drarolin.ifortzone.data.Transaction;

final class CardDetailEditExpenseClickListener implements OnClickListener {
    final CardDetailActivity activity;
    final Transaction entry;

    CardDetailEditExpenseClickListener(CardDetailActivity activity, Transaction transaction) {
        this.activity = activity;
        this.entry = transaction;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a RelativeLayout or this cast throws.
        this.activity.detailRow = (RelativeLayout) view;
        Intent intent = new Intent(this.activity.context, BookExpenseActivity.class);
        intent.setAction("android.intent.action.EDIT");
        Bundle bundle = new Bundle();
        if (this.entry.useAlternate) {
            bundle.putString("TRANSFER_ID", this.entry.note);
        }
        // The id is sent as text, e.g. 42 becomes "42".
        bundle.putString("exp_id", String.valueOf(this.entry.localId));
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 1);
    }
}
