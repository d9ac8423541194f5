/*
 * Points the activity's shared listDialog at titleText and shows it, so the dialog's choice lands
 * in that view.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class SearchFirstDialogOpenListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchFirstDialogOpenListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.listDialog.setTargetView(activity.titleText);
		activity.listDialog.show();
	}
}
