/*
 * Opens ListPickerActivity in edit mode over the member names from BookingRepository2, titled with
 * the setting_member string.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

import java.util.ArrayList;
import java.util.Iterator;

final class SettingMemberEditListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingMemberEditListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent3 = new Intent(activity.context,
				ListPickerActivity.class);
		Bundle bundle3 = new Bundle();
		ArrayList<String> arraylist3 = new ArrayList<String>();
		Iterator iterator2 = BookingRepository2
				.getMembers(activity.context).iterator();
		// Names are added in iterator order until hasNext fails; with no members the editor still
		// opens on an empty list.
		do {
			if (!iterator2.hasNext()) {
				bundle3.putStringArrayList("data", arraylist3);
				bundle3.putString("title", activity.resources
						.getString(R.string.setting_member));
				bundle3.putString("type", "member");
				intent3.putExtras(bundle3);
				// Type member is shared with SearchMemberPickListener, but here EDIT and
				// startActivity are used, with no hasAll entry and no request code.
				intent3.setAction("android.intent.action.EDIT");
				activity.startActivity(intent3);
				break;
			}
			arraylist3.add(((NamedEntity) (iterator2
					.next())).name);
		} while (true);
	}
}
