/*
 * Checks the bar tab after the base reset, shows the pie chart view in the container and records
 * chartType 2.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ReportCompareTabSecondListener extends ReportCompareTabBase {
  final ReportCompareActivity activity;

  ReportCompareTabSecondListener(final ReportCompareActivity activity) {
    super(activity);
    this.activity = activity;
  }

  public final void onClick(final View v) {
    super.onClick(v);
    this.activity.barTab.setChecked(true);
    // Clearing first avoids addView failing on a view that is still attached here.
    this.activity.chartContainer.removeAllViews();
    this.activity.chartContainer.addView(this.activity.pieChartView);
    this.activity.chartType = 2;
  }
}
