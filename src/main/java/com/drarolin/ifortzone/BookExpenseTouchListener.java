/*
 * Touch listener that hides the activity's calculator during a drag and returns false for every
 * event. Because it never consumes the event, the touched view still gets normal touch handling.
 */
package com.drarolin.ifortzone;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class BookExpenseTouchListener implements OnTouchListener {
    final BookExpenseFixedActivity activity;

    BookExpenseTouchListener(BookExpenseFixedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hide the calculator once the user starts moving (ACTION_MOVE)
        if (motionEvent.getAction() == 2) {
            this.activity.hideCalculator();
        }
        return false;
    }
}
