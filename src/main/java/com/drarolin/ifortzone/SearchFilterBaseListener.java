/*
 * Shared reset step for the four search filter tabs. Subclasses call this onClick first, then
 * check their own tab and adjust the optional rows.
 */
package com.drarolin.ifortzone;

import android.view.View;

class SearchFilterBaseListener implements View.OnClickListener {

	final SearchActivity activity;

	private SearchFilterBaseListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	/**
	 * Subclasses go through this constructor because the one-argument constructor is private; only
	 * the activity argument is stored.
	 */
	SearchFilterBaseListener(SearchActivity searchactivity, byte byte0) {
		this(searchactivity);
	}

	// Unchecks every filter tab and shows both optional rows again
	@Override
	public void onClick(View view) {
		activity.allTypesTab.setChecked(false);
		activity.incomeTab.setChecked(false);
		activity.expenseTab.setChecked(false);
		activity.transferTab.setChecked(false);
		activity.findViewById(R.id.non_trans_p1).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.non_trans_p2).setVisibility(View.VISIBLE);
	}
}
