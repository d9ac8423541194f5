/*
 * Opens CardMngActivity for a result under request code 128, so the card list activity hears back
 * through onActivityResult when that screen finishes.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class CardListOpenCardMngClickListener implements OnClickListener {
	final CardListActivity activity;

	CardListOpenCardMngClickListener(CardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.startActivityForResult(new Intent(this.activity.context, CardMngActivity.class), 128);
	}
}
