package com.drarolin.ifortzone;

import android.view.View;

final class ReportChartRefreshListener implements View.OnClickListener {
  final ReportChartActivity activity;

  ReportChartRefreshListener(final ReportChartActivity activity) {
    this.activity = activity;
  }

  /**
   * Each click delegates to the chart activity's showPreviousMonth; no state here.
   */
  @Override
  public final void onClick(final View view) {
    ReportChartActivity.showPreviousMonth(this.activity);
  }
}
