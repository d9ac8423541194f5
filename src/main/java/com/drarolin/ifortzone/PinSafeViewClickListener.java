/*
 * Unlike the other PinSafe listeners, which call static PinSafeActivity helpers without the view,
 * this one hands the clicked view to appendDigit.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class PinSafeViewClickListener implements View.OnClickListener {
    final PinSafeActivity activity;

    PinSafeViewClickListener(PinSafeActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the clicked view to PinSafeActivity.appendDigit.
     */
    public final void onClick(View view) {
        PinSafeActivity.appendDigit(this.activity, view);
    }
}
