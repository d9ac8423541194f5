/*
 * Forwards every click to the activity's guideKey method; which view was clicked is ignored.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final BookExpenseActivity activity;

    ActionClickListener(BookExpenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.guideKey();
    }
}
