/*
 * Makes workingDayCheck the only checked repeat option: the parent unchecks all three, then this
 * checks workingDayCheck and hides repeatRow.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class BookExpenseCheckSecondClickListener extends BookExpenseTabResetClickListener {
    final BookExpenseFixedActivity owner;

    BookExpenseCheckSecondClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        this.owner.workingDayCheck.setChecked(true);
        this.owner.repeatRow.setVisibility(View.GONE);
    }
}
