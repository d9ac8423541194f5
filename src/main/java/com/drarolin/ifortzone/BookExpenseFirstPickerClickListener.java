/*
 * Hides the calculator, then asks the owner to show its date picker for the startDate id with the
 * start_date label, writing into startDateView.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class BookExpenseFirstPickerClickListener extends BookExpenseBaseClickListener {
	final BookExpenseFixedActivity owner;

	BookExpenseFirstPickerClickListener(BookExpenseFixedActivity activity) {
		super(activity, (byte) 0);
		this.owner = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		this.owner.showDatePicker(R.id.startDate, R.string.start_date, this.owner.startDateView);
	}
}
