/*
 * Click handler that logs a fixed tag, opens XfReminderActivity from the HomeActivity's context,
 * and then hides the activity's badge view, so the badge disappears as soon as the reminder screen
 * is started.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.common.Log;

final class HomeBlockReminderListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeBlockReminderListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Log.e("00000000000000000000000000000", "mBlockReminder");
        Intent intent = new Intent(this.activity.context, XfReminderActivity.class);
        this.activity.startActivity(intent);
        this.activity.badgeView.setVisibility(View.GONE);
    }
}
