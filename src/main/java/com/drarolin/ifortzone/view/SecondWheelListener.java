/*
 * Keeps the list dialog's end view showing the item under the second wheel, resetting the text to
 * size 20 and then shrinking it to fit.
 */
package com.drarolin.ifortzone.view;

import com.drarolin.ifortzone.datepicker.OnWheelValueListener;

final class SecondWheelListener implements OnWheelValueListener {
    final ListPickerDialog dialog;
    SecondWheelListener(ListPickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onValueChanged(final int currValue) {
        dialog.endView.setText(dialog.items[currValue]);
        dialog.endView.setTextSize(20);
        dialog.fitTextSize(dialog.endView);
    }
}
