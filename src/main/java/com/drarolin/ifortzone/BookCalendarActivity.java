package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.model.NumberBadge;
import com.drarolin.ifortzone.view.CalendarView;
import com.drarolin.ifortzone.view.OnDaySelectedListener;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 记账日历: a month grid marking the days with bookings, and the entries of the selected day.
 */
public class BookCalendarActivity extends IfzBaseActivity implements OnDaySelectedListener {

	final int bookRequestCode = 1;
	final int editRequestCode = 2;

	CalendarView calendarView;
	Animation nextAnimation;
	Animation previousAnimation;
	/** The selected day; it starts as today. */
	Date selectedDate;
	/** Entries of the selected day, shown by the adapter */
	List<Transaction> transactions = new ArrayList<Transaction>();
	/** Ids of the rows the adapter has bound */
	List<String> shownExpenseIds = new ArrayList<String>();
	/** Row last opened for editing */
	RelativeLayout selectedRow;

	private CalendarExpenseAdapter adapter;
	private TextView emptyView;

	/** Shrinks an entry's title to fit its column */
	final void fitTitleSize(TextView view) {
		fitTextToWidth(view, 120);
	}

	final void flipToNext() {
		calendarView.nextMonth();
		moveSelection();
	}

	final void flipToPrevious() {
		calendarView.previousMonth();
		moveSelection();
	}

	/** Keeps the selected day number in the month now shown, as the grid does. */
	private void moveSelection() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(selectedDate);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(calendarView.getYear(), calendarView.getMonth(), 1);
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		selectDate(new Date(calendar.getTimeInMillis()));
	}

	/** Loads the entries of the given day into the list. */
	private void selectDate(Date date) {
		selectedDate = date;
		transactions = BookingRepository.getBookingsOnDate(context, date);
		shownExpenseIds.clear();
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDaySelected(NumberBadge cell) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(calendarView.getYear(), calendarView.getMonth(), cell.getNumber());
		selectDate(new Date(calendar.getTimeInMillis()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A booking made or edited on another screen changes both the marks and the day's list.
		if ((requestCode == bookRequestCode || requestCode == editRequestCode) && resultCode == Activity.RESULT_OK) {
			calendarView.refresh();
		}
		selectDate(selectedDate);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.calendar;
		super.onCreate(savedInstanceState);
		calendarView = (CalendarView) findViewById(R.id.calendar_view);
		calendarView.setTitleView((TextView) findViewById(R.id.la_month));
		calendarView.setOnDaySelectedListener(this);
		nextAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
		previousAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
		emptyView = (TextView) findViewById(R.id.no_data);

		adapter = new CalendarExpenseAdapter(this, context);
		ListView list = (ListView) findViewById(R.id.ei_detail);
		list.setAdapter(adapter);

		((ImageView) findViewById(R.id.ar_last)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendarView.post(new CalendarFlipRunnable(BookCalendarActivity.this, false));
			}
		});
		((ImageView) findViewById(R.id.ar_next)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendarView.post(new CalendarFlipRunnable(BookCalendarActivity.this, true));
			}
		});
		findViewById(R.id.add_btn).setOnClickListener(new CalendarBookClickListener(this));

		selectDate(new Date(System.currentTimeMillis()));
	}
}
