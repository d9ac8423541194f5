/*
 * Opens a list picker so the user can choose an account type on the account management screen. On
 * click it builds an ACTION_PICK intent for ListPickerActivity and starts it for a result.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

final class AccountTypePickListener implements OnClickListener
{
    final AccountMngActivity activity;

    AccountTypePickListener(AccountMngActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.context,
                ListPickerActivity.class);
        Bundle bundle = new Bundle();

        ArrayList<String> data = new ArrayList<String>();
        data.add("现金");
        data.add("信用卡");
        data.add("储蓄");
        data.add("网上支付");
        // The four fixed labels are sent under the data key in this order: cash, credit card,
        // savings and online payment.
        bundle.putStringArrayList("data", data);

        bundle.putString("type", "account_type");
        bundle.putString("title",
                this.activity.resources.getString(R.string.type_label));
        // The false value turns off the picker's context menu for this fixed list.
        bundle.putBoolean("contextmenu", false);
        intent.putExtras(bundle);

        intent.setAction(Intent.ACTION_PICK);
        // The picked value comes back to AccountMngActivity with request code 128.
        this.activity.startActivityForResult(intent, 128);
    }
}
