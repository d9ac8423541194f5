/*
 * Opens DetailActivity for one account when clicked, putting the Receipt's id, name and balance
 * into the intent under the keys "param", "url" and "column", with "account" set to true.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.drarolin.ifortzone.data.Receipt;

final class AccountDetailClickListener implements View.OnClickListener {
    final AccountActivity activity;
    final Receipt account;

    AccountDetailClickListener(AccountActivity activity, Receipt account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.context, DetailActivity.class);
        intent.putExtra("account", true);
        intent.putExtra("param", account.id);
        intent.putExtra("url", account.name);
        intent.putExtra("column", account.balance);
        activity.startActivity(intent);
    }
}
