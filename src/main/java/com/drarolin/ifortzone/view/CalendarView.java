/*
 * Draws a 6×7 month grid of NumberBadge cells on an ImageView. updateCells rebuilds every cell
 * from MonthDisplayHelper and decorates it with booking markers, credit-card billing days, the
 * today border and the carried-over selection, then sizes the view. onLayout, month navigation and
 * refresh all call updateCells, and onDraw only paints the cells it built. Touches move the
 * selection and report the chosen cell to the OnDaySelectedListener.
 */
package com.drarolin.ifortzone.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.model.NumberBadge;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends ImageView {

    /**
     * These grid metrics are static, so every CalendarView shares them; onLayout later overwrites
     * cellWidth from the view's width.
     */
    private static int cellWidth;
    private static int cellHeight;
    private static int gridTop;
    private static int gridLeft;
    private static float textSize;
    private Context context;
    private Resources resources;
    private Drawable markerDrawable;
    private OnDaySelectedListener listener;

    private Calendar calendar;
    private MonthDisplayHelper monthHelper;
    private NinePatchDrawable selectedBackground;
    private NinePatchDrawable todayBackground;
    private TextView titleView;

    /** NumberBadges holding the day numbers */
    private NumberBadge[][] cells = new NumberBadge[6][7];
    private NumberBadge todayCell;

    /** NumberBadge currently selected */
    private NumberBadge selectedCell;

    /**
     * Height for a five-row month, multiplied by screen density in updateCells.
     */
    private int baseHeight = 200;
    private float density = 0;

    public CalendarView(Context context, AttributeSet attr) {
    	this(context, attr, 0);
    }

    public CalendarView(Context context, AttributeSet attr, int defStyle) {
    	super(context, attr, defStyle);
    	this.context = context;
    	resources = getResources();

    	markerDrawable = resources.getDrawable(R.drawable.marker);

        calendar = Calendar.getInstance();
        cellWidth = (int) resources.getDimension(R.dimen.cell_width);
        cellHeight = (int) resources.getDimension(R.dimen.cell_height);
        gridTop = (int) resources.getDimension(R.dimen.vertical_spacing);
        gridLeft = (int) resources.getDimension(R.dimen.horizontal_spacing);
        textSize = resources.getDimension(R.dimen.text_size);
        // Starts on the current year and month; the two-argument MonthDisplayHelper constructor
        // begins weeks on Sunday.
        monthHelper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        selectedBackground = (NinePatchDrawable) resources.getDrawable(R.drawable.red_border);
        todayBackground = (NinePatchDrawable) resources.getDrawable(R.drawable.blue_border);
        // Placeholder title so that updateCells can set text before setTitleView supplies the
        // visible one.
        titleView = new TextView(context, attr, defStyle);

        density = resources.getDisplayMetrics().density ;
    }

    /**
     * Returns a square of side margin centred horizontally in the cell, with its centre three
     * quarters of the way down. For a 40×40 cell at (0,0) and margin 10 this gives (15,25,25,35).
     */
    private static Rect markerBounds(NumberBadge cell, int margin) {
        return new Rect(cell.getBounds().left + cellWidth / 2 - margin / 2, cell
                .getBounds().top + cellHeight * 3 / 4 - margin / 2,
                cell.getBounds().left + cellWidth / 2 + margin / 2, cell
                        .getBounds().top
                        + cellHeight * 3 / 4 + margin / 2);
    }

    /** Populate the grid of days */
    private void updateCells() {
        CalendarDay[][] days = new CalendarDay[6][7];

        for (int w = 0; w < days.length; ++w) {
            // Returns seven day numbers for row w, including those of the previous or next month,
            // which isWithinCurrentMonth tells apart.
            int[] daysInWeek = monthHelper.getDigitsForRow(w);

            for (int i = 0; i < daysInWeek.length; ++i) {
                if (monthHelper.isWithinCurrentMonth(w, i)) {
                	days[w][i] = new CalendarDay(this, daysInWeek[i], true);
                } else {
                	days[w][i] = new CalendarDay(this, daysInWeek[i]);
                }
            }
        }

        titleView.setText(monthHelper.getYear() + resources.getString(R.string.year) + (monthHelper.getMonth() + 1) + resources.getString(R.string.month));
        List<Integer> bookingDays = BookingRepository.getBookingDaysInMonth(getContext(), monthHelper.getYear(), monthHelper.getMonth());
        List<CreditCard> cardList = CreditcardBills
				.listCreditcards(context, -1L);
        // Billing days of every card are gathered, so a card whose day is 31 marks nothing in
        // shorter months.
        List<Integer> cardDays = new ArrayList<Integer>();
        for (CreditCard card : cardList) {
            cardDays.add(card.billingDay);
        }
        Calendar calendar = Calendar.getInstance();
        int today;
        // today stays 0 outside the current month, and since no cell has day 0, no cell gets the
        // today border.
        if ((monthHelper.getYear() != calendar.get(Calendar.YEAR))
                || (monthHelper.getMonth() != calendar.get(Calendar.MONTH))) {
            today = 0;
        } else {
            today = calendar.get(Calendar.DAY_OF_MONTH);
        }

        todayCell = null;
        // The same Rect is moved across the grid, and each cell receives its own copy so that
        // later moves do not shift cells already built.
        Rect rect = new Rect(gridLeft, gridTop, cellWidth + gridLeft, cellHeight + gridTop);

        for (int w = 0; w < cells.length; ++w) {
            for (int col = 0; col < cells[w].length; ++col) {
                if (days[w][col].inMonth) {
                    // Column 0 is Sunday and column 6 is Saturday under the helper's Sunday-first
                    // week.
                    if (col == 0 || col == 6) {
                        cells[w][col] = new WeekendCell(this, days[w][col].day, new Rect(rect), textSize);
                    } else {
                        cells[w][col] = new WeekdayCell(this, days[w][col].day, new Rect(rect), textSize);
                    }
                    // A previous selection with the same day number is re-highlighted in the new
                    // grid, together with the shared bottom marker if that day has a booking.
                    if (selectedCell != null
                            && selectedCell.getNumber() == days[w][col].day) {
                        cells[w][col].setBackground(selectedBackground);
                        cells[w][col].selected = true;
                        if (bookingDays.contains(days[w][col].day)) {
                        	// markerDrawable is a single shared instance, so only one cell at a
                        	// time can show it at the right bounds.
                        	markerDrawable.setBounds(markerBounds(cells[w][col], markerDrawable.getMinimumWidth()));
                            cells[w][col].setBottomIcon(markerDrawable);
                        }
                    }
                    if (bookingDays.contains(days[w][col].day)) {
                    	// A new drawable is loaded per cell because each needs its own bounds.
                    	Drawable bookingMarker = context.getResources().getDrawable(R.drawable.booking_marker);
                        bookingMarker.setBounds(markerBounds(cells[w][col], bookingMarker.getMinimumWidth()));
                        cells[w][col].setTopIcon(bookingMarker);
                    }
                    if (cardDays.contains(days[w][col].day)) {
                        Drawable creditCardImg = context.getResources().getDrawable(R.drawable.barclays_bkg_credit_card_sm);
                        NumberBadge cell = cells[w][col];
                        // The card image fills the cell inset by 2 pixels on every side.
                        creditCardImg.setBounds(new Rect(cell.getBounds().left + 2, cell.getBounds().top + 2, cell.getBounds().right - 2, cell.getBounds().bottom - 2));
                        cells[w][col].setRightIcon(creditCardImg);
                    }
                } else {
                	cells[w][col] = new OutsideMonthCell(this, days[w][col].day, new Rect(rect), textSize);
                }
                rect.offset(cellWidth, 0);
                // The today cell also becomes the selection, so rebuilding the current month moves
                // the selection back to today.
                if (days[w][col].day == today && days[w][col].inMonth) {
                    todayCell = cells[w][col];
                    todayCell.setBackground(todayBackground);
                    selectedCell = todayCell;
                }
            }
            // Move down one line
            rect.offset(0, cellHeight);
            // Returns the column position to the grid's left edge after the row offset.
            rect.left = gridLeft;
            rect.right = gridLeft + cellWidth;
        }
        // A month whose last day sits in row index 5 needs six rows, so the height grows by 6/5.
        // With a base of 200 and density 1.5 that is 300 px for five rows and 200/5*6*1.5 = 360 px
        // for six.
        float height = baseHeight * density;
        if (monthHelper.getRowOf(monthHelper.getNumberOfDaysInMonth()) == 5) {
            height = baseHeight / 5 * 6 * density;
        }
        // Layout params are replaced only when they differ, because setting them requests a new
        // layout, and onLayout calls updateCells again.
        if (!(getLayoutParams() instanceof LinearLayout.LayoutParams)
                || getLayoutParams().height != (int) height
                || getLayoutParams().width != LinearLayout.LayoutParams.FILL_PARENT
                || ((LinearLayout.LayoutParams) getLayoutParams()).leftMargin != -1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, (int) height);
            layoutParams.leftMargin = -1;
            this.setLayoutParams(layoutParams);
        }
    }

    public final int getYear() { return this.monthHelper.getYear(); }

    public final void setTitleView(TextView view) {
        titleView = view;
    }

    public final void setOnDaySelectedListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    public final int getMonth() {
        return monthHelper.getMonth();
    }

    /**
     * MonthDisplayHelper handles year rollover; the cells are rebuilt and the view redrawn.
     */
    public final void nextMonth() {
        monthHelper.nextMonth();
        updateCells();
        invalidate();
    }

    public final void previousMonth() {
        monthHelper.previousMonth();
        updateCells();
        invalidate();
    }

    /**
     * A new helper is built, because the helper can only step one month at a time.
     */
    public final void resetToToday() {
        Calendar calendar = Calendar.getInstance();
        monthHelper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH));
        updateCells();
        invalidate();
    }

    public final void refresh() {
        updateCells();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each slot must already hold a cell, which updateCells ensures once onLayout has run.
        for (NumberBadge[] row : cells) {
            for (NumberBadge cell : row) {
                cell.draw(canvas);
            }
        }
    }

    @Override
    public void onLayout(boolean y, int x, int i, int width, int height) {
        // Seven columns fill the width, with one extra pixel so the row reaches the edge despite
        // rounding. A width of 700 gives 101.
        cellWidth = (this.getWidth() / 7) + 1;

        updateCells();
        super.onLayout(y, x, i, width, height);
    }

    /**
     * Both down and move select, so dragging a finger moves the selection from cell to cell. The
     * event is always consumed, even with no listener set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_DOWN:
            if (listener != null) {
                boolean found = false;
                for (int x = 0; x < cells.length && !found; ++x) {
                    for (int y = 0; y < cells[x].length; ++y) {
                        if (cells[x][y].contains((int) event.getX(), (int) event.getY())) {
                            found = true;
                            // Touching the cell that is already selected does nothing.
                            if (!cells[x][y].equals(selectedCell)) {
                                if (selectedCell != null) {
                                    // Every cell carrying the old day number is cleared, since
                                    // that number can also appear as a spill-over day from a
                                    // neighbouring month.
                                    for (int i = 0; i < cells.length; ++i) {
                                        for (int j = 0; j < cells[i].length; ++j) {
                                            if (selectedCell.getNumber() == cells[i][j].getNumber()) {
                                                cells[i][j].selected = false;
                                                cells[i][j].setBackground((NinePatchDrawable) null);
                                            }
                                        }
                                    }
                                    selectedCell.selected = false;
                                    // The old cell falls back to the today border if it was today,
                                    // and otherwise to no background; its bottom marker is
                                    // removed.
                                    if (selectedCell.equals(todayCell)) {
                                        selectedCell.setBackground(todayBackground);
                                    } else {
                                        selectedCell.setBackground((NinePatchDrawable) null);
                                    }
                                    selectedCell.setBottomIcon((Drawable) null);
                                }
                                // The listener runs before selectedCell changes, so during the
                                // callback selectedCell still refers to the previous cell.
                                listener.onDaySelected(cells[x][y]);
                                selectedCell = cells[x][y];
                                selectedCell.selected = true;
                                selectedCell.setBackground(selectedBackground);
                                // A top icon means the day has a booking, so the shared bottom
                                // marker follows the selection onto it.
                                if (selectedCell.getTopIcon() != null) {
                                    markerDrawable.setBounds(markerBounds(selectedCell, markerDrawable.getMinimumWidth()));
                                    selectedCell.setBottomIcon(markerDrawable);
                                }
                            }
                            break;
                        }
                    }
                }
            }
            break;
        }
        return true;
    }
}
