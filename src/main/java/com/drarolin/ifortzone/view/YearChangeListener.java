/*
 * When the year wheel moves, rebuilds the date dialog's day wheel with the day count of the
 * selected month in the new year.
 */
package com.drarolin.ifortzone.view;

import android.util.MonthDisplayHelper;

import com.drarolin.ifortzone.datepicker.NumericWheelAdapter;
import com.drarolin.ifortzone.datepicker.OnWheelValueListener;

final class YearChangeListener implements OnWheelValueListener {
	final DatePickerDialog dialog;
	final String format;

	YearChangeListener(DatePickerDialog dialog, String format) {
		this.dialog = dialog;
		this.format = format;
	}

	/**
	 * Item 124 means 2024, so with February selected the day wheel gets 29 entries.
	 */
	@Override
	public final void onValueChanged(final int currYear) {
		// Reset Day's data
		dialog.monthHelper = new MonthDisplayHelper(currYear + 1900,
				dialog.monthWheel.getCurrentItem());

		dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, dialog.monthHelper.getNumberOfDaysInMonth(),
				format));

		dialog.dayWheel.setYearMonth(currYear + 1900, dialog.monthWheel.getCurrentItem());
	}
}
