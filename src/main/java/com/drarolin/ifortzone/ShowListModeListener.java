/*
 * Mode toggle for the list view: when checked it shows the footer and hides the item rows, the
 * options and shareCheckBox. The base class has just made shareCheckBox visible, so the hide here
 * has to come after the super call.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;

final class ShowListModeListener extends BaseCheckedListener {
    ShowListModeListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onCheckedChanged(CompoundButton preference, boolean setting) {
        super.onCheckedChanged(preference, setting);
        if (setting) {
            activity.footerLayout.setVisibility(View.VISIBLE);
            activity.shareCheckBox.setVisibility(View.GONE);
            activity.findViewById(R.id.item_list_row)
                    .setVisibility(View.GONE);
            activity.findViewById(R.id.item_amount_row)
                    .setVisibility(View.GONE);
            activity.optionsLayout.setVisibility(View.GONE);
        }
    }
}
