/*
 * Gives a calculator operator Button the shared DimmedStateDrawable background, the same one
 * MetroBlock, MetroSpinner and MetroOptionBlock use.
 */
package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Calculator operator button
 * 
 * 
 */
public class MetroOprButton extends Button {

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
    public MetroOprButton(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);

        // Alpha is 220 while pressed and 140 for any other non-empty state set; it is set after
        // super, so it overrides any XML background.
        setBackgroundDrawable(DimmedStateDrawable.create(ctx));
    }
}
