package com.drarolin.ifortzone;

import android.view.View;

/**
 * Forwards the click to activity.saveCreditCard() with no checks of its own.
 */
final class CardMngSubmitClickListener implements View.OnClickListener {
    final CardMngActivity activity;

    CardMngSubmitClickListener(CardMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.saveCreditCard();
    }
}
