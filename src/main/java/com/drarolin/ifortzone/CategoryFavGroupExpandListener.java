/*
 * Makes each group the activity's selectedCategory when it is expanded, so the last expanded group
 * becomes the current selection.
 */
package com.drarolin.ifortzone;

import android.widget.ExpandableListView;

final class CategoryFavGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
  final CategoryFavActivity activity;

  CategoryFavGroupExpandListener(CategoryFavActivity activity) {
    this.activity = activity;
  }

  public final void onGroupExpand(int position) {
    this.activity.selectedCategory = ((String)this.activity.groupNames.get(position));
  }
}
