/*
 * Opens ListPickerActivity in pick mode with the category names that BookingRepository2 returns
 * for the group currently shown in categoryText, plus an "all" entry.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;

import java.util.ArrayList;
import java.util.Iterator;

final class SearchCategoryPickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchCategoryPickListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent1 = new Intent(activity.context,
				ListPickerActivity.class);
		Bundle bundle1 = new Bundle();
		ArrayList<String> arraylist1 = new ArrayList<String>();
		// The group key is the visible text itself, so whatever label categoryText holds at click
		// time is passed as the group name, including the all label set by the filter tabs.
		Iterator iterator = BookingRepository2.getCategoryNamesByGroup(activity.context,
				activity.categoryText.getText().toString()).iterator();
		// Items here are plain strings, not NamedEntity objects; an empty result still launches
		// the picker.
		do {
			if (!iterator.hasNext()) {
				bundle1.putStringArrayList("data", arraylist1);
				bundle1.putString(
						"title",
						activity.resources.getString(R.string.select_cate));
				bundle1.putString("type", "category");
				bundle1.putBoolean("hasAll", true);
				// contextmenu is passed as false, as in the group picker that
				// SearchFilterPickListener opens.
				bundle1.putBoolean("contextmenu", false);
				intent1.putExtras(bundle1);
				intent1.setAction("android.intent.action.PICK");
				// Reuses type "category" but returns under requestMonth, not
				// requestCategory.
				activity.startActivityForResult(intent1, activity.requestMonth);
				break;
			}
			arraylist1.add((String) iterator.next());
		} while (true);
	}
}
