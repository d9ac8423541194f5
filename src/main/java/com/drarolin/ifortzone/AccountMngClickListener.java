package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

/**
 * Opens the account management screen from AccountActivity. No result is expected back.
 */
final class AccountMngClickListener implements View.OnClickListener {
    final AccountActivity account;

    AccountMngClickListener(AccountActivity account) {
        this.account = account;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {

        Intent intent = new Intent(this.account.context, AccountMngActivity.class);
        this.account.startActivity(intent);

    }
}
