/*
 * When the share toggle is switched on and UserQuery reports no OAuth accounts, opens
 * WeiboActivity with "param" set to true under request code 10. Switching the toggle off does
 * nothing.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.widget.CompoundButton;

import com.drarolin.ifortzone.billing.UserQuery;

final class WeiboToggleListener implements CompoundButton.OnCheckedChangeListener {
    final BookExpenseActivity activity;

    WeiboToggleListener(BookExpenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton weiboToggle, boolean isChecked) {
        if (isChecked && !UserQuery.hasOAuthAccounts(activity.context)) {
            Intent weiboIntent = new Intent(activity.context, WeiboActivity.class);
            weiboIntent.putExtra("param", true);
            activity.startActivityForResult(weiboIntent, 10);
        }
    }
}
