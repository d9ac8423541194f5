/*
 * Hides the calculator via the base listener, then binds calculatorDialog to amountView and shows
 * it; the target is set before show so the dialog opens already bound to the amount field.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class BookExpenseShowDialogClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity owner;

    BookExpenseShowDialogClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        this.owner.calculatorDialog.setTargetView(this.owner.amountView);
        this.owner.calculatorDialog.show();
    }
}
