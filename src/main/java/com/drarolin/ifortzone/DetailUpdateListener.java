/*
 * Click handler on the detail screen that calls the activity's loadMore method to refresh the data
 * under the current filter.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 按过滤条件刷新数据
 *
 */
final class DetailUpdateListener implements OnClickListener
{
    final DetailActivity activity;

    DetailUpdateListener(DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.loadMore();
    }
}
