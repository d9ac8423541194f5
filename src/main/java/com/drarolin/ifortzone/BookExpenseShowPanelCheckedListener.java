/*
 * When the button becomes checked, sets the time-of-day note, reveals lastOptionRow and writes the
 * billing_book_expense_period_app text into repeatView. Unchecking only runs the empty base
 * handler, so the row stays visible and the text unchanged.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;

final class BookExpenseShowPanelCheckedListener extends BookExpenseBaseCheckedListener {
    final BookExpenseFixedActivity owner;

    BookExpenseShowPanelCheckedListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        super.onCheckedChanged(compoundButton, isChecked);
        if (isChecked) {
            this.owner.setTimeOfDayNote();
            this.owner.lastOptionRow.setVisibility(View.VISIBLE);
            this.owner.repeatView.setText(this.owner.resources.getString(R.string.billing_book_expense_period_app));
        }
    }
}
