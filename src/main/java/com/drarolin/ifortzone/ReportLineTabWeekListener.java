/*
 * After the base reset, checks the bar tab, shows the bar chart if it exists, and saves chart type
 * 1 in settings for the next report screen.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ReportLineTabWeekListener extends ReportLineTabBase {
  final ReportLineActivity activity;

  ReportLineTabWeekListener(final ReportLineActivity activity) {
    super(activity);
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    super.onClick(v);
    this.activity.barTab.setChecked(true);
    if (this.activity.barChartView != null) {
      this.activity.barChartView.setVisibility(View.VISIBLE);
    }
    this.activity.chartStatus = 1;
    this.activity.settings.setReportMcurChartType(this.activity.chartStatus);
  }
}
