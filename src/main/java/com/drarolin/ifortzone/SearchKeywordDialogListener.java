/*
 * Opens the shared pickerDialog to edit the start date held in the date_min view.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.TextView;

final class SearchKeywordDialogListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchKeywordDialogListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		TextView textview = (TextView) activity.findViewById(R.id.date_min);
		// Target, label and starting date are all set before showWithLabel, so the dialog opens on
		// the current text and writes back to date_min.
		activity.pickerDialog.setTargetView(textview);
		
		activity.pickerDialog.setLabel(activity.resources.getString(R.string.date_start));
		activity.pickerDialog.setDate(textview.getText().toString());
		activity.pickerDialog.showWithLabel();
	}
}
