/*
 * Cancel-button handler that closes the date dialog and leaves its target view unchanged.
 */
package com.drarolin.ifortzone.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final DatePickerDialog dialog;
    DismissClickListener(DatePickerDialog dialog){
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
