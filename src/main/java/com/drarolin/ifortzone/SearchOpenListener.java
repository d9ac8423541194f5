/*
 * Opens the search screen from the detail screen so the user can enter search conditions.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 搜索
 *
 */
final class SearchOpenListener implements OnClickListener
{
    final DetailActivity activity;

    SearchOpenListener(DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // 点击搜索后, 显示输入搜索条件页面
        Intent intentSearch = new Intent(activity.context, SearchActivity.class);
        // Request code 2 marks the search result when it returns to DetailActivity.
        activity.startActivityForResult(intentSearch, 2);
    }
}
