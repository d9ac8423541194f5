/*
 * Replaces the report screen with ReportCompareActivity in month-compare mode: "param" true,
 * column headers for big category and member name, and the month-compare title.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class ReportCompareFirstListener implements View.OnClickListener {
  final ReportActivity activity;

  ReportCompareFirstListener(final ReportActivity activity) {
    this.activity = activity;
  }

  public final void onClick(final View view) {
    final Intent compareIntent = new Intent(this.activity.context, ReportCompareActivity.class);
    final String[] column = {
      this.activity.resources.getString(R.string.bigCategory),
      this.activity.resources.getString(R.string.memberName)
    };
    compareIntent.putExtra("param", true);
    compareIntent.putExtra("column", column);
    compareIntent.putExtra("title", this.activity.resources.getString(R.string.monthCompare));
    this.activity.startActivity(compareIntent);
    // Passing 0, 0 suppresses the transition animation, and finish removes this screen so back
    // does not return to it.
    this.activity.overridePendingTransition(0, 0);
    this.activity.finish();
  }
}
