/*
 * A RelativeLayout header drawn like MetroLinearHeader: a ColorDrawable in the metro color from
 * PreferenceStore, with its alpha read from R.integer.alpha_header, and an isInEditMode that
 * always answers false.
 */
package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * MetroRelativeHeader class
 * 
 * 
 */
public class MetroRelativeHeader extends RelativeLayout {

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////// constructor/destructor //////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     * 
     * @param context
     *            object of context
     * @param attrs
     *            object of the attribute set
     */
    public MetroRelativeHeader(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The tag must be exactly "metroHeader" to get the header alpha; a different or null tag
        // falls back to alpha_pressed, because equals is called on the literal.
        setBackgroundDrawable(MetroDrawables.createHeaderBackground(context, "metroHeader"));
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
        // Always false, so edit-mode checks take the runtime path in previews too.
        return false;
    }

}
