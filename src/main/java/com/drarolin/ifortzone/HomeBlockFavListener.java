/*
 * Click handler that writes an error-level log line with a fixed tag, opens WpsAdActivity from the
 * HomeActivity's context, and then records the "event_xp_click" analytics event; the clicked view
 * is ignored.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;

final class HomeBlockFavListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeBlockFavListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Log.e("1111111111111111111111111111", "mBlockFav");
        Intent intent = new Intent(this.activity.context, WpsAdActivity.class);
        this.activity.startActivity(intent);
        MobclickAgent.onEvent(this.activity.context, "event_xp_click");
    }
}
