package com.drarolin.ifortzone.dragdrop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * Template cell of the flash book grid (root of flash_book_row): dropping it on another cell
 * swaps the two templates, dropping it on the DeleteZone removes it.
 */
public class TempCell extends LinearLayout implements DragSource {
    public int position;
    public GridView gridView;
    /** True while this cell is being dragged. */
    public boolean dragEnabled;
    private DragDropListener dragListener;

    public TempCell(Context context) {
        super(context);
    }

    public TempCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragListener(DragDropListener listener) {
        dragListener = listener;
    }

    @Override
    public boolean allowDrag() {
        return true;
    }

    @Override
    public void setDragging(boolean dragging) {
        dragEnabled = dragging;
    }

    @Override
    public void onDropCompleted(int targetPosition) {
        if (dragListener != null) {
            dragListener.swapTemplates(position, targetPosition);
        }
    }
}
