/*
 * Switches the favorites screen from grid to list. It flips the two tab checkboxes, hides the
 * delete zone's container and the grid, and shows the expandable category list.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class CategoryFavGridTabListener implements View.OnClickListener {
  final CategoryFavActivity activity;

  CategoryFavGridTabListener(CategoryFavActivity activity) {
    this.activity = activity; }

  public final void onClick(View v) {
    this.activity.chkGrid.setChecked(false);
    this.activity.chkList.setChecked(true);
    ((View) this.activity.deleteZone.getParent()).setVisibility(View.GONE);
    this.activity.gridView.setVisibility(View.GONE);
    this.activity.categoryList.setVisibility(View.VISIBLE);
  }
}
