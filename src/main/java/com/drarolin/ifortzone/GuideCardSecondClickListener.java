package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class GuideCardSecondClickListener implements View.OnClickListener {
    final UserGuideCardActivity activity;

    GuideCardSecondClickListener(UserGuideCardActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	// Opens the screen for adding a credit card by hand.
	Intent intent = new Intent(activity.context, CardMngActivity.class);
	activity.startActivity(intent);
    }
}
