/*
 * Marks a no-card row as ignored when its ignore button is clicked. The row view gets the tag
 * "ignore", and both the name text and the button are greyed and set to size 14. The button's
 * label becomes the ignore caption.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class NoCardIgnoreListener implements View.OnClickListener {
    final NoCardListAdapter owner;

    NoCardIgnoreListener(NoCardListAdapter o) {
	owner = o;
    }

    @Override
    public void onClick(View v) {
	((View) v.getParent().getParent()).setTag("ignore"); //item tag
	// The name is read as the first child of the button's parent layout; any other child order
	// there throws ClassCastException.
	TextView nameView = (TextView) ((LinearLayout) v.getParent()).getChildAt(0); ///item action layout
	nameView.setTextColor(owner.activity.resources.getColor(R.color.text_cat_catagory_caption));
	nameView.setTextSize(14);
	((TextView) v).setTextColor(owner.activity.resources.getColor(R.color.text_cat_catagory_caption));
	((TextView) v).setText(owner.activity.resources.getString(R.string.text_analysis_ignore_label));
	((TextView) v).setTextSize(14);
    }
}
