/*
 * Mode toggle for new expense entry: when checked it first resets the form with resetToNew, then
 * hides the footer and options and shows the item rows. The reset comes before the layout changes,
 * and unchecking gets only the base behaviour.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;

final class ShowExpenseModeListener extends BaseCheckedListener {
    ShowExpenseModeListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onCheckedChanged(CompoundButton preference, boolean setting) {
        super.onCheckedChanged(preference, setting);
        if (setting) {
            activity.resetToNew();
            activity.footerLayout.setVisibility(View.GONE);
            activity.optionsLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.item_list_row)
                    .setVisibility(View.VISIBLE);
            activity.findViewById(R.id.item_amount_row)
                    .setVisibility(View.VISIBLE);
        }
    }
}
