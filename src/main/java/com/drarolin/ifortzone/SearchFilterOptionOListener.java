/*
 * Click handler for the income tab. After the base reset it checks the tab, shows the account and
 * date-range rows, and resets the category, month and member texts to the all label.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class SearchFilterOptionOListener extends SearchFilterBaseListener {

	final SearchActivity activity;

	SearchFilterOptionOListener(SearchActivity searchactivity) {
		super(searchactivity, (byte) 0);
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		if (!activity.incomeTab.isChecked()) {
			activity.incomeTab.setChecked(true);
			// categoryClearRow is left in whatever state the previous tab set.
			activity.accountRow.setVisibility(View.VISIBLE);
			activity.dateRangeRow.setVisibility(View.VISIBLE);
			activity.categoryText.setText(activity.allLabel);
			activity.monthText.setText(activity.allLabel);
			activity.memberText.setText(activity.allLabel);
		}
	}
}
