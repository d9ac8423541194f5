package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * MetroButton element class
 * 
 * 
 */
public class MetroButton extends LinearLayout {

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////// constructor/destructor //////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     * 
     * @param context
     *            object of context
     * @param attrs
     *            object of attributes
     */
    public MetroButton(final Context context, final AttributeSet attrs) {
        // The theme color is read once here. A later preference change does not reach buttons that
        // already exist. Bright state gives alpha 220 at rest and 255 when pressed.
        super(context, attrs);

        // universal background
        setBackgroundDrawable(BrightStateDrawable.create(context));
    }

}
