/*
 * Reloads the ordered categories from BookingRepository2 into the activity's array, then notifies
 * the grid adapter, whose count is read from that array.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.BookingRepository2;

final class CategoryFavRefreshTask implements Runnable {
  final CategoryFavActivity activity;

  CategoryFavRefreshTask(CategoryFavActivity activity) {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.categories = BookingRepository2.getOrderedCategories(this.activity.context);
    this.activity.gridAdapter.notifyDataSetChanged();
  }
}
