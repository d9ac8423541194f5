/*
 * Moves an SMS account between the filter screen's white list and black list when its toggle text
 * is clicked. The view's tag map holds accountId and isInWhiteList. The chosen branch sets
 * is_cancelled in t_account, moves the row (the button's grandparent) to the other layout, swaps
 * the label and stores a new tag with the flag inverted.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.TextView;

import com.drarolin.ifortzone.util.DatabaseHelper;

import java.util.HashMap;

final class WhiteListToggleListener implements View.OnClickListener {
    final SmsFilterActivity activity;

    WhiteListToggleListener(SmsFilterActivity a) {
	activity = a;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
	// Both tag keys must be present; a missing entry unboxes null and throws NullPointerException.
	boolean isInWhiteList = (Boolean) ((HashMap<String, Object>) v.getTag()).get("isInWhiteList");
	long accountId = (Long) ((HashMap<String, Object>) v.getTag()).get("accountId");
	if (isInWhiteList) {
	    SmsFilterActivity.showBlackList(activity);
	    DatabaseHelper.execSql(activity.context,
		    "UPDATE t_account set is_cancelled = 1 where account_id = ?",
		    new String[] {String.valueOf(accountId)},
		    "Set account as cancelled");
	    // The row is removed from its current layout before addView, because a view that already
	    // has a parent cannot be added again.
	    activity.whiteListLayout.removeView((View) v.getParent().getParent());
	    activity.blackListLayout.addView((View) v.getParent().getParent());
	    ((TextView) v).setText(activity.resources.getString(R.string.text_filter_add));
	    HashMap<String, Object> tag = new HashMap<String, Object>();
	    tag.put("accountId", accountId);
	    tag.put("isInWhiteList", false);
	    v.setTag(tag);
	    // The target list was shown first, and the source list is hidden only when empty, so each
	    // list's visibility matches whether it has rows.
	    if (activity.whiteListLayout.getChildCount() == 0) {
		activity.hideWhiteList();
	    }
	}
	else {
	    SmsFilterActivity.showWhiteList(activity);
	    DatabaseHelper.execSql(activity.context,
		    "UPDATE t_account set is_cancelled = 0 where account_id = ?",
		    new String[] {String.valueOf(accountId)},
		    "Set account as not cancelled");
	    activity.blackListLayout.removeView((View) v.getParent().getParent());
	    activity.whiteListLayout.addView((View) v.getParent().getParent());
	    ((TextView) v).setText(activity.resources.getString(R.string.text_filter_remove));
	    HashMap<String, Object> tag = new HashMap<String, Object>();
	    tag.put("accountId", accountId);
	    tag.put("isInWhiteList", true);
	    v.setTag(tag);
	    if (activity.blackListLayout.getChildCount() == 0) {
		activity.hideBlackList();
	    }
	}
    }
}
