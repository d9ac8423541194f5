package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class GuideCardThirdClickListener implements View.OnClickListener {
    final UserGuideCardActivity activity;

    GuideCardThirdClickListener(UserGuideCardActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	// Opens the import of card bills from bank SMS.
	Intent intent = new Intent(activity.context, SmsImportActivity.class);
	activity.startActivity(intent);
    }
}
