package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarolin.ifortzone.util.PreferenceStore;

/**
 * MetroTitle element class
 * 
 * 
 */
public class MetroTitle extends TextView {

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////// constructor/destructor //////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Brief constructor
     * 
     * @param context
     *            object of context
     * @param attrs
     *            object of attributes
     */
    public MetroTitle(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Advanced constructor
     * 
     * @param context
     *            object of context
     * @param attrs
     *            object of attributes
     * @param defStyle
     *            object of style
     */
    public MetroTitle(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // different theme has different text color
        final int color = new PreferenceStore(context).getDefaultMetroColor(context);

        // The text color is read once at construction. Existing titles keep it after a theme
        // change.
        setTextColor(color);
    }

}
