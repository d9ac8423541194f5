/*
 * Base for the entry screen's mode toggles: checking one shows shareCheckBox, and any change, on
 * or off, hides the calc panel. Subclasses call this first and then apply their own layout.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;

class BaseCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BookExpenseActivity activity;

    BaseCheckedListener(BookExpenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton preference, boolean setting) {
        if (setting) {
            activity.shareCheckBox.setVisibility(View.VISIBLE);
        }
        activity.hideCalcPanel();
    }
}
