/*
 * Supplies grid cells for FlashBookActivity, one for each entry in its templates list. Each cell
 * is a TempCell bound to its position and grid, with dragging turned off. The activity's context
 * is set as the cell's click, drag and long-click handler. The cell shows the template name, which
 * is also stored as its tag, and an icon chosen from the template's type text.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolin.ifortzone.dragdrop.DragDropListener;
import com.drarolin.ifortzone.dragdrop.TempCell;
import com.drarolin.ifortzone.model.FlashBookItem;

final class FlashBookAdapter extends BaseAdapter
{
    final FlashBookActivity activity;

    public FlashBookAdapter(FlashBookActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // The count is read live from the activity's templates list.
        return this.activity.templates.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the template, so callers must index templates
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Holds the parent of the most recent getView call and is overwritten on every call.
     */
    public ViewGroup parent = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        this.parent = parent;

        LayoutInflater mInflater = (LayoutInflater) this.activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        TempCell cell = null;

        if (convertView == null)
        {
            // Inflated without a parent, so the grid layout params are set on the cell explicitly.
            cell = (TempCell) mInflater.inflate(R.layout.flash_book_row, null);
            ImageView image = (ImageView) cell.findViewById(R.id.flash_book_row_icon);
            cell.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));

            image.setScaleType(ImageView.ScaleType.CENTER);
        }
        else
        {
            cell = (TempCell) convertView;
        }

        // Looked up again outside the branch so that recycled cells also get their icon updated.
        ImageView image = (ImageView) cell.findViewById(R.id.flash_book_row_icon);
        // Position and grid are set again on every call because a recycled cell may have shown a
        // different index.
        cell.position = position;
        cell.gridView = (GridView) parent;
        cell.dragEnabled = false;
        // These casts throw ClassCastException unless the activity's context implements
        // OnClickListener, DragDropListener and OnLongClickListener.
        cell.setOnClickListener((OnClickListener)this.activity.context);
        cell.setDragListener((DragDropListener)this.activity.context);
        cell.setOnLongClickListener((OnLongClickListener)this.activity.context);

        // 绑定默认显示
        TextView name = (TextView) cell.findViewById(R.id.flash_book_title_text);

        FlashBookItem book = (FlashBookItem) this.activity.templates.get(position);
        // A null entry skips binding, and the cell keeps the name, tag and icon it already had.
        if (book != null)
        {
            // The tag carries the template name for whichever listener handles the cell.
            cell.setTag(book.name);
            name.setText(book.name);

            // 绘制记账图标
            if (book.type.indexOf(this.activity.resources.getString(R.string.userguide_expenses)) >= 0)
            {
                // The first match wins: expense is checked before income, then transfer. A
                // type matching none leaves the icon unchanged.
                image.setImageResource(R.drawable.pic_outbank);
            }
            else if (book.type.indexOf(this.activity.resources.getString(R.string.userguide_income)) >= 0)
            {
                // indexOf matches the label anywhere in the type text. For example, a type that
                // contains both the expense and the income labels gets the expense icon.
                image.setImageResource(R.drawable.pic_inbank);
            }
            else if (book.type.indexOf(this.activity.resources.getString(R.string.userguide_transfer)) >= 0)
            {
                image.setImageResource(R.drawable.pic_inout);
            }
        }

        return cell;
    }
}
