package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Option block for Metro components
 * 
 * 
 */
public class MetroOptionBlock extends RelativeLayout {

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
    public MetroOptionBlock(final Context context, final AttributeSet attrs) {
        // Passing 0 as defStyle means no theme default style applies when this block is inflated
        // from XML.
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
    public MetroOptionBlock(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // dimmed state background
        final Drawable background = DimmedStateDrawable.create(context);
        // Replaces any XML background. Dimmed state gives alpha 140 at rest and 220 when pressed,
        // using the theme color read at construction.
        setBackgroundDrawable(background);
    }

}
