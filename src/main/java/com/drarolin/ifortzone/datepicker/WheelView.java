/*
 * Draws five rows of adapter strings, with the current item centred in a shaded band. Vertical
 * drags build up a pixel offset, and each full row height of it turns the wheel by one item.
 * setCurrentItem wraps or clamps the index and notifies listeners only when the index changes.
 * Touches are ignored until setAdapter is called. With setDayStyle and setYearMonth, each day also
 * shows its weekday.
 */
package com.drarolin.ifortzone.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A vertical wheel of items. Dragging turns it one item per row height, a tap above or below the
 * middle row turns it by one; the middle row is the current item.
 */
public class WheelView extends View {
	/**
	 * Sets the measured height to five rows. onDraw loops rows -3..3, one extra on each side, so
	 * rows sliding in during a drag are already drawn.
	 */
	private static final int VISIBLE_ITEMS = 5;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday.
	 */
	private static final String[] WEEKDAYS = { "日", "一", "二", "三", "四", "五", "六" };

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private boolean dayStyle = false;
	/**
	 * A value of -1 means unset; itemText adds a weekday only once both year and month are set.
	 * month goes straight to Calendar.set, so it is zero-based.
	 */
	private int year = -1;
	private int month = -1;
	private final List<OnWheelValueListener> valueListeners = new ArrayList<OnWheelValueListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	/**
	 * Row height in pixels. It is also the drag distance per item and the base of the tap
	 * tolerance.
	 */
	private int itemHeight;
	private float lastY;
	/**
	 * The drag start position, compared on release to tell a tap from a drag.
	 */
	private float downY;
	/**
	 * Dragged pixels not yet turned into an item change. Moves keep it strictly between
	 * -itemHeight and itemHeight, and release resets it to 0.
	 */
	private float scrollOffset = 0;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts dp to pixels; density 2 gives 40px text and 80px rows.
		float density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextSize(20 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		bandPaint.setColor(0x3033B5E5);
		itemHeight = (int) (40 * density);
	}

	public final void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter list (e.g. fewer days in the month) keeps the index inside it.
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		// Re-measure, because the width depends on the widest item text.
		requestLayout();
		invalidate();
	}

	public final void setCyclic() {
		this.cyclic = true;
	}

	/** Day items also show the weekday of the year and month given by setYearMonth. */
	public final void setDayStyle() {
		this.dayStyle = true;
	}

	/** List items are drawn smaller, so longer names fit. */
	public final void setListStyle() {
		// Each call shrinks the text by another 20%, e.g. 20dp to 16dp.
		textPaint.setTextSize(textPaint.getTextSize() * 0.8f);
	}

	public final void setYearMonth(int year, int month) {
		this.year = year;
		this.month = month;
		invalidate();
	}

	public final void addValueListener(OnWheelValueListener listener) {
		valueListeners.add(listener);
	}

	public final int getCurrentItem() {
		return currentItem;
	}

	public final void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	public final void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (cyclic) {
			// The second modulo lifts negative results into range: index -1 with count 12 gives -1
			// % 12 = -1, then +12 = 11, then 11 % 12 = 11.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(count - 1, index));
		}
		if (index != currentItem) {
			currentItem = index;
			for (OnWheelValueListener listener : valueListeners) {
				listener.onValueChanged(currentItem);
			}
		}
		invalidate();
	}

	private String itemText(int index) {
		String text = adapter.getItem(index);
		if (dayStyle && year >= 0 && month >= 0) {
			Calendar cal = Calendar.getInstance();
			// Index 0 is day 1 of the month.
			cal.set(year, month, index + 1);
			text = text + " " + WEEKDAYS[cal.get(Calendar.DAY_OF_WEEK) - 1];
		}
		return text;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				width = Math.max(width, (int) textPaint.measureText(itemText(i)));
			}
		}
		// Adds half a row height as horizontal room around the widest text.
		width += getPaddingLeft() + getPaddingRight() + itemHeight / 2;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, bandPaint);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Ascent is negative, so this shifts the baseline down by half the glyph height, centring
		// the text on the row.
		float baseline = -(fm.ascent + fm.descent) / 2;
		for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
			int index = currentItem + row;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			textPaint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
			// With 80px rows and a drag offset of 30, row -1 is drawn at centerY - 50 plus the
			// baseline shift.
			float y = centerY + row * itemHeight + scrollOffset + baseline;
			canvas.drawText(itemText(index), getWidth() / 2f, y, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			downY = lastY;
			// Stops an enclosing scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging down gives a positive offset, which reveals earlier items and so lowers the
			// index.
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// Each full row dragged turns the wheel by one item.
			while (scrollOffset >= itemHeight) {
				scrollOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollOffset <= -itemHeight) {
				scrollOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Movement under a quarter row (20px at 80px rows) counts as a tap.
			if (Math.abs(event.getY() - downY) < itemHeight / 4) {
				// A tap on a row above or below the middle turns the wheel towards it.
				int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
				if (rows != 0) {
					setCurrentItem(currentItem + rows);
				}
			} else if (scrollOffset > itemHeight / 2) {
				setCurrentItem(currentItem - 1);
			} else if (scrollOffset < -itemHeight / 2) {
				setCurrentItem(currentItem + 1);
			}
			scrollOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
