/*
 * Hides the calculator through the base listener, then calls the owner's guideKey; the clicked
 * view itself is not used.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class BookExpenseRefreshClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity owner;

    BookExpenseRefreshClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        this.owner.guideKey();
    }
}
