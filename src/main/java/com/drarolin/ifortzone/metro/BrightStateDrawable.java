package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

import com.drarolin.ifortzone.util.PreferenceStore;

/**
 * Bright state drawable
 * 
 * 
 */
public final class BrightStateDrawable extends StateListDrawable {

    /**
     * Create function which produces the required common drawable
     * 
     * @param context
     *            context which contains overall information
     * 
     * @return an required Drawable
     */
    public static BrightStateDrawable create(final Context context) {

        // different theme has different color
        final int color = new PreferenceStore(context).getDefaultMetroColor(context);

        final BrightStateDrawable stateDrawable = new BrightStateDrawable();

        // set pressed style
        final ColorDrawable colorDrawable = new ColorDrawable(color);
        // Only one layer is registered. Its pressed tag does not limit when it shows.
        stateDrawable.addState(new int[] { android.R.attr.state_pressed }, colorDrawable);

        // default style
        stateDrawable.selectDrawable(0);

        // onStateChange below never calls super, so this selection stays fixed. Only alpha follows
        // the state.
        return stateDrawable;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////////////// protected methods ////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected final boolean onStateChange(final int[] stateSet) {
        // A pressed state anywhere in the set gives 255 and stops the loop. Other states give 220.
        // An empty set leaves alpha as it was.
        for (final int state : stateSet) {
            if (state == android.R.attr.state_pressed) {
                setAlpha(255);
                break;
            } else {
                setAlpha(220);
            }
        }

        // Always reports a change, so every state change forces a redraw.
        return true;
    }
}
