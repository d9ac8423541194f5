/*
 * Click listener whose handler is empty: the view it is set on becomes clickable, but a click
 * changes nothing.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class CalculatorPanelClickListener implements OnClickListener {
	final BookExpenseFixedActivity activity;

	CalculatorPanelClickListener(BookExpenseFixedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
