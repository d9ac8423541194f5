/*
 * Opens the detailed calendar screen from the home screen when clicked, then records the
 * event_calendar analytics event through MobclickAgent.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

/**
 * 跳转到日历画面
 *
 */
final class CalendarOpenListener implements OnClickListener
{
    final HomeActivity activity;

    CalendarOpenListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到详细日历页面
        Intent intent = new Intent(activity.context, BookCalendarActivity.class);
        activity.startActivity(intent);

        // Logging happens only after startActivity returns without throwing.
        MobclickAgent.onEvent(activity.context, "event_calendar");
    }
}
