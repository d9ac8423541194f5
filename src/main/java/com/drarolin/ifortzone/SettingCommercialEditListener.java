/*
 * Opens ListPickerActivity in edit mode on the commercial names from BookingRepository2, titled
 * with the setting_commercial string.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.Iterator;

final class SettingCommercialEditListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingCommercialEditListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent2 = new Intent(activity.context,
				ListPickerActivity.class);
		Bundle bundle2 = new Bundle();
		ArrayList<String> arraylist2 = new ArrayList<String>();
		Iterator iterator1 = BookingRepository2
				.getCommercials(activity.context).iterator();
		// Names are collected in iterator order. The check at the top of the loop ends it, so an
		// empty list still opens the editor.
		do {
			if (!iterator1.hasNext()) {
				bundle2.putStringArrayList("data", arraylist2);
				bundle2.putString("title", activity.resources
						.getString(R.string.setting_commercial));
				bundle2.putString("type", "commercial");
				intent2.putExtras(bundle2);
				// Edit mode uses EDIT and plain startActivity with no hasAll flag, whereas the
				// search pickers use PICK and wait for a result.
				intent2.setAction("android.intent.action.EDIT");
				activity.startActivity(intent2);
				break;
			}
			arraylist2.add(((NamedEntity) (iterator1
					.next())).name);
		} while (true);
	}
}
