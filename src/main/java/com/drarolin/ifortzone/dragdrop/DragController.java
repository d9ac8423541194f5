/*
 * Runs one drag at a time for a DragLayer. startDrag snapshots the picked-up view and records
 * where inside it the finger held it. The layer forwards its touches here, and drawDragView paints
 * the snapshot under the finger on each redraw. On release, drop gives the source to a visible
 * DeleteZone under the finger, or else to the grid position under it. endDrag then restores the
 * originator and clears the shared drag state. lastX and lastY are written by both the touch
 * handlers and startDrag, so a drag starts from the last recorded down point.
 */
package com.drarolin.ifortzone.dragdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Moves a picked-up cell with the finger over its DragLayer and, on release, hands the drop to
 * the DeleteZone under the finger or to the dragged cell with the grid position under the finger.
 */
public class DragController {
    /** The dragged view stays visible in its place while a copy follows the finger. */
    public static final int DRAG_ACTION = 1;
    /** The dragged view leaves its place while it follows the finger. */
    public static final int DRAG_ACTION_MOVE = 0;

    /**
     * Drawn with alpha 180 of 255, so the copy under the finger is partly see-through.
     */
    private final Paint dragPaint = new Paint();
    private DragLayer dragLayer;
    private boolean dragging;
    private DragSource dragSource;
    private View originator;
    private Bitmap dragBitmap;
    private float lastX;
    private float lastY;
    private float touchOffsetX;
    private float touchOffsetY;

    public DragController(Context context) {
        dragPaint.setAlpha(180);
    }

    public void setDragLayer(DragLayer layer) {
        dragLayer = layer;
    }

    /**
     * Does nothing without a layer or when the source refuses. A view with zero width or height is
     * dragged without a bitmap, so nothing follows the finger, but the drop still works.
     */
    public void startDrag(View v, DragSource source, Object info, int dragAction) {
        if (dragLayer == null || !source.allowDrag()) {
            return;
        }
        Rect rect = new Rect();
        v.getDrawingRect(rect);
        dragLayer.offsetDescendantRectToMyCoords(v, rect);
        // If the recorded down point lies outside the view, the grab point falls back to the
        // view's centre: a 100×60 view at (20, 40) gives (70, 70) and offsets 50 and 30.
        if (!rect.contains((int) lastX, (int) lastY)) {
            lastX = rect.centerX();
            lastY = rect.centerY();
        }
        touchOffsetX = lastX - rect.left;
        touchOffsetY = lastY - rect.top;
        dragBitmap = null;
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            dragBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(dragBitmap));
        }
        originator = v;
        dragSource = source;
        dragging = true;
        source.setDragging(true);
        // Only DRAG_ACTION_MOVE hides the view; endDrag shows it again.
        if (dragAction == DRAG_ACTION_MOVE) {
            v.setVisibility(View.INVISIBLE);
        }
        dragLayer.invalidate();
    }

    /**
     * Once dragging is true this returns true, so the layer takes the rest of the gesture and
     * later events go to onTouchEvent. A release seen here drops before ending, and endDrag does
     * nothing when no drag runs.
     */
    boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastX = ev.getX();
            lastY = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                drop(ev.getX(), ev.getY());
            }
            endDrag();
            break;
        case MotionEvent.ACTION_CANCEL:
            endDrag();
            break;
        default:
            break;
        }
        return dragging;
    }

    boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            lastX = ev.getX();
            lastY = ev.getY();
            dragLayer.invalidate();
            break;
        case MotionEvent.ACTION_UP:
            drop(ev.getX(), ev.getY());
            endDrag();
            break;
        case MotionEvent.ACTION_CANCEL:
            endDrag();
            break;
        default:
            break;
        }
        return true;
    }

    void drawDragView(Canvas canvas) {
        if (dragging && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, lastX - touchOffsetX, lastY - touchOffsetY, dragPaint);
        }
    }

    /**
     * The DeleteZone wins over the grid. Otherwise the point is shifted into the grid's
     * coordinates: with an unscrolled grid at (0, 200) in the layer, a release at (150, 260) asks
     * for the item at (150, 60). Outside the grid, with no grid, or between items, the position is
     * -1.
     */
    private void drop(float x, float y) {
        DeleteZone deleteZone = findDeleteZone(dragLayer, (int) x, (int) y);
        if (deleteZone != null) {
            deleteZone.onDrop(dragSource);
            return;
        }
        int position = -1;
        GridView gridView = dragLayer.getGridView();
        if (gridView != null) {
            Rect rect = new Rect();
            gridView.getDrawingRect(rect);
            dragLayer.offsetDescendantRectToMyCoords(gridView, rect);
            if (rect.contains((int) x, (int) y)) {
                position = gridView.pointToPosition((int) x - rect.left + gridView.getScrollX(), (int) y - rect.top + gridView.getScrollY());
            }
        }
        dragSource.onDropCompleted(position);
    }

    /**
     * Searches depth-first in child order. A child that is not VISIBLE is skipped along with its
     * whole subtree, and the first zone containing the point is returned.
     */
    private DeleteZone findDeleteZone(ViewGroup group, int x, int y) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof DeleteZone) {
                Rect rect = new Rect();
                child.getDrawingRect(rect);
                dragLayer.offsetDescendantRectToMyCoords(child, rect);
                if (rect.contains(x, y)) {
                    return (DeleteZone) child;
                }
            } else if (child instanceof ViewGroup) {
                DeleteZone found = findDeleteZone((ViewGroup) child, x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The guard makes a second call after a drop do nothing. Clearing the source and bitmap stops
     * drawDragView from painting.
     */
    private void endDrag() {
        if (!dragging) {
            return;
        }
        dragging = false;
        if (originator != null) {
            originator.setVisibility(View.VISIBLE);
        }
        dragSource.setDragging(false);
        originator = null;
        dragSource = null;
        dragBitmap = null;
        dragLayer.invalidate();
    }
}
