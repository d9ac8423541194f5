/*
 * Gives a calculator Button a background in the theme's metro color from MutedStateDrawable, whose
 * alpha drops to 140 while pressed and stays 220 otherwise, the reverse of the dimmed drawable.
 */
package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Calculator button element
 * 
 * 
 */
public class MetroCalcButton extends Button {

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////// constructor/destructor //////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     * 
     * @param ctx
     *            context object
     * @param attrs
     *            attributes object
     */
    public MetroCalcButton(final Context ctx, final AttributeSet attrs) {
        // The background is set after super, so it replaces any background the XML attributes or
        // style supplied.
        super(ctx, attrs);

        // universal background
        setBackgroundDrawable(MutedStateDrawable.create(ctx));
    }
}
