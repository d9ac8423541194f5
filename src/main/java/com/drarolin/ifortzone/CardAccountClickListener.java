package com.drarolin.ifortzone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dials the service number of the bank whose name is in the phone icon's tag. The number is taken
 * from bank_phone_list at the bank's position in BankIdList; an unknown bank does nothing.
 */
final class CardAccountClickListener implements View.OnClickListener {
    final CardListAdapter adapter;

    CardAccountClickListener(CardListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        String[] bankIds = this.adapter.activity.resources.getStringArray(R.array.BankIdList);
        String[] phones = this.adapter.activity.resources.getStringArray(R.array.bank_phone_list);
        for (int i = 0; i < bankIds.length && i < phones.length; i++) {
            if (bankIds[i].equals(view.getTag())) {
                this.adapter.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones[i])));
                break;
            }
        }
    }
}
