/*
 * Base click listener that unchecks the every-day, working-day and every-month checks; subclasses
 * call it first and then check one, so after any of their clicks exactly one of the three is
 * checked.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

class BookExpenseTabResetClickListener implements OnClickListener {
    final BookExpenseFixedActivity activity;

    private BookExpenseTabResetClickListener(BookExpenseFixedActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte flag is ignored; it lets subclasses reach the private constructor.
     */
    BookExpenseTabResetClickListener(BookExpenseFixedActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.everyDayCheck.setChecked(false);
        this.activity.workingDayCheck.setChecked(false);
        this.activity.everyMonthCheck.setChecked(false);
    }
}
