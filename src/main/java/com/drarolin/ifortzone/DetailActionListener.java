/*
 * Click handler on the detail screen that hands the click to the activity's guideKey method.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

final class DetailActionListener implements OnClickListener
{
    final DetailActivity activity;

    DetailActionListener(DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.guideKey();
    }
}
