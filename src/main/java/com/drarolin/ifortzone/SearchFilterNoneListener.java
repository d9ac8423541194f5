/*
 * Click handler for the all-types tab. After the base reset it checks that tab and hides the
 * account, category-clear and date-range rows.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class SearchFilterNoneListener extends SearchFilterBaseListener {

	/**
	 * Holds the same activity instance that the base class stores.
	 */
	final SearchActivity activity;

	SearchFilterNoneListener(SearchActivity searchactivity) {
		super(searchactivity, (byte) 0);
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		if (!activity.allTypesTab.isChecked()) {
			activity.allTypesTab.setChecked(true);
			activity.accountRow.setVisibility(View.GONE);
			activity.categoryClearRow.setVisibility(View.GONE);
			activity.dateRangeRow.setVisibility(View.GONE);
		}
	}
}
