/*
 * Passes each page selection from the pager to the activity's selectPage, with the new page index.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.paging.OnPageChangeListener;

final class CouponPagingListener implements OnPageChangeListener {
  final CouponActivity activity;

  CouponPagingListener(CouponActivity activity) {
    this.activity = activity;
  }

  public final void onPageSelected(int index) {
    this.activity.selectPage(index);
  }
}
