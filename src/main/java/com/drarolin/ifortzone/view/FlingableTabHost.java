/*
 * TabHost that watches touches for flings. It loads slide animations for both directions and feeds
 * every intercepted event to a GestureDetector built around a TabFlingListener. The clamp helper
 * keeps an index within bounds.
 */
package com.drarolin.ifortzone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import com.drarolin.ifortzone.R;

public class FlingableTabHost extends TabHost {

	GestureDetector gestureDetector;
	
    public FlingableTabHost(Context context, AttributeSet attr) {
        super(context, attr);
        // The "next" pair slides content in and out to the left; the "prev" pair slides it to the
        // right.
        nextInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        nextOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
        prevInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        prevOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
        // The fling threshold is ten times the platform's scaled minimum fling velocity.
        int threshold = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 10;
        gestureDetector = new GestureDetector(new TabFlingListener(this, threshold));
    }
        
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event goes to the detector, but interception is never claimed, so child views
        // still receive all touches.
        if (gestureDetector.onTouchEvent(event)) {
            return false;
        } 
        return false;
	}

    Animation nextInAnimation;
    Animation nextOutAnimation;
    Animation prevInAnimation;
    Animation prevOutAnimation;
    
    /**
     * Limits value to the range 0 to maximumValue, so clamp(-3, 4) is 0, clamp(7, 4) is 4 and
     * clamp(2, 4) is 2.
     */
    public static int clamp(int value, int maximumValue) {
        if (value < 0) {
            return 0;
        }
        else if (value > maximumValue) {
            return maximumValue;
        }
        else {
            return value;
        }
    }
}
