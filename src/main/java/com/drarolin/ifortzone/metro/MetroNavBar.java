/*
 * A RelativeLayout for navigation bars: its background is a ColorDrawable in the theme's metro
 * color with R.integer.alpha_pressed, built by MetroDrawables.createNavBackground, and it never
 * reports edit mode.
 */
package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Navigation bar for Metro components
 * 
 * 
 */
public class MetroNavBar extends RelativeLayout {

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
    public MetroNavBar(final Context context, final AttributeSet attrs) {
        // A default style attribute of 0 means no theme default style applies, so only the XML
        // attrs style this view.
        super(context, attrs, 0);

        // universal background
        setBackgroundDrawable(MetroDrawables.createNavBackground(context));
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////// public methods //////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#isInEditMode()
     */
    @Override
    public boolean isInEditMode() {
        // Unconditionally false, so any isInEditMode check treats this view as running in the app,
        // even inside a layout preview.
        return false;
    }

}
