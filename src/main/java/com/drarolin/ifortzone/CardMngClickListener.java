/*
 * Opens CardMngActivity for the card whose id is the clicked view's Long tag, passed as "param"
 * with request code 128. The click must come from a view tagged the way the adapter tags
 * manageIcon.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class CardMngClickListener implements View.OnClickListener {
    final CardListAdapter adapter;

    CardMngClickListener(CardListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        long defaultAccountId = ((Long) view.getTag()).longValue();
        Intent cardMngIntent = new Intent(this.adapter.activity.context, CardMngActivity.class);
        cardMngIntent.putExtra("param", defaultAccountId);
        this.adapter.activity.startActivityForResult(cardMngIntent, 128);
    }
}
