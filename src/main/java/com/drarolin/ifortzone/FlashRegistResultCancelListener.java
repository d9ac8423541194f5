/*
 * Cancel click handler on the registration result screen that calls the activity's guideKey
 * method.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class FlashRegistResultCancelListener implements OnClickListener
{
    final FlashRegistResultActivity activity;

    FlashRegistResultCancelListener(FlashRegistResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.guideKey();
    }
}
