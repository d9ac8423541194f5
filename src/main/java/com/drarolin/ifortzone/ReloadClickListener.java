/*
 * Hides the calc panel, then opens the activity's date dialog with dateText as its target view.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ReloadClickListener extends BaseClickListener {
    ReloadClickListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        BookExpenseActivity.showDateDialog(activity, activity.dateText);
    }
}
