/*
 * Makes everyMonthCheck the only checked repeat option and shows repeatRow, unlike the every-day
 * and working-day listeners, which hide it.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class BookExpenseCheckThirdClickListener extends BookExpenseTabResetClickListener {
    final BookExpenseFixedActivity owner;

    BookExpenseCheckThirdClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        this.owner.everyMonthCheck.setChecked(true);
        this.owner.repeatRow.setVisibility(View.VISIBLE);
    }
}
