/*
 * Click handler that reuses the activity's shared keypad as a date editor for dateView, even
 * though the class name speaks of renaming.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class AccountMngRenameListener implements View.OnClickListener {

	final AccountMngActivity activity;

	AccountMngRenameListener(AccountMngActivity accountmngactivity) {
		activity = accountmngactivity;
	}

	@Override
	public final void onClick(View view) {
		// The keypad is pointed at dateView, labelled and seeded with the view's current text
		// before it is shown.
		activity.keypad.setTargetView(activity.dateView);
		activity.keypad.setLabel(activity.resources
				.getString(R.string.account_date_start));
		activity.keypad.setDate(activity.dateView.getText()
				.toString());
		activity.keypad.showWithLabel();
		// The dismiss listener is attached after the keypad is shown, and it wraps this listener.
		activity.keypad
				.setOnDismissListener(new NetAssetDismissListener(this));
	}
}
