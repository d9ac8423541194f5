/*
 * Handles a tap on a child row of the category list. Only when the activity was opened with the
 * PICK action does it return the group and category names as an OK result (-1) and close the
 * screen.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

final class CategoryFavChildClickListener implements ExpandableListView.OnChildClickListener {
  final CategoryFavActivity activity;

  CategoryFavChildClickListener(CategoryFavActivity activity) {
    this.activity = activity;
  }

  public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
  {
    if (this.activity.action.equals("android.intent.action.PICK")) {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("group", (String)this.activity.groupNames.get(groupPosition));
      bundle.putString("category", (String)((List)this.activity.childNames.get(groupPosition)).get(childPosition));
      intent.putExtras(bundle);
      this.activity.setResult(-1, intent);
      this.activity.finish();
    }
    // Returns false, so the click is never reported as consumed, whether or not it picked.
    return false;
  }
}
