/*
 * Switches the favorites screen from list to grid, the reverse of CategoryFavGridTabListener. It
 * flips both tab checkboxes, shows the delete zone's container and the grid, and hides the
 * category list.
 */
package com.drarolin.ifortzone;

import android.view.View;

final class CategoryFavListTabListener implements View.OnClickListener {
  final CategoryFavActivity activity;

  CategoryFavListTabListener(CategoryFavActivity activity) {
    this.activity = activity; }

  public final void onClick(View v) {
    this.activity.chkGrid.setChecked(true);
    this.activity.chkList.setChecked(false);
    ((View) this.activity.deleteZone.getParent()).setVisibility(View.VISIBLE);
    this.activity.gridView.setVisibility(View.VISIBLE);
    this.activity.categoryList.setVisibility(View.GONE);
  }
}
