/*
 * After the base reset, checks the list tab, shows the item container instead of a chart, and
 * saves chart type 2 in settings.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ReportLineTabMonthListener extends ReportLineTabBase {
  final ReportLineActivity activity;

  ReportLineTabMonthListener(final ReportLineActivity activity) {
    super(activity);
    this.activity = activity;
  }

  public final void onClick(final View v) {
    super.onClick(v);
    this.activity.listTab.setChecked(true);
    this.activity.itemContainer.setVisibility(View.VISIBLE);
    this.activity.chartStatus = 2;
    this.activity.settings.setReportMcurChartType(this.activity.chartStatus);
  }
}
