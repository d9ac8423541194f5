package com.drarolin.ifortzone;

import android.view.View;

final class ReportLineRefreshListener implements View.OnClickListener {
  final ReportLineActivity activity;

  ReportLineRefreshListener(final ReportLineActivity activity) {
    this.activity = activity;
  }

  /**
   * Each click delegates to the line activity's showPreviousMonth; no state here.
   */
  @Override
  public final void onClick(final View view) {
    ReportLineActivity.showPreviousMonth(this.activity);
  }
}
