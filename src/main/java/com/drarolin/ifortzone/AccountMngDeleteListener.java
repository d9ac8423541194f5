/*
 * Forwards a click to the owning account screen's deleteAccount; the listener keeps no state
 * besides that screen.
 */
package com.drarolin.ifortzone;

import android.view.View;

/**
 * Deletes the account being edited.
 */
final class AccountMngDeleteListener implements View.OnClickListener {
	final AccountMngActivity activity;

	AccountMngDeleteListener(AccountMngActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.deleteAccount();
	}
}
