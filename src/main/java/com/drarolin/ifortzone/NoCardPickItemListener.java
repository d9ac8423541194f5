/*
 * Opens the card picker for a no-card row. The request code is the button's view id, which the
 * adapter set to the row position, so the result can be matched to that row.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class NoCardPickItemListener implements View.OnClickListener {
    final NoCardListAdapter owner;

    NoCardPickItemListener(NoCardListAdapter o) {
	owner = o;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(owner.activity.context, ListPickerActivity.class);
	SmsNoCardNoBillActivity.fillCardPickerExtras(owner.activity, intent);
	owner.activity.startActivityForResult(intent, v.getId());
    }
}
