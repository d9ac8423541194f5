/*
 * ProgressBar that carries an integer state tag, one of the STATE_ constants by convention. Both
 * constructors start it at STATE_IDLE, and callers set and read it; the tag does not change how
 * the bar draws.
 */
package com.drarolin.ifortzone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class IfProgressBar extends ProgressBar {
	public static int STATE_IDLE = 0;
	public static int STATE_LOADING = 1;
	public static int STATE_DONE = 2;
	public static int STATE_ERROR = 3;
	
	private int state = 0;

	public IfProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		state = STATE_IDLE;
	}

	public IfProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		state = STATE_IDLE;
	}

	public final int getState() {
		return this.state;
	}
	
	public final void setState(int state) {
		this.state = state;
	}
}
