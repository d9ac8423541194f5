/*
 * Click handler that opens FlashBookActivity from the HomeActivity's context and records the
 * "event_flash_book" analytics event after the start call; nothing is returned to the home screen.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class HomeFlashBookListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeFlashBookListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, FlashBookActivity.class);
        this.activity.startActivity(intent);
        MobclickAgent.onEvent(this.activity.context, "event_flash_book");
    }
}
