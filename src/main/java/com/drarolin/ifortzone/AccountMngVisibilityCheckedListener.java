/*
 * Shows or hides the activity's typeRow to follow a compound button: VISIBLE when checked, GONE
 * when unchecked, so the hidden row takes no layout space.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class AccountMngVisibilityCheckedListener implements OnCheckedChangeListener {
    final AccountMngActivity activity;

    AccountMngVisibilityCheckedListener(AccountMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.typeRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
