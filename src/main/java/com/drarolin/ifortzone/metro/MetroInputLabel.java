package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * MetroInputLabel element class
 * 
 * 
 */
public class MetroInputLabel extends TextView {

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
    public MetroInputLabel(final Context context, final AttributeSet attrs) {
        // defStyleAttr 0 means no theme default style is applied. The background replaces any
        // background set in XML.
        super(context, attrs, 0);

        // universal background
        setBackgroundDrawable(MetroDrawables.createBackground(context));
    }

}
