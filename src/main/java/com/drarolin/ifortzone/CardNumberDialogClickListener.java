package com.drarolin.ifortzone;

import android.view.View;

/**
 * Shows progressView with setFieldVisibility(true, false), writing into expiryMonthText. The same view
 * is reused by CardCodeDialogClickListener.
 */
final class CardNumberDialogClickListener implements View.OnClickListener {
    final CardMngActivity activity;

    CardNumberDialogClickListener(CardMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.progressView.setFieldVisibility(true, false);
        this.activity.progressView.setTargetView(this.activity.expiryMonthText);
        this.activity.progressView.setLabel(this.activity.resources.getString(R.string.credit_card_valid_date));
        this.activity.progressView.showWithLabel();
    }
}
