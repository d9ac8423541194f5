package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.util.PreferenceStore;

/**
 * Metro drawable
 * 
 * 
 */
public final class MetroDrawables {

    /**
     * Create background for MetroInputLabel
     * 
     * @param context
     *            context which contains overall information
     * 
     * @return Drawable object
     */
    public static Drawable createBackground(final Context context) {

        // different theme has different color
        final int color = new PreferenceStore(context).getDefaultMetroColor(context);

        // set background color
        final ColorDrawable colorDrawable = new ColorDrawable(color);
        // ColorDrawable.setAlpha scales the color's own alpha rather than replacing it, so the
        // result also depends on the stored theme color.
        colorDrawable.setAlpha(context.getResources().getInteger(R.integer.alpha_header));

        // A new drawable is built on every call, so views never share alpha or state through it.
        return colorDrawable;
    }

    /**
     * Create header background
     * 
     * @param context
     *            context which contains overall information
     * @param tag
     *            tag of header
     * 
     * @return Drawable object
     */
    public static Drawable createHeaderBackground(final Context context, final String tag) {

        // different theme has different color
        final int color = new PreferenceStore(context).getDefaultMetroColor(context);

        // set background color
        final Drawable background = new ColorDrawable(color);
        // Only the exact tag "metroHeader" picks the first resource. Any other tag, including
        // null, picks the second. Both header classes pass "metroHeader".
        final int alpha = ("metroHeader".equals(tag)) ? R.integer.alpha_header : R.integer.alpha_pressed;
        // The resource value must fall in 0 to 255. It scales the theme color's own alpha.
        background.setAlpha(context.getResources().getInteger(alpha));

        return background;
    }

    /**
     * Create navigation bar background
     * 
     * @param context
     *            context which contains overall information
     * 
     * @return Drawable object for the navigation bar
     */
    public static Drawable createNavBackground(final Context context) {

        // different theme has different color
        final int color = new PreferenceStore(context).getDefaultMetroColor(context);

        // set background color
        final ColorDrawable colorDrawable = new ColorDrawable(color);
        // Uses the same alpha resource as non-"metroHeader" headers and MetroSettingTitle. The
        // color is read fresh on each call.
        colorDrawable.setAlpha(context.getResources().getInteger(R.integer.alpha_pressed));

        return colorDrawable;
    }

}
