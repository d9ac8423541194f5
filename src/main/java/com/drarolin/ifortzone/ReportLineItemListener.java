/*
 * Ties one CategoryEntry, fixed at construction, to a line-report row; a click passes that entry
 * and the activity to ReportLineActivity.openItemDetail.
 */
package com.drarolin.ifortzone;

import android.view.View;

import com.drarolin.ifortzone.data.CategoryEntry;

final class ReportLineItemListener implements View.OnClickListener {
  final ReportLineActivity activity;
  final CategoryEntry reportItem;

  ReportLineItemListener(final ReportLineActivity activity, final CategoryEntry reportItem) {
    this.activity = activity;
    this.reportItem = reportItem;
  }

  public final void onClick(final View view) {
    ReportLineActivity.openItemDetail(this.activity, this.reportItem);
  }
}
