/*
 * Shows creditLayout and hides debitLayout when the button becomes checked. Unchecking does
 * nothing, so the panels change only when a button turns checked.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;

final class ShowFirstPanelCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CardMngActivity activity;

    ShowFirstPanelCheckListener(CardMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.activity.debitLayout.setVisibility(View.GONE);
            this.activity.creditLayout.setVisibility(View.VISIBLE);
        }
    }
}
