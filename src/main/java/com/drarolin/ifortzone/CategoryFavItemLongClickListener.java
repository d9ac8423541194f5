/*
 * Makes the group of a long-pressed row the activity's selectedCategory and leaves the press
 * unconsumed.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

final class CategoryFavItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final CategoryFavActivity activity;

  CategoryFavItemLongClickListener(CategoryFavActivity activity) {
    this.activity = activity;
  }

  public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The flat position also counts visible child rows, so it is converted to its group; a
    // long-pressed child row maps to its parent group.
    int groupPosition = ExpandableListView.getPackedPositionGroup(this.activity.categoryList.getExpandableListPosition(position));
    this.activity.selectedCategory = ((String)this.activity.groupNames.get(groupPosition));
    return false;
  }
}
