package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class GuideManualThirdClickListener implements View.OnClickListener {
    final UserGuideManualActivity activity;

    GuideManualThirdClickListener(UserGuideManualActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	// DetailActivity returns RESULT_OK to a "MANUAL_QUERY" caller when it is left.
	Intent intent = new Intent(activity.context, DetailActivity.class);
	intent.putExtra("param", "MANUAL_QUERY");
	activity.startActivityForResult(intent, activity.requestThree);
    }
}
