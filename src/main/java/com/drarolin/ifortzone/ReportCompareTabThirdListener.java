/*
 * Checks the line tab after the base reset, shows the chart scroll view in the container and
 * records chartType 3.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ReportCompareTabThirdListener extends ReportCompareTabBase {
  final ReportCompareActivity activity;

  ReportCompareTabThirdListener(final ReportCompareActivity activity) {
    super(activity);
    this.activity = activity;
  }

  public final void onClick(final View v) {
    super.onClick(v);
    this.activity.lineTab.setChecked(true);
    // Clearing first avoids addView failing on a view that is still attached here.
    this.activity.chartContainer.removeAllViews();
    this.activity.chartContainer.addView(this.activity.chartScroll);
    this.activity.chartType = 3;
  }
}
