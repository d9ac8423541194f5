/*
 * Calendar cell for days from the previous or next month, drawn with its own fixed text colour so
 * they stand apart from the month's days.
 */
package com.drarolin.ifortzone.view;

import android.graphics.Rect;

import com.drarolin.ifortzone.model.NumberBadge;

public final class OutsideMonthCell extends NumberBadge {
	final CalendarView calendarView;
	public OutsideMonthCell(CalendarView paramCalendarView, int paramInt, Rect paramRect, float paramFloat) {
		super(paramInt, paramRect, paramFloat, (byte) 0);
		calendarView = paramCalendarView;
		textPaint.setColor(0xFFCCCCCC);
	}
}
