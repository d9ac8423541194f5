/*
 * Launches ListPickerActivity so the user can pick an account for BookExpenseActivity. Before
 * that, the base class hides the calc panel and an analytics event is logged. The picked value
 * comes back through the activity's onActivityResult under request code 4.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

final class AccountPickClickListener extends BaseClickListener {
    AccountPickClickListener(BookExpenseActivity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        MobclickAgent.onEvent(activity.context, "event_account_click");
        Intent intent = new Intent(activity.context, ListPickerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> names = new ArrayList<>();
        // Only the names are sent, in the order the repository returns them; an empty account list
        // gives an empty "data" list.
        for (NamedEntity accountEntity : BookingRepository2.getAccounts(activity.context)) {
            names.add(accountEntity.name);
        }
        bundle.putStringArrayList("data", names);
        bundle.putString("title", activity.resources.getString(R.string.title_account_picker));
        bundle.putString("type", "account");
        // Sends "contextmenu" as false; the other list pickers in this package send no such key.
        bundle.putBoolean("contextmenu", false);
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, 4);
    }
}
