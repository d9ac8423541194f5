package com.drarolin.ifortzone.dragdrop;

/**
 * Told when a dragged grid cell is dropped on another cell of the grid. A screen implements the
 * method its cells call: block and category cells call swapItems, template cells swapTemplates.
 * Positions are -1 when the drop hit no cell.
 */
public interface SwapListener {
    default void swapItems(int fromPosition, int toPosition) {
    }

    default void swapTemplates(int fromPosition, int toPosition) {
    }
}
