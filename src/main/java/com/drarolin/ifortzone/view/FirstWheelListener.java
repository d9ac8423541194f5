/*
 * Keeps the list dialog's start view showing the item under the first wheel, resetting the text to
 * size 20 and then shrinking it to fit.
 */
package com.drarolin.ifortzone.view;

import com.drarolin.ifortzone.datepicker.OnWheelValueListener;

final class FirstWheelListener implements OnWheelValueListener {
    final ListPickerDialog dialog;
    FirstWheelListener(ListPickerDialog dialog){
        this.dialog = dialog;
    }
    
    @Override
    public final void onValueChanged(final int currValue) {
        dialog.startView.setText(dialog.items[currValue]);
        dialog.startView.setTextSize(20);
        dialog.fitTextSize(dialog.startView);
    }
}
