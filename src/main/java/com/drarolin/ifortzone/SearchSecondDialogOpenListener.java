/*
 * Uses the same shared listDialog as SearchFirstDialogOpenListener, but aims it at headerText;
 * retargeting before show decides which view receives the choice.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class SearchSecondDialogOpenListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchSecondDialogOpenListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.listDialog.setTargetView(activity.headerText);
		activity.listDialog.show();
	}
}
