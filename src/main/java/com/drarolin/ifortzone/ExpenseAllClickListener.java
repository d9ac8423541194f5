/*
 * Opens the bookkeeping screen for the detail screen's current account, with transferDirection set
 * to all.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 点击查所有内部转账
 *
 */
final class ExpenseAllClickListener implements OnClickListener
{
    final DetailActivity activity;

    ExpenseAllClickListener(DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // 跳转到记账页面
        Intent intent = new Intent(activity.context, BookExpenseActivity.class);
        // accountId is read when the click happens, so a later account change on the detail screen
        // is picked up.
        intent.putExtra("account", activity.accountId);
        intent.putExtra("transferDirection", "all");
        activity.startActivity(intent);
    }
}
