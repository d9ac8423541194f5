/*
 * Opens the shared pickerDialog to edit the end date held in the date_max view.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.TextView;

final class SearchSecondKeywordDialogListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchSecondKeywordDialogListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		TextView textview = (TextView) activity.findViewById(R.id.date_max);
		// The dialog is shared with the start-date handler, so the target, label and date are
		// reset on every click before it is shown.
		activity.pickerDialog.setTargetView(textview);
		activity.pickerDialog.setLabel(activity.resources.getString(R.string.date_end));
		activity.pickerDialog.setDate(textview.getText().toString());
		activity.pickerDialog.showWithLabel();
	}
}
