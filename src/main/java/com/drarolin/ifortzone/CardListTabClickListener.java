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
        // Acts only when the bank radio is already checked; it re-asserts that choice and unchecks
        // the month radio.
        if (this.activity.bankRadio.isChecked()) {
            this.activity.monthRadio.setChecked(false);
            this.activity.bankRadio.setChecked(true);
            this.activity.expandButton.setVisibility(View.VISIBLE);
            // The expand button stays visible, but any earlier click handler is removed.
            this.activity.expandButton.setOnClickListener(null);
            // The layouts are cleared and reloaded only while the emails are not yet loaded.
            if (!this.activity.emailLoaded) {
                this.activity.bankEmptyView.setVisibility(View.GONE);
                this.activity.yearLayout.removeAllViews();
                this.activity.monthLayout.removeAllViews();
                new BankListLoadTask(this.activity).execute("");
                CardListActivity.refreshCardList(this.activity);
            }
        }
    }
}
