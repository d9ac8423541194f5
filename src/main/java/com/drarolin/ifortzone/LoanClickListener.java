/*
 * Click handler that calls LoanActivity.guideKey on its activity, whatever view was clicked.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class LoanClickListener implements View.OnClickListener {
    final LoanActivity activity;

    LoanClickListener(LoanActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.guideKey();
    }
}
