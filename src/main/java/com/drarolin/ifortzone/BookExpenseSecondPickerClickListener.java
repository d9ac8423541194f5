/*
 * Hides the calculator, then shows the owner's date picker for the endDate id with the end_date
 * label, writing into endDateView.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class BookExpenseSecondPickerClickListener extends BookExpenseBaseClickListener {
	final BookExpenseFixedActivity owner;

	BookExpenseSecondPickerClickListener(BookExpenseFixedActivity activity) {
		super(activity, (byte) 0);
		this.owner = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		this.owner.showDatePicker(R.id.endDate, R.string.end_date, this.owner.endDateView);
	}
}
