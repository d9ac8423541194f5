/*
 * Opens SmsFilterActivity from the SMS import screen when the filter entry is clicked.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class SmsFilterOpenListener implements View.OnClickListener {
    final SmsImportActivity activity;

    SmsFilterOpenListener(SmsImportActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(activity, SmsFilterActivity.class);
	activity.startActivity(intent);
    }
}
