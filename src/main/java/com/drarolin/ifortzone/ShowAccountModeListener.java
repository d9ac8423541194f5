/*
 * Mode toggle for the item view: when checked, after the base handling, it shows the category path
 * and the item header, hides the footer, and shows the item rows and options. Unchecking gets only
 * the base behaviour.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;

final class ShowAccountModeListener extends BaseCheckedListener {
    ShowAccountModeListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onCheckedChanged(CompoundButton preference, boolean setting) {
        super.onCheckedChanged(preference, setting);
        if (setting) {
            // categoryPath is written back into categoryText each time this mode is entered.
            activity.categoryText.setText(activity.categoryPath);
            activity.headerText.setText(activity.resources.getString(R.string.label_item_dialog));
            activity.footerLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.item_list_row)
                    .setVisibility(View.VISIBLE);
            activity.findViewById(R.id.item_amount_row)
                    .setVisibility(View.VISIBLE);
            activity.optionsLayout.setVisibility(View.VISIBLE);
        }
    }
}
