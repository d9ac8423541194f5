/*
 * Opens CCPayActivity for the row's card, passing the Long id tag on the holder's manageIcon as
 * "param". Request code 128 routes the result back to the card list activity.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class CardPayClickListener implements View.OnClickListener {
    final CardListAdapter adapter;
    final CardViewHolder holder;

    CardPayClickListener(CardListAdapter adapter, CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intent ccpayIntent = new Intent(this.adapter.activity.context, CCPayActivity.class);
        ccpayIntent.putExtra("param", (Long) this.holder.manageIcon.getTag());
        this.adapter.activity.startActivityForResult(ccpayIntent, 128);
    }
}
