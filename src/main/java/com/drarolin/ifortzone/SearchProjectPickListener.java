/*
 * Opens ListPickerActivity in pick mode with the project names from BookingRepository2.getClasses,
 * plus an "all" entry, and takes the answer under requestProject.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.Iterator;

final class SearchProjectPickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchProjectPickListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent5 = new Intent(activity.context,
				ListPickerActivity.class);
		Bundle bundle5 = new Bundle();
		ArrayList<String> arraylist5 = new ArrayList<String>();
		Iterator iterator2 = BookingRepository2
				.getClasses(activity.context).iterator();
		// Each NamedEntity adds only its name. The exit test runs before each read, so an empty
		// project list still opens the picker.
		do {
			if (!iterator2.hasNext()) {
				bundle5.putStringArrayList("data", arraylist5);
				bundle5.putString("title", activity.resources
						.getString(R.string.select_proj));
				// Type project matches the key SettingProjectEditListener uses when it opens the
				// same list for editing.
				bundle5.putString("type", "project");
				bundle5.putBoolean("hasAll", true);
				intent5.putExtras(bundle5);
				intent5.setAction("android.intent.action.PICK");
				activity.startActivityForResult(intent5,
						activity.requestProject);
				break;
			}
			arraylist5.add(((NamedEntity) (iterator2
					.next())).name);
		} while (true);
	}
}
