/*
 * Base for checked-change listeners on BookExpenseFixedActivity; its handler does nothing, so
 * subclasses can call super with no side effect.
 */
package com.drarolin.ifortzone;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class BookExpenseBaseCheckedListener implements OnCheckedChangeListener {
    final BookExpenseFixedActivity activity;

    private BookExpenseBaseCheckedListener(BookExpenseFixedActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; it only gives subclasses a way past the private one-argument
     * constructor.
     */
    BookExpenseBaseCheckedListener(BookExpenseFixedActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }
}
