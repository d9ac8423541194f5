package com.drarolin.ifortzone;

import android.view.View;

final class ReportChartSearchListener implements View.OnClickListener {
  final ReportChartActivity activity;

  ReportChartSearchListener(final ReportChartActivity activity) {
    this.activity = activity;
  }

  /**
   * Each click delegates to the chart activity's showNextMonth; no state here.
   */
  @Override
  public final void onClick(final View view) {
    ReportChartActivity.showNextMonth(this.activity);
  }
}
