package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class SmsDetailClickListener implements View.OnClickListener {
    final SmsImportActivity activity;

    SmsDetailClickListener(SmsImportActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	// The "sms" extra is true, the same flag the extract timeout passes.
	Intent sintent = new Intent(activity, DetailActivity.class);
	sintent.putExtra("sms", true);
	activity.startActivity(sintent);
    }
}
