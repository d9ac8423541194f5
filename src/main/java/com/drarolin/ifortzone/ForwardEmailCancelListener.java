/*
 * Cancel click handler on the email forwarding screen that calls the activity's guideKey method.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class ForwardEmailCancelListener implements OnClickListener
{
    final ForwardEmailActivity activity;

    ForwardEmailCancelListener(ForwardEmailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.guideKey();
    }
}
