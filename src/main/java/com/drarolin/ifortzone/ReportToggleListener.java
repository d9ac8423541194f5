/*
 * Shows or hides the report chart based on the toggle's state as read after the click: unchecked
 * calls guideKey, and checked calls hideChart.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class ReportToggleListener implements View.OnClickListener {
  final ReportActivity activity;

  ReportToggleListener(final ReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    final boolean checked = this.activity.chartToggleView.isChecked();
    if (!checked) {
      this.activity.guideKey();
    } else {
      this.activity.hideChart();
    }
  }
}
