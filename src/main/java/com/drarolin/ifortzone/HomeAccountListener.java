/*
 * Click handler that opens AccountActivity from the HomeActivity's context and then records the
 * "event_account" analytics event with MobclickAgent once the start call has returned.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class HomeAccountListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeAccountListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, AccountActivity.class);
        this.activity.startActivity(intent);
        MobclickAgent.onEvent(this.activity.context, "event_account");
    }
}
