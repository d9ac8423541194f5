/*
 * Base click listener for BookExpenseFixedActivity: each click hides the calculator, and
 * subclasses call super.onClick before their own action.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

class BookExpenseBaseClickListener implements OnClickListener {
	final BookExpenseFixedActivity activity;

	private BookExpenseBaseClickListener(BookExpenseFixedActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte flag is unused; it exposes the private constructor to subclasses.
	 */
	BookExpenseBaseClickListener(BookExpenseFixedActivity activity, byte flag) {
		this(activity);
	}

	@Override
	public void onClick(View view) {
		this.activity.hideCalculator();
	}
}
