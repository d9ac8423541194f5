/*
 * Builds a transaction search form with a date range, amount bounds, category, class, account,
 * project, member, month and one tab per transaction type. Each row opens a picker or dialog
 * through its listener. A picker returns a name under the "result" extra, and onActivityResult
 * copies it into the matching text field, telling pickers apart by the request-code fields.
 * Picking a date preset turns its label into start and end dates based on the calendar captured
 * when the activity was built. onCreate fills the preset map and list, sets the range to run from
 * the 1st of this month through today, and clicks the tab stored in settings.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.view.CalculatorDialog;
import com.drarolin.ifortzone.view.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SearchActivity extends IfzBaseActivity {

	private ImageButton backButton;
	private TextView datePresetText;
	TextView accountText, categoryText, startDateText, endDateText, classText,
			projectText, headerText, memberText, monthText, titleText;

	CheckedTextView allTypesTab, expenseTab, transferTab, incomeTab;
	RelativeLayout dateRangeRow;
	/**
	 * Captured once when the activity is constructed. Date presets read year, month and day from
	 * it.
	 */
	private Calendar calendar = Calendar.getInstance();
	CalculatorDialog listDialog;
	DatePickerDialog pickerDialog;

	LinearLayout categoryClearRow;
	RelativeLayout accountRow;

	/**
	 * These distinct values tell onActivityResult which picker has returned.
	 */
	int requestCategory = 1;
	int requestClass = 3;
	int requestAccount = 4;
	int requestProject = 5;
	int requestMember = 7;
	int requestCommercial = 8;
	int requestMonth = 9;
	int requestDatePreset = 10;

	String allLabel = "";

	/**
	 * Maps each preset's displayed text back to its string resource id, so the preset switch
	 * matches on ids rather than on the text.
	 */
	HashMap<String, Integer> presetIdMap = new HashMap<String, Integer>();
	ArrayList<String> presetLabels = new ArrayList<String>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == requestClass) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				String nameText = getExtraString(data, "result");
				// A result without the "result" extra leaves the field unchanged; the same rule
				// holds in every branch below.
				if (nameText != null) {
					classText.setText(nameText);
				}
				break;
			}
		} else if (requestCode == this.requestAccount) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				String nameText = getExtraString(data, "result");
				if (nameText != null) {
					accountText.setText(nameText);
				}
				break;
			}
		} else if (requestCode == this.requestProject) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				String nameText = getExtraString(data, "result");
				if (nameText != null) {
					projectText.setText(nameText);
				}
				break;
			}
		} else if (requestCode == this.requestCommercial) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				String nameText = getExtraString(data, "result");
				if (nameText != null) {
					memberText.setText(nameText);
				}
				break;
			}
		} else if (requestCode == this.requestCategory
				|| requestCode == this.requestMember) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				String nameText = getExtraString(data, "result");
				if (nameText != null) {
					// Results for both requestCategory and requestMember land in categoryText.
					// Only a category result toggles categoryClearRow: it is shown for a specific
					// name and hidden for the "all" label.
					String currentName = categoryText.getText().toString()
							.trim();
					if (requestCode == this.requestCategory
							&& !nameText.equals(resources
									.getString(R.string.title_all))) {
						categoryClearRow.setVisibility(View.VISIBLE);
					} else if (requestCode == this.requestCategory
							&& nameText.equals(resources
									.getString(R.string.title_all))) {
						categoryClearRow.setVisibility(View.GONE);
					}
					// The month is reset to "all" only when the selected name differs from the one
					// already shown.
					if (!nameText.equals(currentName)) {
						categoryText.setText(nameText);
						monthText.setText(resources
								.getString(R.string.title_all));
					}
				}
				break;
			}
		} else if (requestCode == this.requestMonth) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				String nameText = getExtraString(data, "result");
				if (nameText != null)
					monthText.setText(nameText);
				break;
			}
		} else if (requestCode == this.requestDatePreset) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				String nameText = getExtraString(data, "result");
				if (nameText != null) {
					datePresetText.setText(nameText);
					// Year, month and day come from the calendar taken when the activity was
					// created, not from now.
					// java.util.Date counts years from 1900.
					int year = calendar.get(Calendar.YEAR) - 1900;
					int month = calendar.get(Calendar.MONTH);
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					Calendar calendar2 = Calendar.getInstance();
					// days since Monday
					int weekDay = 0;
					// For example, Wednesday (DAY_OF_WEEK 4) gives 2 and Sunday gives 6, so day -
					// weekDay is this week's Monday.
					switch (calendar2.get(Calendar.DAY_OF_WEEK)) {
					case Calendar.SUNDAY:
						weekDay = 6;
						break;
					default:
						weekDay = calendar2.get(Calendar.DAY_OF_WEEK) - 2;
						break;
					}
					// Turns the label back into its resource id. A preset that matches no case
					// leaves both dates as they were.
					switch (presetIdMap.get(nameText)) {
					case R.string.date_all_period:
						// From the 1st to the last day of the calendar's month, for example
						// January 1 to January 31.
						int lastDay = calendar.getActualMaximum(Calendar.DATE);
						startDateText.setText(AppUtils.formatDate(new Date(
								year, month, 1)));
						endDateText.setText(AppUtils.formatDate(new Date(year,
								month, lastDay)));
						break;
					case R.string.date_all_this_week:
						// From Monday to Sunday. For example, day 15 on a Wednesday gives the 13th
						// to the 19th. The Date constructor rolls days past either end of the
						// month into the neighbouring month, so day 2 on a Friday starts at day
						// -2, a date in the previous month.
						startDateText.setText(AppUtils.formatDate(new Date(
								year, month, day - weekDay)));
						endDateText.setText(AppUtils.formatDate(new Date(year,
								month, day - weekDay + 6)));
						break;
					case R.string.date_all_last_month:
						// The length of the previous month comes from a fresh calendar moved back
						// one month. In January, month - 1 becomes -1, which Date normalizes to
						// December of the previous year.
						Calendar mCal4 = Calendar.getInstance();
						mCal4.add(Calendar.MONTH, -1);
						int lastDay4 = mCal4
								.getActualMaximum(Calendar.DATE);
						startDateText.setText(AppUtils.formatDate(new Date(
								year, month - 1, 1)));
						endDateText.setText(AppUtils.formatDate(new Date(year,
								month - 1, lastDay4)));
						break;
					case R.string.date_all_last_week:
						// From the previous Monday (Monday minus 7) to the previous Sunday (Monday
						// minus 1).
						startDateText.setText(AppUtils.formatDate(new Date(
								year, month, day - weekDay - 7)));
						endDateText.setText(AppUtils.formatDate(new Date(year,
								month, day - weekDay - 1)));
						break;
					case R.string.date_all_last_year:
						startDateText
								.setText(AppUtils.formatDate(new Date(
										year - 1, 0, 1)));
						endDateText.setText(AppUtils.formatDate(new Date(
								year - 1, 11, 31)));
						break;
					case R.string.date_all_lastmonth:
						// Thirty days back through today, so the range covers 31 calendar days
						// inclusive.
						startDateText.setText(AppUtils.formatDate(new Date(
								year, month, day - 30)));
						endDateText.setText(AppUtils.formatDate(new Date(year,
								month, day)));
						break;
					case R.string.date_all_lastweek:
						// Six days back through today, so the range covers 7 days inclusive.
						startDateText.setText(AppUtils.formatDate(new Date(
								year, month, day - 6)));
						endDateText.setText(AppUtils.formatDate(new Date(year,
								month, day)));
						break;
					case R.string.date_all_this_year:
						startDateText.setText(AppUtils.formatDate(new Date(
								year, 0, 1)));
						endDateText.setText(AppUtils.formatDate(new Date(year,
								11, 31)));
						break;
					}
				}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.activity_search;
		super.onCreate(savedInstanceState);
		backButton = (ImageButton) findViewById(R.id.SLBack);
		titleText = (TextView) findViewById(R.id.Title);
		headerText = (TextView) findViewById(R.id.amount_max);
		startDateText = (TextView) findViewById(R.id.date_min);
		endDateText = (TextView) findViewById(R.id.date_max);
		classText = (TextView) findViewById(R.id.SLClassText);
		accountText = (TextView) findViewById(R.id.SLAccountText);
		projectText = (TextView) findViewById(R.id.SLProjectText);
		memberText = (TextView) findViewById(R.id.SLMemberText);
		categoryText = (TextView) findViewById(R.id.SLCategoryText);
		monthText = (TextView) findViewById(R.id.SLMonthText);
		datePresetText = (TextView) findViewById(R.id.SLDateText);

		allTypesTab = (CheckedTextView) findViewById(R.id.SLTabAll);
		incomeTab = (CheckedTextView) findViewById(R.id.SLTabIncome);
		expenseTab = (CheckedTextView) findViewById(R.id.SLTabExpense);
		transferTab = (CheckedTextView) findViewById(R.id.SLTabTransfer);

		allLabel = resources.getString(R.string.title_all);
		presetIdMap.put(resources.getString(R.string.date_all_period),
				R.string.date_all_period);
		presetIdMap.put(resources.getString(R.string.date_all_this_week),
				R.string.date_all_this_week);
		presetIdMap.put(resources.getString(R.string.date_all_last_month),
				R.string.date_all_last_month);
		presetIdMap.put(resources.getString(R.string.date_all_last_week),
				R.string.date_all_last_week);
		presetIdMap.put(resources.getString(R.string.date_all_lastmonth),
				R.string.date_all_lastmonth);
		presetIdMap.put(resources.getString(R.string.date_all_lastweek),
				R.string.date_all_lastweek);
		presetIdMap.put(resources.getString(R.string.date_all_this_year),
				R.string.date_all_this_year);
		presetIdMap.put(resources.getString(R.string.date_all_last_year),
				R.string.date_all_last_year);
		presetLabels.add(resources.getString(R.string.date_all_this_week));
		presetLabels.add(resources.getString(R.string.date_all_last_week));
		presetLabels.add(resources.getString(R.string.date_all_period));
		presetLabels.add(resources.getString(R.string.date_all_last_month));
		presetLabels.add(resources.getString(R.string.date_all_lastmonth));
		presetLabels.add(resources.getString(R.string.date_all_lastweek));
		presetLabels.add(resources.getString(R.string.date_all_this_year));
		presetLabels.add(resources.getString(R.string.date_all_last_year));
		// java.util.Date counts years from 1900.
		int year = calendar.get(Calendar.YEAR) - 1900;
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		// The default range runs from the 1st of the current month through today.
		startDateText.setText(AppUtils.formatDate(new Date(year, month, 1)));
		endDateText.setText(AppUtils.formatDate(new Date(year, month, day)));
		// Both dialogs are created here once per activity and kept in fields.
		listDialog = new CalculatorDialog(this);
		pickerDialog = new DatePickerDialog(this);

		backButton.setOnClickListener(new SearchConfirmListener(this));

		RelativeLayout datePresetRow = (RelativeLayout) findViewById(R.id.SLDatePresetRow);
		datePresetRow.setOnClickListener(new SearchRangePickListener(this));

		RelativeLayout amountMinRow = (RelativeLayout) findViewById(R.id.SLAmountMinRow);
		amountMinRow.setOnClickListener(new SearchKeywordDialogListener(this));

		RelativeLayout amountMaxRow = (RelativeLayout) findViewById(R.id.SLAmountMaxRow);
		amountMaxRow.setOnClickListener(new SearchSecondKeywordDialogListener(
				this));

		RelativeLayout MinRow = (RelativeLayout) findViewById(R.id.SLMinDateRow);
		MinRow.setOnClickListener(new SearchFirstDialogOpenListener(this));

		RelativeLayout MaxRow = (RelativeLayout) findViewById(R.id.SLMaxDateRow);
		MaxRow.setOnClickListener(new SearchSecondDialogOpenListener(this));

		RelativeLayout memberRow = (RelativeLayout) findViewById(R.id.SLMemberRow);
		memberRow.setOnClickListener(new SearchMemberPickListener(this));

		RelativeLayout accountRow2 = (RelativeLayout) findViewById(R.id.SLAccountRow);
		accountRow2.setOnClickListener(new SearchAccountPickListener(this));

		RelativeLayout projectRow = (RelativeLayout) findViewById(R.id.SLProjectRow);
		projectRow.setOnClickListener(new SearchProjectPickListener(this));

		dateRangeRow = (RelativeLayout) findViewById(R.id.SLCategoryRow);
		dateRangeRow.setOnClickListener(new SearchReimPickerListener(this));

		accountRow = (RelativeLayout) findViewById(R.id.SLClassRow);
		accountRow.setOnClickListener(new SearchFilterPickListener(this));

		categoryClearRow = (LinearLayout) findViewById(R.id.SLMonthRow);
		categoryClearRow
				.setOnClickListener(new SearchCategoryPickListener(this));

		allTypesTab.setOnClickListener(new SearchFilterNoneListener(this));
		incomeTab.setOnClickListener(new SearchFilterOptionOListener(this));
		expenseTab.setOnClickListener(new SearchFilterOptionPListener(this));
		transferTab.setOnClickListener(new SearchFilterOptionQListener(this));

		// 0 selects expense (incomeTab), 1 income (expenseTab) and 2 transfer. performClick runs
		// the tab's listener, and other values click no tab.
		switch (settings.getQueryType()) {
		case 0:
			incomeTab.performClick();
			break;
		case 1:
			expenseTab.performClick();
			break;
		case 2:
			transferTab.performClick();
			break;
		}
	}

}
