package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.drarolin.ifortzone.util.PreferenceStore;

/**
 * MetroTab element class
 * 
 * 
 */
public class MetroTab extends RadioButton {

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
    public MetroTab(final Context context, final AttributeSet attrs) {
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
    public MetroTab(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final int color = new PreferenceStore(context).getDefaultMetroColor(context);
        // The first matching state set wins. Checked or pressed shows the theme color, and
        // anything else is grey. The empty set matches every state, so it must stay last.
        final ColorStateList colorStateList = new ColorStateList(new int[][] { new int[] { android.R.attr.state_checked }, new int[] { android.R.attr.state_pressed }, new int[] {} },
                new int[] { color, color, Color.GRAY });
        setTextColor(colorStateList);
    }

}
