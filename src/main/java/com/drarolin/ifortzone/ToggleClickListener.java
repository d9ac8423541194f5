/*
 * Click handler on the account screen that flips the state of the activity's includeSwitch.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 切换开关状态
 *
 */
final class ToggleClickListener implements OnClickListener
{
    final AccountMngActivity activity;

    ToggleClickListener(AccountMngActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.includeSwitch.toggle();
    }
}
