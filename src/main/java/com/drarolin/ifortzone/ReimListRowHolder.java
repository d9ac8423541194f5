/*
 * Caches one row's views, attached as the row tag, so ReimListAdapter binds data without repeating
 * findViewById.
 */
package com.drarolin.ifortzone;

import android.widget.CheckBox;
import android.widget.TextView;

final class ReimListRowHolder {
  final ReimListActivity activity;
  public TextView titleView;
  public TextView subtitleView;
  public TextView amountView;
  public CheckBox checkBox;

  ReimListRowHolder(final ReimListActivity activity) {
    this.activity = activity;
  }
}
