package com.drarolin.ifortzone;

import android.view.View;

final class PinSafeToggleClickListener implements View.OnClickListener {
    final PinSafeActivity activity;

    PinSafeToggleClickListener(PinSafeActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to PinSafeActivity.checkPin; the clicked view is not passed.
     */
    public final void onClick(View view) {
        PinSafeActivity.checkPin(this.activity);
    }
}
