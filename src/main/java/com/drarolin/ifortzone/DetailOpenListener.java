/*
 * Opens the bill detail screen from the home screen when clicked, then records the event_detail
 * analytics event through MobclickAgent.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

/**
 * 跳转到账单总览画面
 *
 */
final class DetailOpenListener implements OnClickListener
{
    final HomeActivity activity;

    DetailOpenListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到账单明细页面
        Intent intent = new Intent(activity.context, DetailActivity.class);
        activity.startActivity(intent);

        // Logged only if startActivity returned without throwing.
        MobclickAgent.onEvent(activity.context, "event_detail");
    }
}
