/*
 * Confirm-button handler for the date dialog: it turns the wheel positions into a year-month-day
 * text, writes it into the dialog's target view and closes the dialog.
 */
package com.drarolin.ifortzone.view;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final DatePickerDialog dialog;
    ConfirmClickListener(DatePickerDialog dialog){
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        StringBuilder sBuilder = new StringBuilder();
        
        // Wheel indexes are offsets, so year item 124, month item 2 and day item 6 give
        // 2024-03-07.
        if(dialog.showYear)
            sBuilder.append(dialog.yearWheel.getCurrentItem() + 1900);
        if(dialog.showYear && dialog.showMonth)
            sBuilder.append("-");
        if(dialog.showMonth)
            sBuilder.append(String.format("%02d", dialog.monthWheel.getCurrentItem() + 1));
        // The day part carries its own dash, so with the year hidden the text reads 03-07.
        if(dialog.showDay)
            sBuilder.append("-").append(String.format("%02d", dialog.dayWheel.getCurrentItem() + 1));
        
        dialog.targetView.setText(sBuilder.toString());

        dialog.dismiss();
    }
}
