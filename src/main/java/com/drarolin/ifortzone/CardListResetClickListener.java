package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class CardListResetClickListener implements OnClickListener {
	final CardListActivity activity;

	CardListResetClickListener(CardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Restores the full item list and goes back to tab 0, which is stored as the sort mode.
		this.activity.cardAdapter.setCards(this.activity.allCards);
		this.activity.cardAdapter.notifyDataSetChanged();
		this.activity.currentTab = 0;
		this.activity.settings.setCreditCardOrderedTag(this.activity.currentTab);
	}
}
