/*
 * Opens SearchActivity from the line-report screen under request code 128 and waits for the filter
 * result, which SearchConfirmListener returns with RESULT_OK.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class ReportLineSearchOpenListener implements View.OnClickListener {
  final ReportLineActivity activity;

  ReportLineSearchOpenListener(final ReportLineActivity activity) {
    this.activity = activity;
  }

  public final void onClick(final View view) {
    final Intent incIntent = new Intent(this.activity.context, SearchActivity.class);
    this.activity.startActivityForResult(incIntent, 128);
  }
}
