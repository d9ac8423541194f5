/*
 * After the base reset, checks the pie tab, shows the pie chart if it exists, and saves chart type
 * 0 in settings, where the report month listeners read it back.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ReportLineTabDayListener extends ReportLineTabBase {
  final ReportLineActivity activity;

  ReportLineTabDayListener(final ReportLineActivity activity) {
    super(activity);
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    super.onClick(v);
    this.activity.pieTab.setChecked(true);
    if (this.activity.pieChartView != null) {
      this.activity.pieChartView.setVisibility(View.VISIBLE);
    }
    this.activity.chartStatus = 0;
    this.activity.settings.setReportMcurChartType(this.activity.chartStatus);
  }
}
