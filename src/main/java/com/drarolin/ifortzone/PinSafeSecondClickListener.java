package com.drarolin.ifortzone;

import android.view.View;

final class PinSafeSecondClickListener implements View.OnClickListener {
    final PinSafeActivity activity;

    PinSafeSecondClickListener(PinSafeActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to PinSafeActivity.clearPin; the clicked view is not passed.
     */
    public final void onClick(View view) {
        PinSafeActivity.clearPin(this.activity);
    }
}
