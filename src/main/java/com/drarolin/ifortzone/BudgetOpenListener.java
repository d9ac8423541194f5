/*
 * Opens the monthly budget screen from the home screen when clicked, then records the event_budget
 * analytics event.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

/**
 * 点击后进入月预算详细画面
 *
 */
final class BudgetOpenListener implements OnClickListener
{
    final HomeActivity activity;

    BudgetOpenListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到月预算画面
        Intent intent = new Intent(activity.context, BudgetActivity.class);
        // The screen is started for a result, so HomeActivity gets the budget screen's outcome
        // with request code 12.
        activity.startActivityForResult(intent, 12);

        MobclickAgent.onEvent(activity.context, "event_budget");
    }
}
