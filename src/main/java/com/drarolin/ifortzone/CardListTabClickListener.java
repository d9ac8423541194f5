/*
 * Acts only when tabBank is checked at click time. It forces toggleTab off and tabBank on. If the
 * activity is not yet loaded, it also hides the empty text, clears the day and bank groups, starts
 * a BankListLoadTask and refreshes the card list. A click while tabBank is unchecked does nothing.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class CardListTabClickListener implements OnClickListener {
    final CardListActivity activity;

    CardListTabClickListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.tabBank.isChecked()) {
            this.activity.toggleTab.setChecked(false);
            this.activity.tabBank.setChecked(true);
            if (!this.activity.loaded) {
                this.activity.emptyText.setVisibility(View.GONE);
                this.activity.dayGroup.removeAllViews();
                this.activity.bankGroup.removeAllViews();
                new BankListLoadTask(this.activity).execute("");
                CardListActivity.refreshCardList(this.activity);
            }
        }
    }
}
