package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class NoOpClickListener2 implements OnClickListener {
	final BookExpenseFixedActivity activity;

	NoOpClickListener2(BookExpenseFixedActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty body: a click on this view does nothing.
	 */
	@Override
	public void onClick(View view) {
	}
}
