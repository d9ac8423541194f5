package com.drarolin.ifortzone;

import android.view.View;

/**
 * Bound to one compare row. On click it passes its two stored strings unchanged to openDetail.
 */
final class ReportCompareItemListener implements View.OnClickListener {
  final ReportCompareActivity activity;
  final String first;
  final String second;

  ReportCompareItemListener(
      final ReportCompareActivity activity, final String first, final String second) {
    this.activity = activity;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(final View view) {
    ReportCompareActivity.openDetail(this.activity, this.first, this.second);
  }
}
