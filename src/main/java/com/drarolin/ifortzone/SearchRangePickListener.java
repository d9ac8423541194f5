/*
 * Opens ListPickerActivity in pick mode over the activity's presetLabels list and takes the choice
 * under requestDatePreset.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SearchRangePickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchRangePickListener(SearchActivity searchactivity) {
		activity = searchactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent3 = new Intent(activity.context,
				ListPickerActivity.class);
		Bundle bundle3 = new Bundle();
		// The list is passed as the activity holds it rather than rebuilt. No hasAll flag is set,
		// unlike the other search pickers.
		bundle3.putStringArrayList("data", activity.presetLabels);
		bundle3.putString("title",
				activity.resources.getString(R.string.select_range));
		bundle3.putString("type", "range");
		intent3.putExtras(bundle3);
		intent3.setAction("android.intent.action.PICK");
		activity.startActivityForResult(intent3,
				activity.requestDatePreset);
	}
}
