/*
 * Passes its touch events and drawing to a DragController, so a drag runs above its children. It
 * also holds the grid whose positions the controller resolves drops against.
 */
package com.drarolin.ifortzone.dragdrop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * Root of a drag-and-drop screen: takes the touch events while a cell is dragged and draws the
 * dragged cell over its children.
 */
public class DragLayer extends FrameLayout {
    private DragController dragController;
    private GridView gridView;

    public DragLayer(Context context) {
        super(context);
    }

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragController(DragController controller) {
        dragController = controller;
    }

    public void setGridView(GridView grid) {
        gridView = grid;
    }

    GridView getGridView() {
        return gridView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only while the controller reports a drag in progress, so ordinary taps and
        // scrolls still reach the children.
        return dragController != null && dragController.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragController != null && dragController.onTouchEvent(ev)) {
            return true;
        }
        // Without a drag, FrameLayout's own touch handling applies.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first and the dragged copy after them, so the copy appears on top.
        super.dispatchDraw(canvas);
        if (dragController != null) {
            dragController.drawDragView(canvas);
        }
    }
}
