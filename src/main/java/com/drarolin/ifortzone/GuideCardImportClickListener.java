/*
 * Handles a click on the user-guide card's import button by opening ImportEmailActivity and then
 * logging the event_guide_card_import analytics event.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class GuideCardImportClickListener implements View.OnClickListener {
    final UserGuideCardActivity activity;

    GuideCardImportClickListener(UserGuideCardActivity a) {
	activity = a;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(activity.context, ImportEmailActivity.class); //Import email
	activity.startActivity(intent);
	MobclickAgent.onEvent(activity.context, "event_guide_card_import");
    }
}
