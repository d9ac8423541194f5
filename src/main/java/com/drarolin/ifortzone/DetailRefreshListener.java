/*
 * Click handler on the detail screen that hands the click to the activity's previousMonth method.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class DetailRefreshListener implements OnClickListener
{
    final DetailActivity activity;

    DetailRefreshListener(DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.previousMonth();
    }
}
