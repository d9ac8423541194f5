/*
 * Cancel click handler on the registration screen that calls the activity's guideKey method.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class FlashRegistCancelListener implements OnClickListener
{
    final FlashRegistActivity activity;

    FlashRegistCancelListener(FlashRegistActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.guideKey();
    }
}
