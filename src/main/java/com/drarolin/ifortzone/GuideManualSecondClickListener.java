package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class GuideManualSecondClickListener implements View.OnClickListener {
    final UserGuideManualActivity activity;

    GuideManualSecondClickListener(UserGuideManualActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	// BookExpenseFixedActivity returns RESULT_OK once a recurring entry is saved.
	Intent intent = new Intent(activity.context, BookExpenseFixedActivity.class);
	activity.startActivityForResult(intent, activity.requestTwo);
    }
}
