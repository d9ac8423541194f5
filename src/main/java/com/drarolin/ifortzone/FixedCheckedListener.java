/*
 * Checked-change listener for the fixed-entry screen: after the base handling, checking the
 * control calls switchToExpense on the activity, and unchecking does nothing more.
 */
package com.drarolin.ifortzone;

import android.widget.CompoundButton;

final class FixedCheckedListener extends BookExpenseBaseCheckedListener {
    final BookExpenseFixedActivity activity;

    FixedCheckedListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton preference, boolean setting) {
        super.onCheckedChanged(preference, setting);
        if (setting) {
            activity.switchToExpense();
        }
    }
}
