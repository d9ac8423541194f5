/*
 * Resets the compare screen's tab row by unchecking all three tabs and hiding the chart;
 * subclasses then check one tab and swap the chart container's content.
 */
package com.drarolin.ifortzone;

import android.view.View;

class ReportCompareTabBase implements View.OnClickListener {
  final ReportCompareActivity activity;

  ReportCompareTabBase(final ReportCompareActivity activity) {
    this.activity = activity;
  }

  public void onClick(final View v) {
    this.activity.pieTab.setChecked(false);
    this.activity.barTab.setChecked(false);
    this.activity.lineTab.setChecked(false);
    this.activity.hideChart();
  }
}
