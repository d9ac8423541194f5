/*
 * Supplies the drag-and-drop grid of favorite categories, one ImageCell per entry of the
 * activity's categories array. Each bind sets the cell's index, its parent grid and its non-empty
 * flag, then tags it with the category id and shows the category name. Click, long-click and
 * drag-drop events go to the activity's context, so that context must implement all three listener
 * interfaces or the casts fail.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolin.ifortzone.data.Preference;
import com.drarolin.ifortzone.dragdrop.DragDropListener;
import com.drarolin.ifortzone.dragdrop.ImageCell;

final class CategoryFavGridAdapter extends BaseAdapter
{
  private Context context;
  public ViewGroup parent = null;
  final CategoryFavActivity activity;

  public CategoryFavGridAdapter(CategoryFavActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
  }

  public final int getCount() {
    return this.activity.categories.length;
  }

  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    // Remembers the latest parent so each cell can be given its GridView. The cast assumes the
    // adapter is only attached to a GridView.
    this.parent = parent;
    ImageCell cell = null;
    if (convertView == null) {
      cell = (ImageCell)LayoutInflater.from(this.context).inflate(R.layout.category_fav_item, null);
      ImageView imageView = (ImageView)cell.findViewById(R.id.grid_image);
      cell.setLayoutParams(new AbsListView.LayoutParams(-2, -2));
      imageView.setScaleType(ImageView.ScaleType.CENTER);
    } else {
      cell = (ImageCell)convertView;
    }
    ImageView imageView = (ImageView)cell.findViewById(R.id.grid_image);
    cell.cellIndex = position;
    cell.grid = ((GridView)this.parent);
    cell.empty = false;
    imageView.setImageResource(R.drawable.fav_category);

    cell.setOnClickListener((View.OnClickListener)this.activity.context);
    cell.setDragDropListener((DragDropListener)this.activity.context);
    cell.setOnLongClickListener((View.OnLongClickListener)this.activity.context);
    // Comes after setOnClickListener because setting a click listener makes a view clickable.
    cell.setClickable(false);
    TextView name = (TextView)cell.findViewById(R.id.grid_text);
    Preference category = this.activity.categories[position];
    // A null entry leaves whatever tag and name a recycled cell already had.
    if (category != null) {
      cell.setTag(Integer.valueOf((int)category.id));
      name.setText(category.name);
    }
    return cell;
  }
}
