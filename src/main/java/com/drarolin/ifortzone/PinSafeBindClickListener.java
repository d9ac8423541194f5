package com.drarolin.ifortzone;

import android.view.View;

final class PinSafeBindClickListener implements View.OnClickListener {
    final PinSafeActivity activity;

    PinSafeBindClickListener(PinSafeActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to PinSafeActivity.deleteLastDigit; the clicked view is not passed.
     */
    public final void onClick(View view) {
        PinSafeActivity.deleteLastDigit(this.activity);
    }
}
