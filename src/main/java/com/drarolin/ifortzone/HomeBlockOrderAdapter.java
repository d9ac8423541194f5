/*
 * Grid adapter for HomeBlockOrderActivity that builds one BlockCell for each entry of the
 * activity's blockOrder array. Each cell is told its position and grid, has its dragging flag
 * cleared, and takes the activity's context as its click, long-click and drag-drop listener, so
 * that context must implement all three interfaces or the casts fail. Each label and image comes
 * from the resource ids that HomeBlockOrderActivity.getBlockResources returns for that block.
 */
package com.drarolin.ifortzone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolin.ifortzone.dragdrop.BlockCell;
import com.drarolin.ifortzone.dragdrop.DragDropListener;

import java.util.HashMap;

final class HomeBlockOrderAdapter extends BaseAdapter {
    final HomeBlockOrderActivity activity;
    /**
     * Last parent ViewGroup passed to getView; null until the first cell is bound.
     */
    public ViewGroup parent = null;

    public HomeBlockOrderAdapter(HomeBlockOrderActivity homeBlockOrderActivity) {
        this.activity = homeBlockOrderActivity;
    }

    @Override
    public final int getCount() {
        // The count is read from blockOrder's current length on every call.
        return this.activity.blockOrder.length;
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        this.parent = parent;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        BlockCell rootView;
        ImageView blockImage;
        if (convertView == null) {
            rootView = (BlockCell) inflater.inflate(R.layout.staggered_cell, null);
            blockImage = (ImageView) rootView.findViewById(R.id.block_image);
            // -2 is WRAP_CONTENT in both directions, so a new cell keeps its inflated size, and
            // its image is centred without scaling.
            rootView.setLayoutParams(new AbsListView.LayoutParams(-2, -2));
            blockImage.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            rootView = (BlockCell) v;
            blockImage = (ImageView) rootView.findViewById(R.id.block_image);
        }
        // Position, grid and dragging flag are reset on every bind because a recycled cell may
        // still carry values from another position or from an unfinished drag.
        rootView.position = position;
        rootView.gridView = (GridView) parent;
        rootView.dragging = false;
        rootView.setOnClickListener((View.OnClickListener) this.activity.context);
        rootView.setDragDropListener((DragDropListener) this.activity.context);
        rootView.setOnLongClickListener((View.OnLongClickListener) this.activity.context);
        // The map holds resource ids under the keys BLOCK_NAME and BLOCK_IMAGE; the resolved name
        // becomes both the cell's tag and its label.
        HashMap<String, Integer> resources = HomeBlockOrderActivity.getBlockResources(this.activity.blockOrder[position]);
        String name = this.activity.resources.getString(resources.get("BLOCK_NAME").intValue());
        TextView blockNameText = (TextView) rootView.findViewById(R.id.block_name);
        if (resources != null) {
            rootView.setTag(name);
            blockNameText.setText(name);
            blockImage.setBackgroundDrawable(this.activity.resources.getDrawable(resources.get("BLOCK_IMAGE").intValue()));
        }
        return rootView;
    }
}
