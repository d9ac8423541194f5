/*
 * Replaces the report screen with ReportCompareActivity in date-compare mode: "param" false,
 * column headers for small category and member name, and the date-compare title.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class ReportCompareSecondListener implements View.OnClickListener {
  final ReportActivity activity;

  ReportCompareSecondListener(final ReportActivity activity) {
    this.activity = activity;
  }

  public final void onClick(final View view) {
    final Intent compareIntent = new Intent(this.activity.context, ReportCompareActivity.class);
    final String[] column = {
      this.activity.resources.getString(R.string.smallcategory),
      this.activity.resources.getString(R.string.memberName)
    };
    compareIntent.putExtra("param", false);
    compareIntent.putExtra("column", column);
    compareIntent.putExtra("title", this.activity.resources.getString(R.string.dateCompare));
    this.activity.startActivity(compareIntent);
    // Passing 0, 0 suppresses the transition animation, and finish removes this screen so back
    // does not return to it.
    this.activity.overridePendingTransition(0, 0);
    this.activity.finish();
  }
}
