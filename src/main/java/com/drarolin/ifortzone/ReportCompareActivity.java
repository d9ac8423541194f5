/*
 * Compares expense and income month by month over one calendar year. onCreate reads the series
 * names, a detail flag and the title from the intent, loads the current year through loadRange,
 * and wires the controls in onChartReady. showPreviousYear and showNextYear move calendar2 by one
 * year and reload. onReportLoaded turns each returned entry into two list rows and matching points
 * in two line charts, then attaches the view that chartType selects. showDetails both shapes the
 * query and hides the detail panel when false.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarolin.ifortzone.billing.StatisticsQuery;
import com.drarolin.ifortzone.chart.DualLineChart;
import com.drarolin.ifortzone.chart.MonthlyLineChart;
import com.drarolin.ifortzone.data.CategoryEntry;
import com.drarolin.ifortzone.data.CategorySummary;
import com.drarolin.ifortzone.data.CategoryTotal;
import com.drarolin.ifortzone.util.AppUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.achartengine.GraphicalView;

public class ReportCompareActivity extends ReportActivity {

	// note: Calendar.MONTH is zero-based.
	Calendar calendar2;

	private TextView dateRangeText;
	private TextView titleView;
	private ImageView prevButton;
	private ImageView nextButton;

	CheckedTextView pieTab;
	CheckedTextView barTab;
	CheckedTextView lineTab;
	int chartType=2;//1:barChartView;2:pieChartView;3:chartScroll

	private TextView incomeText;
	private TextView expenseText;
	private TextView balanceText;

	RelativeLayout chartContainer;
	/**
	 * Series names from the intent's column extra. Index 0 labels the expense side and index 1 the
	 * income side, in the rows and in both charts.
	 */
	private String[] columns;

	/**
	 * Holds expense then income, in the same order as columns, for MonthlyLineChart.
	 */
	private List<double[]> valueList;

	private String[] labels;

	GraphicalView pieChartView;
	GraphicalView barChartView;
	private LinearLayout rowsContainer;

	final int requestCode = 10;

	ScrollView chartScroll;

    private LinearLayout detailPanel;

	/**
	 * Comes from the intent's boolean param extra. It is passed to every monthly query and, when
	 * false, hides detailPanel.
	 */
	private boolean showDetails;
	
	/**
	 * The year currently shown, kept in step with calendar2.
	 */
	int currentYear;

	// moves the report one year back
	static void showPreviousYear(ReportCompareActivity activity) {
		// Only the year moves, so the range always runs from 1 January to 31 December.
		// java.sql.Date takes years since 1900 and zero-based months, hence 0 and 11.
		activity.calendar2.add(Calendar.YEAR, -1);
		activity.currentYear = activity.calendar2.get(Calendar.YEAR);
		Date from = new Date(activity.currentYear - 1900, 0, 1);
		Date to = new Date(activity.currentYear - 1900, 11, 31);
		activity.showDateRange(from, to);
		activity.loadRange(from, to);
	}

	// opens the detail list for the clicked row
	static void openDetail(ReportCompareActivity activity, String label, String category) {
		// Only rows labelled with the income or expense string open the detail screen, with type 1
		// for income and 0 for expense. Other labels return without starting anything.
		Intent intent = new Intent(activity.context, DetailActivity.class);
		intent.putExtra("flag", "flag");
		intent.putExtra("param", 1);
		Bundle bundle = new Bundle();
		if (label.equals(activity.resources.getString(R.string.income))) {
			bundle.putInt("type", 1);
		} else if (label.equals(activity.resources.getString(R.string.expense))) {
			bundle.putInt("type", 0);
		} else {
			return;
		}
		// A category made of a year, a dash and a one-based month narrows the query to that month;
		// for example, month 2 sets Calendar.MONTH to 1 to find February's last day. Without a
		// dash, no date range is sent.
		if (category.indexOf("-") >= 0) {
			int periodYear = Integer.parseInt(category.substring(0, category.indexOf("-")));
			int periodMonth = Integer.parseInt(category.substring(category.indexOf("-") + 1));
			Calendar monthCalendar = Calendar.getInstance();
			monthCalendar.set(Calendar.YEAR, periodYear);
			monthCalendar.set(Calendar.MONTH, periodMonth - 1);
			monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
			bundle.putString("date_min", AppUtils.formatDate(periodYear, periodMonth, 1));
			bundle.putString("date_max", AppUtils.formatDate(periodYear, periodMonth, monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		}
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 10);
	}

	/**
	 * Appends one clickable row followed by a divider, so the last row gets one too. The expense
	 * flag only picks the icon.
	 */
	private void addRow(String label, String category, double value,
						boolean expense) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout itemView = (RelativeLayout) inflater.inflate(
				R.layout.widget_key_smallvalue_item, null);

		ImageView icon = (ImageView) itemView.findViewById(R.id.widget_list_left_img);
		if (expense) {
			icon.setImageDrawable(resources.getDrawable(R.drawable.expense));
		} else {
			icon.setImageDrawable(resources.getDrawable(R.drawable.income));
		}
		TextView text = (TextView) itemView
				.findViewById(R.id.widget_list_label_text);
		text.setText(label);

		text = (TextView) itemView.findViewById(R.id.widget_list_value_text);
		text.setText(category);
		text = (TextView) itemView.findViewById(R.id.widget_list_small_text);
		text.setText(resources.getString(R.string.currency) + amountFormat.format(value));

		// Converts 48 dp to pixels, for example 144 px at a density of 3.0.
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (48 * getResources().getDisplayMetrics().density));

		itemView.setLayoutParams(param);
		itemView.setOnClickListener(new ReportCompareItemListener(this, label,category));
		rowsContainer.addView(itemView);

		// add divider between rows
		View fL = new View(this);
		fL.setBackgroundDrawable(resources.getDrawable(R.drawable.divide));
		fL.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				1));
		rowsContainer.addView(fL);
	}

	/**
	 * Queries per-month figures for the range with the showDetails flag and redraws. Callers set
	 * the header text separately through showDateRange.
	 */
	private void loadRange(Date from, Date to) {
		CategorySummary budget = StatisticsQuery.getMonthlyBudget(
				getContextOrSelf(), from, to, showDetails);
		onReportLoaded(budget);
	}

	// moves the report one year forward
	static void showNextYear(ReportCompareActivity activity) {
		activity.calendar2.add(Calendar.YEAR, 1);
		activity.currentYear = activity.calendar2.get(Calendar.YEAR);
		Date from = new Date(activity.currentYear - 1900, 0, 1);
		Date to = new Date(activity.currentYear - 1900, 11, 31);
		activity.showDateRange(from, to);
		activity.loadRange(from, to);
	}

	private void showDateRange(Date from, Date to) {
		dateRangeText.setText(AppUtils.formatDate(from) + resources.getString(R.string.date_range_to)
				+ AppUtils.formatDate(to));
	}

	@Override
	public final void onReportLoaded(CategorySummary data) {
		// Both containers are emptied first, so each load replaces the earlier content rather than
		// adding to it.
		chartContainer.removeAllViews();
		rowsContainer.removeAllViews();

		// This code moves calendar2 only by whole years, so the charts get the month in which it
		// was created.
		int month = calendar2.get(Calendar.MONTH);
		List<CategoryEntry> allItems = data.items;
		if (allItems.size() > 0) {
			labels = new String[allItems.size()];
			valueList = new ArrayList<double[]>();
			double[] income = new double[allItems.size()];
			double[] expense = new double[allItems.size()];

			int i = 0;
			// The items are read as CategoryTotal, so the query must return that subtype.
			// getAmount feeds income and getTotal feeds expense.
			for (CategoryTotal cate : (List<CategoryTotal>) (List) allItems) {
				labels[i] = cate.getName();

				income[i] = cate.getAmount();
				expense[i] = cate.getTotal();
				// Makes two rows per entry: expense (getTotal) under columns[0], then income
				// (getAmount) under columns[1].
				addRow(columns[0], cate.getName(), cate.getTotal(),
						true);
				addRow(columns[1], cate.getName(), cate.getAmount(),
						false);
				i++;
			}
			// Both charts are built on every non-empty load, but only the view that chartType
			// selects is attached.
			DualLineChart pieChart = new DualLineChart(columns,expense,income,month);
			pieChartView = pieChart.buildView(this);
			valueList.add(expense);
			valueList.add(income);
			MonthlyLineChart chart = new MonthlyLineChart(columns, month);
			chart.setLabels(labels);
			chart.setValues(valueList);
			barChartView = chart.buildView(this);

			if (chartType == 1) {
				chartContainer.addView(barChartView);
			} else if (chartType == 2) {
				chartContainer.addView(pieChartView);
			} else if (chartType == 3) {
				chartContainer.addView(chartScroll);
			}
		}
		// Totals are set even when there are no items, which leaves the chart area empty. Balance
		// is total minus amount; for example, getTotal 800 and getAmount 500 give 300.
		setTextAndFitDefault(incomeText, resources.getString(R.string.currency) + amountFormat.format(data.getAmount()));
		setTextAndFitDefault(expenseText, resources.getString(R.string.currency) + amountFormat.format(data.getTotal()));
		setTextAndFitDefault(balanceText, resources.getString(R.string.currency)
				+ amountFormat.format(data.getTotal() - data.getAmount()));

		super.onReportLoaded(data);
	}

	public void backToHome(View view) {
		// CLEAR_TOP finishes the activities above an existing HomeActivity in the task.
		Intent intent = new Intent(context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public final void onChartReady() {
		// Attaches listeners, each given this activity, to the arrows and the three tabs. This
		// runs once onCreate has loaded the first year.
		prevButton.setOnClickListener(new ReportCompareRefreshListener(this));
		nextButton.setOnClickListener(new ReportCompareSearchListener(this));
		pieTab.setOnClickListener(new ReportCompareTabListener(this));
		barTab.setOnClickListener(new ReportCompareTabSecondListener(this));
		lineTab.setOnClickListener(new ReportCompareTabThirdListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// layoutResId is assigned before super.onCreate runs; moving it after that call would
		// leave the base class with its earlier value.
		layoutResId = R.layout.report_compare;
		super.onCreate(savedInstanceState);

		calendar2 = Calendar.getInstance();
		chartContainer = (RelativeLayout) findViewById(R.id.compare_chartContainer);
		reportTitle = resources.getString(R.string.report_trend);

		// pieTab takes the topBar_bar view and barTab takes the topBar_middle view.
		pieTab = (CheckedTextView) findViewById(R.id.topBar_bar);
		barTab = (CheckedTextView) findViewById(R.id.topBar_middle);
		lineTab = (CheckedTextView) findViewById(R.id.topBar_line);

		dateRangeText = (TextView) findViewById(R.id.body_titleText);
		incomeText = (TextView) findViewById(R.id.topListItem_expense_amount);
		expenseText = (TextView) findViewById(R.id.topListItem_budget_amount);
		balanceText = (TextView) findViewById(R.id.topListItem_balance_amount);
		titleView = (TextView) findViewById(R.id.header_titleText);
		prevButton = (ImageView) findViewById(R.id.header_imgre);
		nextButton = (ImageView)findViewById(R.id.header_img);
		rowsContainer = (LinearLayout) findViewById(R.id.container);
		chartScroll = (ScrollView) findViewById(R.id.scrollcontainer);
        detailPanel = (LinearLayout) findViewById(R.id.detailPanel);

		currentYear = calendar2.get(Calendar.YEAR);
		// Fills the inherited month field with calendar2's zero-based month.
		month = calendar2.get(Calendar.MONTH);
		
		Intent intent = getIntent();
		// columns must hold at least two names, because onReportLoaded reads indices 0 and 1.
		columns  = intent.getStringArrayExtra("column");
		showDetails = intent.getBooleanExtra("param", false);

        reportTitle = intent.getStringExtra("title");
        if(null != this.reportTitle) {
            titleView.setText(reportTitle);
        }
        //query data of the current year
        Date to = new Date(calendar2.get(Calendar.YEAR) - 1900,11,31);
		Date from = new Date(calendar2.get(Calendar.YEAR) - 1900,0,1);

        showDateRange(from, to);
		loadRange(from, to);

		onChartReady();

        if(!showDetails){
            detailPanel.setVisibility(View.GONE);
        }
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
