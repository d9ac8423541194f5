package com.drarolin.ifortzone.view;

import com.drarolin.ifortzone.model.NumberBadge;

/**
 * Interface for listener wanting to listen to the selection of a day
 *
 */
public abstract interface OnDaySelectedListener {

    /**
     * Notifies the listener that a day is selected
     *
     * @param cell
     *            NumberBadge representing the day
     */
    public abstract void onDaySelected(NumberBadge cell);
}
