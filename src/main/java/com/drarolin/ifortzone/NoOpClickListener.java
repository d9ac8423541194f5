/*
 * Placeholder click listener whose onClick does nothing, not even hiding the calc panel as
 * BaseClickListener does.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final BookExpenseActivity activity;

    NoOpClickListener(BookExpenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
