package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Home block tap handler: opens the voice book screen and then logs the event_voice_book analytics
 * event.
 */
final class HomeVoiceBookListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeVoiceBookListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, VoiceBookActivity.class);
        this.activity.startActivity(intent);
        MobclickAgent.onEvent(this.activity.context, "event_voice_book");
    }
}
