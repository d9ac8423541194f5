/*
 * Opens the budget calculator for a tapped item. It stores the item layout and its booking_budget
 * TextView as the activity's selection, binds calculatorView to that text and shows it. It also
 * copies this listener's editable flag into isTotalMode, and BudgetCancelListener later saves from
 * the same selectedAmountView.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BudgetItemClickListener implements OnClickListener {
	final BudgetActivity activity;
	final boolean editable;

	BudgetItemClickListener(BudgetActivity activity, boolean editable) {
		this.activity = activity;
		this.editable = editable;
	}

	@Override
	public void onClick(View view) {
		// The clicked view must be the item's LinearLayout holding a booking_budget TextView, or
		// the casts fail.
		this.activity.selectedItemLayout = (LinearLayout) view;
		this.activity.selectedAmountView = (TextView) this.activity.selectedItemLayout.findViewById(R.id.booking_budget);
		this.activity.calculatorView.setTargetView(this.activity.selectedAmountView);
		this.activity.calculatorView.show();
		this.activity.isTotalMode = this.editable;
	}
}
