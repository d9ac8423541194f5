/*
 * A grid cell that always allows dragging and stores its own grid position. When a drop onto it
 * completes, onDropCompleted passes its position and the target position to the listener's
 * swapItems. The dragging flag is only stored here.
 */
package com.drarolin.ifortzone.dragdrop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * Cell of the home tile order grid (root of staggered_cell): dropping it on another cell swaps
 * the two tiles.
 */
public class BlockCell extends LinearLayout implements DragSource {
    public int position;
    public GridView gridView;
    public boolean dragging;
    private DragDropListener dragDropListener;

    public BlockCell(Context context) {
        super(context);
    }

    public BlockCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragDropListener(DragDropListener listener) {
        dragDropListener = listener;
    }

    @Override
    public boolean allowDrag() {
        return true;
    }

    @Override
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    @Override
    public void onDropCompleted(int targetPosition) {
        // Without a listener, a drop does nothing. The source index is taken from position, so it
        // must match the cell's current place in the grid.
        if (dragDropListener != null) {
            dragDropListener.swapItems(position, targetPosition);
        }
    }
}
