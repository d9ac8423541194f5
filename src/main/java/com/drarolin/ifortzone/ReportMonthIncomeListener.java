/*
 * Replaces the report screen with ReportLineActivity filtered to the current month and titled as
 * this month's income, with no transition animation.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.drarolin.ifortzone.data.FilterType;

final class ReportMonthIncomeListener implements View.OnClickListener {
  final ReportActivity activity;

  ReportMonthIncomeListener(final ReportActivity activity) {
    this.activity = activity;
  }

  public final void onClick(final View view) {
    final Intent lineIntent = new Intent(this.activity.context, ReportLineActivity.class);
    lineIntent.putExtra("param", FilterType.Month);
    lineIntent.putExtra("title", this.activity.resources.getString(R.string.thisMonthIncome));
    // incomeStatus 1 selects income. The expense listener sends 0 with the same other extras.
    lineIntent.putExtra("incomeStatus", 1);
    // Forwards the chart type that the tab listeners last saved (0 pie, 1 bar, 2 list) under
    // mCurChartStatus.
    lineIntent.putExtra(
        "mCurChartStatus", this.activity.settings.getReportMcurChartType());
    this.activity.startActivity(lineIntent);
    this.activity.overridePendingTransition(0, 0);
    // finish removes the report screen so back does not return to it.
    this.activity.finish();
  }
}
