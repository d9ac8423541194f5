package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * MetroSpinner element class
 * 
 * 
 */
public class MetroSpinner extends Spinner {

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
    public MetroSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // universal background
        setBackgroundDrawable(DimmedStateDrawable.create(context));
    }

}
