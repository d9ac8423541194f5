/*
 * Opens ReimActivity for the tapped reimbursement, passing its localId as a string under "param"
 * and awaiting a result under request code 128.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ReimListItemClickListener implements AdapterView.OnItemClickListener {
  final ReimListActivity activity;

  ReimListItemClickListener(final ReimListActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(
      final AdapterView<?> list, final View view, final int index, final long id) {
    final Intent itemIntent = new Intent(this.activity.context, ReimActivity.class);
    final Bundle params = new Bundle();
    // index is used directly as a position in reimbursements, the same list the adapter draws its
    // rows from.
    params.putString("param", String.valueOf(this.activity.reimbursements.get(index).localId));
    itemIntent.putExtras(params);
    this.activity.startActivityForResult(itemIntent, 128);
  }
}
