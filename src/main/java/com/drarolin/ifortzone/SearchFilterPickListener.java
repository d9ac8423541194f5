/*
 * Opens ListPickerActivity in pick mode with one of two lists, chosen by the expense tab, and each
 * list has an "all" entry. When expenseTab is checked it lists income category names under type
 * in_category and answers under requestMember. Otherwise it lists category groups under type
 * category, with contextmenu false, and answers under requestCategory.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.Iterator;

final class SearchFilterPickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchFilterPickListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		// The tab state is read at click time, so switching tabs between clicks changes both the
		// list and the request code.
		if (activity.expenseTab.isChecked()) {
			Intent intent6 = new Intent(activity.context,
					ListPickerActivity.class);
			Bundle bundle6 = new Bundle();
			ArrayList<String> arraylist5 = new ArrayList<String>();
			Iterator iterator1 = BookingRepository2
					.getIncomeCategories(activity.context).iterator();
			// Income categories arrive as NamedEntity objects and only their names are passed on;
			// an empty list still opens the picker.
			do {
				if (!iterator1.hasNext()) {
					bundle6.putStringArrayList("data",
							arraylist5);
					bundle6.putString(
							"title",
							activity.resources
									.getString(R.string.select_cate));
					bundle6.putString("type",
							"in_category");
					bundle6.putBoolean("hasAll",
							true);
					intent6.putExtras(bundle6);
					intent6.setAction("android.intent.action.PICK");
					activity.startActivityForResult(
							intent6,
							activity.requestMember);
					break;
				}
				arraylist5.add(((NamedEntity) (iterator1
						.next())).name);
			} while (true);
		} else {
			Intent intent5 = new Intent(activity.context,
					ListPickerActivity.class);
			Bundle bundle5 = new Bundle();
			ArrayList<String> arraylist4 = new ArrayList<String>();
			Iterator iterator = BookingRepository2
					.getCategoryGroups(activity.context).iterator();
			// Category groups arrive as plain strings. The loop exits at the top once the iterator
			// is exhausted, so the picker opens even when there are no groups.
			do {
				if (!iterator.hasNext()) {
					bundle5.putStringArrayList("data",
							arraylist4);
					bundle5.putString("title", activity.resources
							.getString(R.string.select_cate));
							bundle5.putString("type", "category");
							bundle5.putBoolean("hasAll", true);
							bundle5.putBoolean("contextmenu", false);
							intent5.putExtras(bundle5);
							intent5.setAction("android.intent.action.PICK");
							activity.startActivityForResult(intent5, activity.requestCategory);
							break;
				}
				arraylist4.add((String) iterator.next());
			} while (true);
		}
	}
}
