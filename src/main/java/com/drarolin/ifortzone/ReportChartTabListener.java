/*
 * Base for the chart-screen tabs: it unchecks all three tabs, hides the detail list and both
 * charts, and calls hideChart. Each subclass runs this first, then checks its own tab and shows
 * its view.
 */
package com.drarolin.ifortzone;

import android.view.View;

class ReportChartTabListener implements View.OnClickListener {
  final ReportChartActivity activity;

  ReportChartTabListener(final ReportChartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    this.activity.barTab.setChecked(false);
    this.activity.pieTab.setChecked(false);
    this.activity.lineTab.setChecked(false);
    this.activity.detailList.setVisibility(View.GONE);
    if (this.activity.barChartView != null) {
      this.activity.barChartView.setVisibility(View.GONE);
    }
    if (this.activity.pieChartView != null) {
      this.activity.pieChartView.setVisibility(View.GONE);
    }
    this.activity.hideChart();
  }
}
