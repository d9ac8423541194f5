/*
 * Base for the line-report tabs: it unchecks the bar, pie and list tabs and hides the item list
 * and both charts, skipping any chart that is null. Subclasses run this first, then show one view.
 */
package com.drarolin.ifortzone;

import android.view.View;

class ReportLineTabBase implements View.OnClickListener {
  final ReportLineActivity activity;

  ReportLineTabBase(final ReportLineActivity activity) {
    this.activity = activity;
  }

  public void onClick(final View v) {
    this.activity.barTab.setChecked(false);
    this.activity.pieTab.setChecked(false);
    this.activity.listTab.setChecked(false);
    this.activity.itemContainer.setVisibility(View.GONE);
    if (this.activity.barChartView != null) {
      this.activity.barChartView.setVisibility(View.GONE);
    }
    if (this.activity.pieChartView != null) {
      this.activity.pieChartView.setVisibility(View.GONE);
    }
  }
}
