/*
 * Dialog key listener that dismisses the activity's calculatorView on back and returns false, so
 * the dialog still handles the key itself.
 */
package com.drarolin.ifortzone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BudgetBackKeyListener implements OnKeyListener {
    final BudgetActivity activity;

    BudgetBackKeyListener(BudgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // 4 is the back key
        if (keyCode == 4) {
            // Only the key code is tested, so this runs for both key down and key up.
            this.activity.calculatorView.dismiss();
        }
        return false;
    }
}
