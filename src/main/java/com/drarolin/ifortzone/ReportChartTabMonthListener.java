/*
 * After the base reset, checks the line tab, shows the detail list instead of a chart, and saves
 * chart type 2 in settings.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ReportChartTabMonthListener extends ReportChartTabListener {
  final ReportChartActivity activity;

  ReportChartTabMonthListener(final ReportChartActivity activity) {
    super(activity);
    this.activity = activity;
  }

  public final void onClick(final View v) {
    super.onClick(v);
    this.activity.lineTab.setChecked(true);
    this.activity.detailList.setVisibility(View.VISIBLE);
    this.activity.chartStatus = 2;
    this.activity.settings.setReportMcurChartType(this.activity.chartStatus);
  }
}
