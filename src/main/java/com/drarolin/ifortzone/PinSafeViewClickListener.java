package com.drarolin.ifortzone;

import android.view.View;

final class PinSafeViewClickListener implements View.OnClickListener {
    final PinSafeActivity activity;

    PinSafeViewClickListener(PinSafeActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the clicked view to PinSafeActivity.access$800.
     */
    public final void onClick(View view) {
        PinSafeActivity.access$800(this.activity, view);
    }
}
