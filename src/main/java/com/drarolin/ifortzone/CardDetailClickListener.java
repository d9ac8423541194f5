/*
 * Opens CardDetailActivity for the clicked row's card, passing the Long id tag from the holder's
 * manageIcon as "param" with request code 128. getView refreshes that tag on every bind, so a
 * recycled row sends its current card.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class CardDetailClickListener implements View.OnClickListener {
    final CardListAdapter adapter;
    final CardViewHolder holder;

    CardDetailClickListener(CardListAdapter adapter, CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intent ccdetailIntent = new Intent(this.adapter.activity.context, CardDetailActivity.class);
        ccdetailIntent.putExtra("param", (Long) this.holder.manageIcon.getTag());
        this.adapter.activity.startActivityForResult(ccdetailIntent, 128);
    }
}
