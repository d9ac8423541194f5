/*
 * Fetches the next page of commercials when scrolling stops with the last row visible, but only
 * while more pages exist and no fetch is running.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.AbsListView;

import com.drarolin.ifortzone.billing.UserAccountService;

final class CommerPickerScrollListener implements AbsListView.OnScrollListener {
  final CommerPickerActivity activity;

  CommerPickerScrollListener(CommerPickerActivity activity) {
    this.activity = activity;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    if ((scrollState == 0) && (view.getLastVisiblePosition() == view.getCount() - 1) && (this.activity.hasMore) && (!this.activity.searchMode)) {
      this.activity.loadingLayout.setVisibility(View.VISIBLE);
      this.activity.searchMode = true;
      this.activity.onLoadMore();
      // searchMode blocks a second fetch until the response callback clears it. The page is passed
      // first and then incremented; for example, page 2 is requested and 3 is stored.
      UserAccountService.searchCommercials(this.activity.context, this.activity.searchCallback, this.activity.keyword, this.activity.page++);
    }
  }
}
