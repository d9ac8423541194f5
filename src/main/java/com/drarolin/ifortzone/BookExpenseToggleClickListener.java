/*
 * Hides the calculator, then flips includeToggle between checked and unchecked on each click.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class BookExpenseToggleClickListener extends BookExpenseBaseClickListener {
    final BookExpenseFixedActivity owner;

    BookExpenseToggleClickListener(BookExpenseFixedActivity activity) {
        super(activity, (byte) 0);
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        this.owner.includeToggle.toggle();
    }
}
