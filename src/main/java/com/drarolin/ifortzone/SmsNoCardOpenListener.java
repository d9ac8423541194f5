/*
 * Opens SmsNoCardNoBillActivity from the SMS import screen on click.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class SmsNoCardOpenListener implements View.OnClickListener {
    final SmsImportActivity activity;

    SmsNoCardOpenListener(SmsImportActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(activity, SmsNoCardNoBillActivity.class);
	activity.startActivity(intent);
    }
}
