package com.drarolin.ifortzone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper base of the home screen's metro blocks.
 */
public class IfzViewFlipper extends ViewFlipper {

    public IfzViewFlipper(Context context) {
        super(context);
    }

    public IfzViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
