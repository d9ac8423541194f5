/*
 * Opens ListPickerActivity in edit mode over the project names that BookingRepository2.getClasses
 * returns, titled with the setting_proj string.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.Iterator;

final class SettingProjectEditListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingProjectEditListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent4 = new Intent(activity.context,
				ListPickerActivity.class);
		Bundle bundle4 = new Bundle();
		ArrayList<String> arraylist4 = new ArrayList<String>();
		Iterator iterator3 = BookingRepository2
				.getClasses(activity.context).iterator();
		// Each NamedEntity adds its name. Because the exit check comes first, an empty project
		// list opens the editor with no items.
		do {
			if (!iterator3.hasNext()) {
				bundle4.putStringArrayList("data", arraylist4);
				bundle4.putString("title",
						activity.resources.getString(R.string.setting_proj));
				bundle4.putString("type", "project");
				intent4.putExtras(bundle4);
				// Type project matches SearchProjectPickListener, but this launch uses EDIT with
				// no hasAll entry and no result.
				intent4.setAction("android.intent.action.EDIT");
				activity.startActivity(intent4);
				break;
			}
			arraylist4.add(((NamedEntity) (iterator3
					.next())).name);
		} while (true);
	}
}
