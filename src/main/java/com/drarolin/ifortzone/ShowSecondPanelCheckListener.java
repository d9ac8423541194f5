/*
 * Shows debitLayout and hides creditLayout when the button becomes checked, the reverse of
 * ShowFirstPanelCheckListener. An uncheck event leaves both layouts as they are.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;

final class ShowSecondPanelCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CardMngActivity activity;

    ShowSecondPanelCheckListener(CardMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.activity.debitLayout.setVisibility(View.VISIBLE);
            this.activity.creditLayout.setVisibility(View.GONE);
        }
    }
}
