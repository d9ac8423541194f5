/*
 * A TextView title whose background is the theme's metro color at R.integer.alpha_pressed, the
 * same result MetroDrawables.createNavBackground returns, but built inline here.
 */
package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.util.PreferenceStore;

/**
 * MetroSettingTitle element class
 * 
 * 
 */
public class MetroSettingTitle extends TextView {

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
    public MetroSettingTitle(final Context context, final AttributeSet attrs) {
        // A default style attribute of 0 means no theme text view style is applied; only the XML
        // attrs style this title.
        super(context, attrs, 0);

        final int bgColor = new PreferenceStore(context).getDefaultMetroColor(context);
        final ColorDrawable colorDrawable = new ColorDrawable(bgColor);
        // The alpha goes on the drawable, not on the view, so only the background is translucent
        // and the text keeps full opacity.
        colorDrawable.setAlpha(context.getResources().getInteger(R.integer.alpha_pressed));

        setBackgroundDrawable(colorDrawable);
    }

}
