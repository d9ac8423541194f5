/*
 * Gathers member names from BookingRepository2 and hands them to ListPickerActivity as a pick list
 * titled with the select-member string.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Opens the member picker with an "all" option. The choice comes back under requestClass, whose
 * result fills the member row.
 */
final class SearchMemberPickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchMemberPickListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent4 = new Intent(activity.context,
				ListPickerActivity.class);
		Bundle bundle4 = new Bundle();
		ArrayList<String> arraylist3 = new ArrayList<String>();
		Iterator iterator2 = BookingRepository2
				.getMembers(activity.context).iterator();
		// The empty check runs before each read, so with no members the picker opens on an empty
		// data list; each NamedEntity contributes only its name, in iterator order.
		do {
			if (!iterator2.hasNext()) {
				bundle4.putStringArrayList("data", arraylist3);
				bundle4.putString("title", activity.resources
						.getString(R.string.select_member));
				bundle4.putString("type", "member");
				// hasAll asks the picker for the extra all entry. The type key member is the same
				// one SettingMemberEditListener sends in edit mode.
				bundle4.putBoolean("hasAll", true);
				intent4.putExtras(bundle4);
				intent4.setAction("android.intent.action.PICK");
				activity.startActivityForResult(intent4,
						activity.requestClass);
				break;
			}
			arraylist3.add(((NamedEntity) (iterator2
					.next())).name);
		} while (true);
	}
}
