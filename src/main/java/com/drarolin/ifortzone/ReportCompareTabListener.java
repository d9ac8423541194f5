/*
 * Checks the pie tab after the base reset, shows the bar chart view in the container and records
 * chartType 1.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ReportCompareTabListener extends ReportCompareTabBase {
  final ReportCompareActivity activity;

  ReportCompareTabListener(final ReportCompareActivity activity) {
    super(activity);
    this.activity = activity;
  }

  public final void onClick(final View v) {
    super.onClick(v);
    this.activity.pieTab.setChecked(true);
    // Clearing first avoids addView failing on a view that is still attached here.
    this.activity.chartContainer.removeAllViews();
    this.activity.chartContainer.addView(this.activity.barChartView);
    this.activity.chartType = 1;
  }
}
