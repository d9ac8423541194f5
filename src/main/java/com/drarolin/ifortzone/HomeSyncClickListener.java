/*
 * Handles the home screen's sync button: a logged-in user with no sync running starts one and
 * records the "event_sync_manu" event, a click during a running sync does nothing, and a user who
 * is not logged in gets a toast and is sent to LoginActivity.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.drarolin.ifortzone.billing.UserAccountService;
import com.umeng.analytics.MobclickAgent;

final class HomeSyncClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSyncClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        if (UserAccountService.isLoggedIn(this.activity.settings)) {
            if (!this.activity.loading) {
                this.activity.startSync();
                MobclickAgent.onEvent(this.activity.context, "event_sync_manu");
                return;
            }
            return;
        }
        this.activity.showToast(this.activity.resources.getString(R.string.sync_login_toast));
        Intent intent = new Intent(this.activity.context, LoginActivity.class);
        // Request code 3 lets HomeActivity's result handling recognise the return from this login
        // screen.
        intent.putExtra("param", "callback");
        this.activity.startActivityForResult(intent, 3);
    }
}
