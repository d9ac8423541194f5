package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class NoCardPickClickListener implements View.OnClickListener {
    final SmsNoCardNoBillActivity activity;

    NoCardPickClickListener(SmsNoCardNoBillActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(activity.context, ListPickerActivity.class);
	SmsNoCardNoBillActivity.fillCardPickerExtras(activity, intent);
	// The row's position is the request code, so the result can be matched to that row.
	activity.startActivityForResult(intent, activity.cardList.getPositionForView(v));
    }
}
