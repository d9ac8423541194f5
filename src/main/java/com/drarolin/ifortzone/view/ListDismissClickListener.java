/*
 * Button handler that only closes the list dialog, because the wheel listeners already updated
 * both views as the wheels moved.
 */
package com.drarolin.ifortzone.view;

import android.view.View;

final class ListDismissClickListener implements View.OnClickListener {
    final ListPickerDialog dialog;
    ListDismissClickListener(ListPickerDialog dialog){
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
