/*
 * Click handler that opens CardListActivity for a result under request code 11 and records the
 * "event_card_list" analytics event; the home screen's result handling tells this reply apart by
 * that code.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class HomeCardListListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeCardListListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, CardListActivity.class);
        this.activity.startActivityForResult(intent, 11);
        MobclickAgent.onEvent(this.activity.context, "event_card_list");
    }
}
