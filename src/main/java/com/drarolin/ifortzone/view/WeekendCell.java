/*
 * Calendar cell for a Saturday or Sunday of the displayed month, whose text colour is changed to
 * tell weekend days apart.
 */
package com.drarolin.ifortzone.view;

import android.graphics.Rect;

import com.drarolin.ifortzone.model.NumberBadge;

final class WeekendCell extends NumberBadge {
	final CalendarView calendarView;
	public WeekendCell(CalendarView paramCalendarView, int paramInt, Rect paramRect, float paramFloat) {
		super(paramInt, paramRect, paramFloat, (byte) 0);
		calendarView = paramCalendarView;
	    textPaint.setColor(0xFF936748);
	}
}
