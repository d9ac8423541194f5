/*
 * Touch listener that hides the calc panel on move events only, since 2 is
 * MotionEvent.ACTION_MOVE. It always returns false, so the touch is not consumed and the view
 * still handles it.
 */
package com.drarolin.ifortzone;

import android.view.MotionEvent;
import android.view.View;

final class TouchHideKeyboardListener implements View.OnTouchListener {
    final BookExpenseActivity activity;

    TouchHideKeyboardListener(BookExpenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != 2) {
            return false;
        }
        activity.hideCalcPanel();
        return false;
    }
}
