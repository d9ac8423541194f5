/*
 * Click handler for the expense tab. After the base reset it checks the tab, shows only the
 * account row of the three optional rows, and resets the category, month and member texts to the
 * all label.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class SearchFilterOptionPListener extends SearchFilterBaseListener {

	final SearchActivity activity;

	SearchFilterOptionPListener(SearchActivity searchactivity) {
		super(searchactivity, (byte) 0);
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		if (!activity.expenseTab.isChecked()) {
			activity.expenseTab.setChecked(true);
			activity.accountRow.setVisibility(View.VISIBLE);
			activity.categoryClearRow.setVisibility(View.GONE);
			activity.dateRangeRow.setVisibility(View.GONE);
			// Resetting the texts clears choices made under another tab; SearchFilterPickListener
			// offers a different list while this tab is checked.
			activity.categoryText.setText(activity.allLabel);
			activity.monthText.setText(activity.allLabel);
			activity.memberText.setText(activity.allLabel);
		}
	}
}
