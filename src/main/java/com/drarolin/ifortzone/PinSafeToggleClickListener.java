package com.drarolin.ifortzone;

import android.view.View;

final class PinSafeToggleClickListener implements View.OnClickListener {
    final PinSafeActivity activity;

    PinSafeToggleClickListener(PinSafeActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to PinSafeActivity.access$700; the clicked view is not passed.
     */
    public final void onClick(View view) {
        PinSafeActivity.access$700(this.activity);
    }
}
