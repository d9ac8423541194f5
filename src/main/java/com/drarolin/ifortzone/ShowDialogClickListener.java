/*
 * After the base call hides the calc panel, sets amountText as the keypad's target and then shows
 * the keypad.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ShowDialogClickListener extends BaseClickListener {
    ShowDialogClickListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        activity.keypadView.setTargetView(activity.amountText);
        activity.keypadView.show();
    }
}
