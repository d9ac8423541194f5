/*
 * A LinearLayout whose background is the theme's metro color at the header alpha, and which
 * reports itself as never being in edit mode.
 */
package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * MetroLinearHeader class
 * 
 * 
 */
public class MetroLinearHeader extends LinearLayout {

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////// constructor/destructor //////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Advanced constructor
     * 
     * @param context
     *            object of context
     * @param attrs
     *            object of attributes
     */
    public MetroLinearHeader(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Passing the "metroHeader" tag makes createHeaderBackground pick R.integer.alpha_header;
        // any other tag would get alpha_pressed.
        setBackgroundDrawable(MetroDrawables.createHeaderBackground(context, "metroHeader"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#isInEditMode()
     */
    @Override
    public boolean isInEditMode() {
        // Always false, so checks of isInEditMode take the runtime path even in a layout preview.
        return false;
    }
}
