package com.drarolin.ifortzone.view;

import android.app.Dialog;
import android.content.Context;
import android.util.MonthDisplayHelper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drarolin.ifortzone.R;
import com.drarolin.ifortzone.datepicker.NumericWheelAdapter;
import com.drarolin.ifortzone.datepicker.WheelView;

import java.util.Calendar;

/**
 * Dialog with year, month and day wheels. On confirm it writes the chosen date into targetView.
 */
public final class DatePickerDialog extends Dialog {
	private Context context;
	private Calendar calendar = Calendar.getInstance();
	
	/** View elements realted to the datetime wheels. */
	WheelView dayWheel;
	WheelView monthWheel;
	WheelView yearWheel;
	MonthDisplayHelper monthHelper;
	
	/**
	 * <code>TextView</code> where the selected date should be set when it is
	 * confirmed.
	 */
	TextView targetView;

	/**
	 * Label of the widget to be set to the <code>Set xxx</code>.
	 */
	private String label;

	/**
	 * ConfirmClickListener reads these to decide which parts go into the confirmed text.
	 */
	boolean showYear = true;
	boolean showMonth = true;
	boolean showDay = true;

	public DatePickerDialog(final Context context) {
		super(context);

		this.context = context;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.act_dialog_datepicker);
		this.getWindow().setBackgroundDrawableResource(R.color.black_alpha);
		
		this.setCanceledOnTouchOutside(true);

		
		// The wheels start on today's date.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);

		// Year wheel
		String yearFormat = "%02d" + this.context.getResources().getString(R.string.year);
		yearWheel = (WheelView) this.findViewById(R.id.year);
		// The year wheel covers 1900 to 2100, so a wheel index is the year minus 1900. For
		// example, index 124 is 2024.
		yearWheel.setAdapter(new NumericWheelAdapter(1900, 2100, yearFormat));

		// Month wheel
		String monthFormat = "%02d" + this.context.getResources().getString(R.string.month);
		monthWheel = (WheelView) this.findViewById(R.id.month);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12, monthFormat));
		monthWheel.setCyclic();

		// Day wheel
		String dayFormat = "%02d" + this.context.getResources().getString(R.string.day);
		dayWheel = (WheelView) this.findViewById(R.id.day);
		// The day count depends on both year and month, e.g. 28 for February 2023. The year and
		// month listeners rebuild this adapter whenever either wheel changes.
		monthHelper = new MonthDisplayHelper(year, month);
		dayWheel.setAdapter(new NumericWheelAdapter(1, monthHelper.getNumberOfDaysInMonth(), dayFormat));
		dayWheel.setDayStyle();
		dayWheel.setYearMonth(year, month);
		dayWheel.setCyclic();

		yearWheel.setCurrentItem(year - 1900);
		// Calendar.MONTH is zero-based, like the month wheel's index
		monthWheel.setCurrentItem(month);
		// The day index is zero-based, so day 1 is index 0.
		dayWheel.setCurrentItem(day - 1);

		// Flipping listeners
		yearWheel.addValueListener(new YearChangeListener(this, dayFormat));

		monthWheel.addValueListener(new MonthChangeListener(this, dayFormat));

		Button dateConfirm = (Button) findViewById(R.id.btn_set_time);
		Button dateCancel = (Button) findViewById(R.id.btn_cancel_time);

		dateConfirm.setOnClickListener(new ConfirmClickListener(this));
		dateCancel.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * Changes title and shows the dialog.
	 * 
	 */
	public final void showWithLabel() {
		TextView tv = (TextView) findViewById(R.id.headerText);
		// Call setLabel first. The header is the "set" string followed by the label.
		tv.setText(context.getResources().getString(R.string.set) + label);

		this.show();
	}

	/**
	 * Set the text view to hold the value of this pickerview.
	 */
	public final void setTargetView(TextView textView) {
		this.targetView = textView;
	}

	/**
	 * Set the label for this dialog.
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Set visibility of each field.
	 * 
	 */
	public final void setFieldVisibility(boolean showYear, boolean showDay) {
		this.showYear = showYear;
		// The month wheel is always shown, so the confirmed text always has a month part.
		this.showMonth = true;// always show month.
		this.showDay = showDay;
		this.yearWheel.setVisibility(showYear ? View.VISIBLE : View.GONE);
		this.monthWheel.setVisibility(this.showMonth ? View.VISIBLE : View.GONE);
		this.dayWheel.setVisibility(this.showDay ? View.VISIBLE : View.GONE);
	}

	/**
	 * Change witch day to be displayed.
	 * 
	 * @param date the date after formatted.
	 */
	public final void setDate(final String date) { // yyyy-mm-dd
		// Expects yyyy-mm-dd, e.g. "2024-03-09" selects indexes 124, 2 and 8. Any other part count
		// leaves the wheels unchanged. Non-numeric parts throw NumberFormatException.
		String[] dateStr = date.split("-");
		
		if(dateStr.length == 3) {
			int year = Integer.parseInt(dateStr[0]);
			int month = Integer.parseInt(dateStr[1]);
			int day = Integer.parseInt(dateStr[2]);

			// Year wheel set
			yearWheel.setCurrentItem(year - 1900);

			// Month wheel set
			monthWheel.setCurrentItem(month - 1);

			// Day wheel set
			dayWheel.setCurrentItem(day - 1);
		}
		
	}
}
