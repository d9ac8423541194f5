/*
 * When the month wheel moves, rebuilds the date dialog's day wheel for the new month's length and
 * clamps the selected day to that length.
 */
package com.drarolin.ifortzone.view;

import android.util.MonthDisplayHelper;

import com.drarolin.ifortzone.datepicker.NumericWheelAdapter;
import com.drarolin.ifortzone.datepicker.OnWheelValueListener;

final class MonthChangeListener implements OnWheelValueListener {
    final DatePickerDialog dialog;
    final String format;
    MonthChangeListener(DatePickerDialog dialog,String format){
        this.dialog = dialog;
        this.format = format;
    }

    /**
     * The month index is zero-based, as MonthDisplayHelper expects. For example, the 31st (item
     * 30) moved into a 30-day month becomes item 29.
     */
    @Override
    public final void onValueChanged(final int currMonth) {
        // Reset Day's data
        dialog.monthHelper = new MonthDisplayHelper(
                dialog.yearWheel.getCurrentItem() + 1900, currMonth);
        dialog.dayWheel.setAdapter(new NumericWheelAdapter(1,
                dialog.monthHelper.getNumberOfDaysInMonth(), format));
        dialog.dayWheel.setYearMonth(dialog.yearWheel.getCurrentItem() + 1900,
                currMonth);
        
        // SetValue to last day if date change
        if(dialog.monthHelper.getNumberOfDaysInMonth() - 1  < dialog.dayWheel.getCurrentItem())
        	dialog.dayWheel.setCurrentItem(dialog.monthHelper.getNumberOfDaysInMonth() - 1, true);
    }

}
