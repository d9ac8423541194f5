package com.drarolin.ifortzone;

import android.view.View;

final class ReportCompareSearchListener implements View.OnClickListener {
  final ReportCompareActivity activity;

  ReportCompareSearchListener(final ReportCompareActivity activity) {
    this.activity = activity;
  }

  /**
   * Each click delegates to the compare activity's showNextYear; no state here.
   */
  @Override
  public final void onClick(final View view) {
    ReportCompareActivity.showNextYear(this.activity);
  }
}
