/*
 * Click handler that writes an error-level log line and opens SettingActivity from the
 * HomeActivity's context with a plain start call, so no result comes back to the home screen.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.common.Log;

final class HomeBlockSettingListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeBlockSettingListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Log.e("22222222222222222222222", "mBlockSetting");
        Intent intent = new Intent(this.activity.context, SettingActivity.class);
        this.activity.startActivity(intent);
    }
}
