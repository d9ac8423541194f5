/*
 * Sets up the activity's shared progressView on each click and then shows it, labelled with the
 * fee happen date string. Field visibility, target and label must all be set before
 * showWithLabel(), because the view keeps whatever the last listener configured.
 */
package com.drarolin.ifortzone;

import android.view.View;

/**
 * Mirror of CardNumberDialogClickListener: it uses setFieldVisibility(false, true) and targets
 * expiryDayText on the shared progressView.
 */
final class CardCodeDialogClickListener implements View.OnClickListener {
    final CardMngActivity activity;

    CardCodeDialogClickListener(CardMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.progressView.setFieldVisibility(false, true);
        this.activity.progressView.setTargetView(this.activity.expiryDayText);
        this.activity.progressView.setLabel(this.activity.resources.getString(R.string.credit_card_fee_happen_date));
        this.activity.progressView.showWithLabel();
    }
}
