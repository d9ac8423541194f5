package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 账户管理
 *
 */
final class AccountMngClickListener implements OnClickListener
{
    final DetailActivity activity;

    AccountMngClickListener(DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // 账户管理
        Intent intent = new Intent(activity.context, AccountMngActivity.class);
        intent.putExtra("param", activity.accountId);
        // Request code 3 lets onActivityResult tell the account management return apart from other
        // screens.
        activity.startActivityForResult(intent, 3);
    }
}
