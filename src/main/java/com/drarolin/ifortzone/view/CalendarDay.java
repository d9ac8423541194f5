/*
 * Holds one grid slot of the month view: its day number and whether it falls in the displayed
 * month. The two-argument constructor marks the day as outside the month.
 */
package com.drarolin.ifortzone.view;

final class CalendarDay {
	final CalendarView calendarView;
    public int day;

    public boolean inMonth;

    public CalendarDay(CalendarView paramCalendarView, int paramInt) {
    	this(paramCalendarView, paramInt, false);
    }

    public CalendarDay(CalendarView paramCalendarView, int paramInt, boolean paramBoolean) {
    	this.calendarView = paramCalendarView;
    	this.day = paramInt;
        this.inMonth = paramBoolean;
    }
}
