package com.drarolin.ifortzone.dragdrop;

/**
 * Listener of a drag-and-drop grid: the swaps of SwapListener, and the drop of a cell on the
 * DeleteZone (category cells: onDropToDelete, template cells: onTemplateDropped).
 */
public interface DragDropListener extends SwapListener {
    default void onDropToDelete(DragSource source) {
    }

    default void onTemplateDropped(DragSource source) {
    }
}
