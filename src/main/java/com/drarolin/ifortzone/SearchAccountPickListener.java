/*
 * Opens ListPickerActivity in pick mode with every account name from BookingRepository2 and asks
 * for an extra "all" entry. The choice comes back under the activity's requestAccount code.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.Iterator;

final class SearchAccountPickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchAccountPickListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent2 = new Intent(activity.context,
				ListPickerActivity.class);
		Bundle bundle2 = new Bundle();
		ArrayList<String> arraylist2 = new ArrayList<String>();
		Iterator iterator1 = BookingRepository2
				.getAccounts(activity.context).iterator();
		// The exit test sits at the top of the loop, so with no accounts the picker still opens on
		// an empty data list; otherwise each account's name is appended until the iterator runs
		// out.
		do {
			if (!iterator1.hasNext()) {
				bundle2.putStringArrayList("data", arraylist2);
				bundle2.putString("title", activity.resources
						.getString(R.string.select_account));
				bundle2.putString("type", "account");
				bundle2.putBoolean("hasAll", true);
				intent2.putExtras(bundle2);
				intent2.setAction("android.intent.action.PICK");
				// The request code lets the activity's result handling tell this answer apart from
				// the other pickers it launches.
				activity.startActivityForResult(intent2,
						activity.requestAccount);
				break;
			}
			arraylist2.add(((NamedEntity) (iterator1
					.next())).name);
		} while (true);
	}
}
