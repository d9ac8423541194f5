package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class GuideManualFirstClickListener implements View.OnClickListener {
    final UserGuideManualActivity activity;

    GuideManualFirstClickListener(UserGuideManualActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	// BookExpenseActivity returns RESULT_OK to a "MANUAL_BOOK" caller once a booking is saved.
	Intent intent = new Intent(activity.context, BookExpenseActivity.class);
	intent.putExtra("param", "MANUAL_BOOK");
	activity.startActivityForResult(intent, activity.requestOne);
    }
}
