/*
 * The base call hides the calc panel first, and showCalcPanel runs last, so a click ends by
 * showing the panel.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class SaveClickListener extends BaseClickListener {
    SaveClickListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        activity.showCalcPanel();
    }
}
