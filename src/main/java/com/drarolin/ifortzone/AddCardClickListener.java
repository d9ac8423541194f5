/*
 * Shows the card notice toast, then opens CardMngActivity with no extras through the adapter's
 * activity, using request code 128 so the result comes back to that activity.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class AddCardClickListener implements View.OnClickListener {
    final CardListAdapter adapter;

    AddCardClickListener(CardListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.showToast(this.adapter.activity.resources.getString(R.string.card_notice));
        Intent intent = new Intent(this.adapter.activity.context, CardMngActivity.class);
        this.adapter.activity.startActivityForResult(intent, 128);
    }
}
