package com.drarolin.ifortzone;

import android.view.View;

final class ReportLineSearchListener implements View.OnClickListener {
  final ReportLineActivity activity;

  ReportLineSearchListener(final ReportLineActivity activity) {
    this.activity = activity;
  }

  /**
   * Each click delegates to the line activity's showNextMonth; no state here.
   */
  @Override
  public final void onClick(final View view) {
    ReportLineActivity.showNextMonth(this.activity);
  }
}
