/*
 * Gallery whose flings carry no horizontal momentum, so a swipe does not scroll the strip past
 * many items.
 */
package com.drarolin.ifortzone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class IfzGallery extends Gallery {

    public IfzGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onFling(MotionEvent paramMotionEvent1,
    		MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
    	// Passing 0 as the x velocity cancels the horizontal fling while the other arguments go
    	// through unchanged, and returning true marks the fling as handled.
    	super.onFling(paramMotionEvent1, paramMotionEvent2, 0.0F, paramFloat2);
    	return true;
    }
}
