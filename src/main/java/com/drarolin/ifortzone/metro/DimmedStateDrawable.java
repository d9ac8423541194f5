package com.drarolin.ifortzone.metro;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

import com.drarolin.ifortzone.util.PreferenceStore;

/**
 * Dimmed state drawable
 * 
 * 
 */
public final class DimmedStateDrawable extends StateListDrawable {

    /**
     * Create function which produces the required common drawable
     * 
     * @param context
     *            context which contains overall information
     * 
     * @return an required Drawable
     */
    public static DimmedStateDrawable create(final Context context) {

        // different theme has different color
        final int color = new PreferenceStore(context).getDefaultMetroColor(context);

        final DimmedStateDrawable stateDrawable = new DimmedStateDrawable();

        // set pressed style
        final ColorDrawable colorDrawable = new ColorDrawable(color);
        // Only one layer is registered. The entry is tagged pressed, but it is shown in every
        // state.
        stateDrawable.addState(new int[] { android.R.attr.state_pressed }, colorDrawable);

        // default style
        stateDrawable.selectDrawable(0);

        // onStateChange below never calls super, so the selection made here is never changed. Only
        // alpha varies with state.
        return stateDrawable;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////////////// protected methods ////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected final boolean onStateChange(final int[] stateSet) {
        // A pressed state anywhere in the set wins because of the break. Other states only set the
        // resting alpha of 140. An empty set leaves alpha unchanged.
        for (final int state : stateSet) {
            if (state == android.R.attr.state_pressed) {
                setAlpha(220);
                break;
            } else {
                setAlpha(140);
            }
        }

        // Always reports a change, so the view redraws on every state change.
        return true;
    }
}
