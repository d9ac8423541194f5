/*
 * Flips the activity's reminderSwitch on every click, whichever view was clicked, so tapping any
 * view this listener is attached to toggles that switch.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class AccountToggleClickListener implements View.OnClickListener {
    final AccountMngActivity activity;

    AccountToggleClickListener(AccountMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.reminderSwitch.toggle();
    }
}
