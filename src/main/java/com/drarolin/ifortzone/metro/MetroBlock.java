package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;

import com.drarolin.ifortzone.view.IfzViewFlipper;

/**
 * MetroBlock element class
 * 
 * 
 */
public class MetroBlock extends IfzViewFlipper {

    /**
     * Delay in milliseconds, read by callers through getDelayMillis. It is 5000 until
     * useShortDelay is called.
     */
    private int delayMillis = 5000;

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////// constructor/destructor //////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor
     * 
     * @param context
     *            object of context
     */
    public MetroBlock(final Context context) {
        this(context, null);
    }

    /**
     * Advanced constructor
     * 
     * @param context
     *            object of context
     * @param attrs
     *            object of attributes
     */
    public MetroBlock(final Context context, final AttributeSet attrs) {
        // Padding and background are applied after the superclass reads XML attributes, so they
        // replace any values set in layout files.
        super(context, attrs);

        // universal padding
        setPadding(0, 5, 0, 5);
        // universal background
        setBackgroundDrawable(DimmedStateDrawable.create(context));
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////// public methods //////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * switch to the shorter delay
     */
    public final void useShortDelay() {
        // Nothing shown here restores the 5000 ms default once this has been called.
        delayMillis = 3000;
    }

    /**
     * @return the delayMillis
     */
    public final int getDelayMillis() {
        return delayMillis;
    }

}
