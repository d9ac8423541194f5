package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

final class CategoryFavAddClickListener implements View.OnClickListener {
  final CategoryFavActivity activity;

  CategoryFavAddClickListener(CategoryFavActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    Intent intent = new Intent(this.activity.context, AddCategoryActivity.class);
    // Passes whichever group was last clicked, expanded or long-pressed as the starting category.
    intent.putExtra("category", this.activity.selectedCategory);
    this.activity.startActivityForResult(intent, 0);
  }
}
