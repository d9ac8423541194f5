/*
 * Gives a dark calculator Button the BrightStateDrawable background in the theme's metro color,
 * which MetroButton also uses.
 */
package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Calculator dark button
 * 
 * 
 */
public class MetroOprDarkButton extends Button {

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
    public MetroOprDarkButton(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);

        // Pressed shows full opacity (alpha 255) and any other non-empty state set shows 220, so
        // this button stays more opaque than the dimmed operator button.
        setBackgroundDrawable(BrightStateDrawable.create(ctx));
    }
}
