/*
 * Opens ListPickerActivity with the reimbursement status labels from resources, tagged as a "reim"
 * pick with hasAll set and contextmenu cleared, and waits for the choice under the activity's
 * requestCommercial code.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

final class SearchReimPickerListener implements View.OnClickListener {
  final SearchActivity activity;

  SearchReimPickerListener(final SearchActivity activity) {
    this.activity = activity;
  }

  public final void onClick(final View view) {
    final Intent goIntent = new Intent(this.activity.context, ListPickerActivity.class);
    final Bundle b = new Bundle();

    String[] types = this.activity.resources.getStringArray(R.array.reim_status);
    final ArrayList<String> list = new ArrayList<String>();
    // Bundle.putStringArrayList needs an ArrayList, so the resource array is copied into one in
    // order.
    for (int idx = 0; idx < types.length; idx++) {
      list.add(types[idx]);
    }
    b.putStringArrayList("data", list);
    b.putString("title", this.activity.resources.getString(R.string.query_byreimstatus));
    b.putString("type", "reim");
    b.putBoolean("hasAll", Boolean.valueOf(true));
    b.putBoolean("contextmenu", Boolean.valueOf(false));
    goIntent.putExtras(b);
    goIntent.setAction(Intent.ACTION_PICK);
    // The request code comes from the activity's field, so the activity's result handling must
    // compare against that same value.
    this.activity.startActivityForResult(goIntent, this.activity.requestCommercial);
  }
}
