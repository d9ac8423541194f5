/*
 * Launches ListPickerActivity with the names of all accounts so the user can pick the
 * reimbursement account; the choice returns to ReimActivity under request code 128.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.List;

final class ReimAccountPickerListener implements View.OnClickListener {
  final ReimActivity activity;

  ReimAccountPickerListener(final ReimActivity activity) {
    this.activity = activity;
  }

  public final void onClick(final View view) {
    final Intent pickerIntent = new Intent(this.activity.context, ListPickerActivity.class);
    final Bundle bundle = new Bundle();
    final ArrayList<String> list = new ArrayList<String>();
    final List<NamedEntity> accounts;
    accounts = BookingRepository2.getAccounts(this.activity.context);
    // Only names are sent, in the order getAccounts returns them; an empty account list yields an
    // empty picker.
    for (NamedEntity account : accounts) {
      list.add(account.name);
    }
    bundle.putStringArrayList("data", list);
    bundle.putString("title", this.activity.resources.getString(R.string.incAccount));
    // The "type" key tags this request as an account pick.
    bundle.putString("type", "account");
    pickerIntent.putExtras(bundle);
    pickerIntent.setAction(Intent.ACTION_PICK);
    this.activity.startActivityForResult(pickerIntent, 128);
  }
}
