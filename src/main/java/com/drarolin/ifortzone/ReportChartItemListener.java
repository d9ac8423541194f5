/*
 * Ties one CategoryEntry, fixed at construction, to a chart-screen row; a click passes that entry
 * and the activity to ReportChartActivity.openDetail.
 */
package com.drarolin.ifortzone;

import android.view.View;

import com.drarolin.ifortzone.data.CategoryEntry;

final class ReportChartItemListener implements View.OnClickListener {
  final ReportChartActivity activity;
  final CategoryEntry reportItem;

  ReportChartItemListener(final ReportChartActivity activity, final CategoryEntry reportItem) {
    this.activity = activity;
    this.reportItem = reportItem;
  }

  @Override
  public final void onClick(final View view) {
    ReportChartActivity.openDetail(this.activity, this.reportItem);
  }
}
