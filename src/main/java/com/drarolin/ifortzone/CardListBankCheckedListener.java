/*
 * When a bank button becomes checked, clears the bill list, stores the button's tag as
 * selectedBank, swaps the empty text for the loading layout and starts a BillLoadTask. Unchecking
 * does nothing. Any exception, such as a null tag, is logged rather than thrown.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class CardListBankCheckedListener implements OnCheckedChangeListener {
	final CardListActivity activity;

	CardListBankCheckedListener(CardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (isChecked) {
			try {
				this.activity.billListLayout.removeAllViews();
				this.activity.selectedBank = compoundButton.getTag().toString();
				this.activity.emptyText.setVisibility(View.GONE);
				this.activity.loadingLayout.setVisibility(View.VISIBLE);
				new BillLoadTask(this.activity).execute("");
			} catch (Exception e) {
				CardListActivity.logError("genBankList iv.setOnCheckedChangeListener error", e);
			}
		}
	}
}
