package com.drarolin.ifortzone.dragdrop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * Category cell of the favourites grid: dropping it on another cell swaps the two, dropping it on
 * the DeleteZone removes it.
 */
public class ImageCell extends LinearLayout implements DragSource {
    public int cellIndex;
    public GridView grid;
    /** An empty cell holds no category and cannot be dragged. */
    public boolean empty = true;
    private DragDropListener dragDropListener;

    public ImageCell(Context context) {
        super(context);
    }

    public ImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragDropListener(DragDropListener listener) {
        dragDropListener = listener;
    }

    @Override
    public boolean allowDrag() {
        return !empty;
    }

    @Override
    public void setDragging(boolean dragging) {
    }

    @Override
    public void onDropCompleted(int targetPosition) {
        if (dragDropListener != null) {
            dragDropListener.swapItems(cellIndex, targetPosition);
        }
    }
}
