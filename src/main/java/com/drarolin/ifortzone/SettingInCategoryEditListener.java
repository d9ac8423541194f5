/*
 * Opens ListPickerActivity in edit mode over the income category names from BookingRepository2,
 * titled with setting_income and typed in_category.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.Iterator;

final class SettingInCategoryEditListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingInCategoryEditListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context,
				ListPickerActivity.class);
		Bundle bundle = new Bundle();
		ArrayList<String> arraylist = new ArrayList<String>();
		Iterator iterator = BookingRepository2
				.getIncomeCategories(activity.context).iterator();
		// Each NamedEntity contributes its name. The loop's top check ends it, so having no
		// categories still opens the editor with an empty list.
		do {
			if (!iterator.hasNext()) {
				bundle.putStringArrayList("data", arraylist);
				bundle.putString("title",
						activity.resources.getString(R.string.setting_income));
				bundle.putString("type",
						"in_category");
				intent.putExtras(bundle);
				// in_category is also the type SearchFilterPickListener sends when picking income
				// categories, but here the action is EDIT and no result is awaited.
				intent.setAction("android.intent.action.EDIT");
				activity.startActivity(intent);
				break;
			}
			arraylist.add(((NamedEntity) (iterator
					.next())).name);
		} while (true);
	}
}
