/*
 * Toggles one category's favorite state when its star is tapped. A favorite is removed through
 * BookingRepository2. Otherwise the category's id is looked up and added to the PreferenceStore.
 * In both cases the icon is updated first.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.util.PreferenceStore;

final class CategoryFavFavoriteClickListener implements View.OnClickListener {
  final ImageView icon;
  final String group;
  final String category;
  final CategoryFavExpandableAdapter adapter;

  CategoryFavFavoriteClickListener(CategoryFavExpandableAdapter adapter, String group, String category, ImageView icon) {
    this.adapter = adapter;
    this.group = group;
    this.category = category;
    this.icon = icon;
  }

  public final void onClick(View v) {
    if (BookingRepository2.isFavorite(this.adapter.context, this.group, this.category)) {
      this.icon.setImageResource(R.drawable.ic_star);
      BookingRepository2.removeFavorite(this.adapter.activity.context, this.group, this.category);
    } else {
      // The star is filled even if the id lookup below returns -1 and nothing is stored.
      this.icon.setImageResource(R.drawable.ic_star_c);
      Context context = this.adapter.activity.context;
      PreferenceStore store = new PreferenceStore(context);
      int categoryId = BookingRepository2.findCategoryId(this.group, this.category);
      // -1 means the category is unknown
      if (categoryId != -1) {
        store.addCateFo(categoryId);
      }
    }
    // Called after either branch, so it runs on every tap.
    this.adapter.activity.guideKey();
  }
}
