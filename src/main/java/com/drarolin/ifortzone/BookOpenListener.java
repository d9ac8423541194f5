/*
 * Opens the bookkeeping screen from the home screen when clicked, then records the event_book
 * analytics event through MobclickAgent.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

/**
 * 跳转到记账画面
 *
 */
final class BookOpenListener implements OnClickListener
{
    final HomeActivity activity;

    BookOpenListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到记账画面
        Intent intent = new Intent(activity.context, BookExpenseActivity.class);
        activity.startActivity(intent);

        // The event is logged after startActivity returns, so an exception while launching skips
        // it.
        MobclickAgent.onEvent(activity.context, "event_book");
    }
}
