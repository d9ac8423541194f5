package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

/**
 * 账户管理
 *
 * Opens the account management screen. From AccountActivity it opens a new account and no result
 * is expected back; from DetailActivity it edits the shown account.
 */
final class AccountMngClickListener implements View.OnClickListener {
    final AccountActivity account;
    final DetailActivity activity;

    AccountMngClickListener(AccountActivity account) {
        this.account = account;
        this.activity = null;
    }

    AccountMngClickListener(DetailActivity activity)
    {
        this.account = null;
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
        if (this.activity != null) {
            // 账户管理
            Intent intent = new Intent(activity.context, AccountMngActivity.class);
            intent.putExtra("param", activity.accountId);
            // Request code 3 lets onActivityResult tell the account management return apart from other
            // screens.
            activity.startActivityForResult(intent, 3);
            return;
        }

        Intent intent = new Intent(this.account.context, AccountMngActivity.class);
        this.account.startActivity(intent);

    }
}
