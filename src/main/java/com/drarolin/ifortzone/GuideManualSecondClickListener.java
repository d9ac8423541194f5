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
	// BudgetActivity returns RESULT_OK to a "MANUAL_BUDGET" caller once a budget is saved.
	Intent intent = new Intent(activity.context, BudgetActivity.class);
	intent.putExtra("param", "MANUAL_BUDGET");
	activity.startActivityForResult(intent, activity.requestTwo);
    }
}
