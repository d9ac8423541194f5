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
		// Restores the full item list and goes back to tab 0, moving the pager to that first page.
		this.activity.cardAdapter.setItems(this.activity.allItems);
		this.activity.cardAdapter.notifyDataSetChanged();
		this.activity.tabIndex = 0;
		this.activity.pageController.selectPage(this.activity.tabIndex);
	}
}
