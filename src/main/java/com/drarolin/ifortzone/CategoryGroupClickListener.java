/*
 * Records the clicked group's name as the activity's selectedCategory and returns false, so
 * ExpandableListView still expands or collapses the group as usual.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.widget.ExpandableListView;

final class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CategoryFavActivity activity;

    CategoryGroupClickListener(CategoryFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView elv, View v, int groupPosition, long id) {
        this.activity.selectedCategory = (String) this.activity.groupNames.get(groupPosition);
        return false;
    }
}
