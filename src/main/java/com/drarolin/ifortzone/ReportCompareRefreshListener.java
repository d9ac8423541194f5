package com.drarolin.ifortzone;

import android.view.View;

final class ReportCompareRefreshListener implements View.OnClickListener {
  final ReportCompareActivity activity;

  ReportCompareRefreshListener(final ReportCompareActivity activity) {
    this.activity = activity;
  }

  /**
   * Each click delegates to the compare activity's showPreviousYear; no state here.
   */
  @Override
  public final void onClick(final View view) {
    ReportCompareActivity.showPreviousYear(this.activity);
  }
}
