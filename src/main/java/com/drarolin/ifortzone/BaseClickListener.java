/*
 * Base for the entry screen's buttons: every click hides the calc panel, and subclasses call
 * super.onClick before doing their own work.
 */
package com.drarolin.ifortzone;

import android.view.View;

class BaseClickListener implements View.OnClickListener {
    final BookExpenseActivity activity;

    BaseClickListener(BookExpenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideCalcPanel();
    }
}
