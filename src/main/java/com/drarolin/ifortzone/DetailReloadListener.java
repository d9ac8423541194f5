/*
 * Click handler on the detail screen that calls the activity's resetFilters method to clear the
 * filter conditions.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 重置过滤条件
 *
 */
final class DetailReloadListener implements OnClickListener
{
    final DetailActivity activity;

    DetailReloadListener(DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.resetFilters();
    }
}
