package com.drarolin.ifortzone.dragdrop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Trash icon of a drag-and-drop screen: a cell dropped on it is handed to the drop listener for
 * removal.
 */
public class DeleteZone extends ImageView {
    private DragDropListener dropListener;

    public DeleteZone(Context context) {
        super(context);
    }

    public DeleteZone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DragDropListener listener) {
        dropListener = listener;
    }

    /** Called by the DragController when a cell is released over this view. */
    void onDrop(DragSource source) {
        if (dropListener == null) {
            return;
        }
        if (source instanceof TempCell) {
            dropListener.onTemplateDropped(source);
        } else {
            dropListener.onDropToDelete(source);
        }
    }
}
