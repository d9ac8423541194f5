/*
 * Clears all three repeat checks through the parent, then checks everyDayCheck alone and hides
 * repeatRow; super must run first or it would uncheck the box just set.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class BookExpenseCheckAndHideClickListener extends BookExpenseTabResetClickListener {
    final BookExpenseFixedActivity owner;

    BookExpenseCheckAndHideClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        this.owner.everyDayCheck.setChecked(true);
        this.owner.repeatRow.setVisibility(View.GONE);
    }
}
