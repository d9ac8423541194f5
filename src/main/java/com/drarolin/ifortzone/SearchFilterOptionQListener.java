/*
 * Click handler for the transfer tab. After the base reset it checks the tab and hides the two
 * non_trans panels that the reset had just shown.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class SearchFilterOptionQListener extends SearchFilterBaseListener {

	final SearchActivity activity;

	SearchFilterOptionQListener(SearchActivity searchactivity) {
		super(searchactivity, (byte) 0);
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		if (!activity.transferTab.isChecked()) {
			activity.transferTab.setChecked(true);
			activity.findViewById(R.id.non_trans_p1).setVisibility(View.GONE);
			activity.findViewById(R.id.non_trans_p2).setVisibility(View.GONE);
		}
	}
}
