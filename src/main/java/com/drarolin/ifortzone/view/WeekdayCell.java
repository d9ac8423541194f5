/*
 * Calendar cell for a Monday-to-Friday day of the displayed month, drawn with NumberBadge's
 * default text colour.
 */
package com.drarolin.ifortzone.view;

import android.graphics.Rect;

import com.drarolin.ifortzone.model.NumberBadge;

final class WeekdayCell extends NumberBadge {

	final CalendarView calendarView;

	public WeekdayCell(CalendarView paramCalendarView, int paramInt, Rect paramRect, float paramFloat) {
		super(paramInt, paramRect, paramFloat, (byte) 0);
		calendarView = paramCalendarView;
	}
}
