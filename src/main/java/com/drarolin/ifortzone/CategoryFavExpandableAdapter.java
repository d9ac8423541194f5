/*
 * Feeds the expandable category list from the activity's groupNames and its parallel childNames
 * lists, so both must keep the same length and order. Group rows show only the name. Child rows
 * show the category name with a star that is read from BookingRepository2 as filled or empty on
 * every bind, and each bind attaches a fresh CategoryFavFavoriteClickListener for that group and
 * category. The item getters return null and the ids are 0, so rows are known by position only.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.billing.BookingRepository2;

import java.util.List;

public final class CategoryFavExpandableAdapter extends BaseExpandableListAdapter
{
  Context context;
  final CategoryFavActivity activity;

  public CategoryFavExpandableAdapter(CategoryFavActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
  }

  public final Object getChild(int groupPosition, int childPosition)
  {
    return null;
  }

  public final long getChildId(int groupPosition, int childPosition)
  {
    return 0L;
  }

  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    RelativeLayout layout = null;
    if (convertView == null) {
      LayoutInflater infalInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
      layout = (RelativeLayout)infalInflater.inflate(R.layout.category_item, null);
      // Sets the height to 40 dp in pixels from the screen density; for example, 40 × 1.5 = 60 px
      // at density 1.5. A width of -1 makes the row fill its parent.
      layout.setLayoutParams(new AbsListView.LayoutParams(-1, (int) (40.0F * this.activity.getResources().getDisplayMetrics().density), 0));
    } else {
      layout = (RelativeLayout)convertView;
    }
    // The row's group is kept locally so drawing a row leaves the activity's selectedCategory alone.
    String group = (String)this.activity.groupNames.get(groupPosition);
    String category = (String)((List)this.activity.childNames.get(groupPosition)).get(childPosition);
    TextView itemText = (TextView)layout.findViewById(R.id.subCategory);
    itemText.setText(category);
    ImageView imageView = (ImageView)layout.findViewById(R.id.subCategoryFav);
    if (BookingRepository2.isFavorite(this.context, group, category))
      imageView.setImageResource(R.drawable.ic_star_c);
    else {
      imageView.setImageResource(R.drawable.ic_star);
    }
    // A recycled row can change group and category, so it needs a new listener on every bind. The
    // listener also gets the ImageView so it can flip the star itself.
    imageView.setOnClickListener(new CategoryFavFavoriteClickListener(this, group, category, imageView));
    return layout;
  }

  public final int getChildrenCount(int groupPosition) {
    return ((List)this.activity.childNames.get(groupPosition)).size();
  }

  public final Object getGroup(int groupPosition) {
    return null;
  }

  public final int getGroupCount() {
    return this.activity.groupNames.size();
  }

  public final long getGroupId(int i) {
    return 0L;
  }

  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      LayoutInflater infalInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
      convertView = infalInflater.inflate(R.layout.category_list, null);
      convertView.setLayoutParams(new AbsListView.LayoutParams(-1, (int) (40.0F * this.activity.getResources().getDisplayMetrics().density), 0));
    }

    TextView item = (TextView)convertView.findViewById(R.id.tvGroupName);
    item.setText((CharSequence)this.activity.groupNames.get(groupPosition));
    return convertView;
  }

  public final boolean hasStableIds() {
    // False, which matches getGroupId and getChildId always returning 0.
    return false;
  }

  public final boolean isChildSelectable(int i, int j) {
    return true;
  }
}
