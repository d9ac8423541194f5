package com.drarolin.ifortzone;

import android.view.View;

final class PinSafeBindClickListener implements View.OnClickListener {
    final PinSafeActivity activity;

    PinSafeBindClickListener(PinSafeActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to PinSafeActivity.access$1200; the clicked view is not passed.
     */
    public final void onClick(View view) {
        PinSafeActivity.access$1200(this.activity);
    }
}
