package com.drarolin.ifortzone.dragdrop;

/**
 * A grid cell that can be picked up by the DragController.
 */
public interface DragSource {
    /** Whether this cell may be dragged now. */
    boolean allowDrag();

    /** Called with true when the drag of this cell starts and with false when it ends. */
    void setDragging(boolean dragging);

    /** Dropped on the cell at targetPosition of its grid; -1 when the drop hit no cell. */
    void onDropCompleted(int targetPosition);
}
