/*
 * Shows a grouped income or expense report for a window of months as a pie chart, a stacked bar
 * chart or a tappable list; chartStatus decides which one is visible. onCreate reads the grouping,
 * title, visible view and income status from the launching intent. loadPeriod then asks
 * StatisticsQuery for the range and passes the result to onReportLoaded, which rebuilds all three
 * views. showPreviousMonth and showNextMonth shift calendar3 by one month and reload a window of
 * monthSpan+1 months ending at that month. onActivityResult rebuilds from a filter returned by
 * another screen, and tapping a list row opens DetailActivity filtered to that row.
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
import com.drarolin.ifortzone.chart.PieChart;
import com.drarolin.ifortzone.chart.StackedBarChart;
import com.drarolin.ifortzone.data.CategoryEntry;
import com.drarolin.ifortzone.data.CategorySummary;
import com.drarolin.ifortzone.data.FilterItem;
import com.drarolin.ifortzone.data.FilterType;
import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.util.AppUtils;

import java.sql.Date;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

import org.achartengine.GraphicalView;

public class ReportLineActivity extends ReportActivity {
	private TextView dateRangeText, totalText, titleText;
	GraphicalView pieChartView, barChartView;
	private ImageView nextMonthButton, previousMonthButton, homeButton;
	LinearLayout itemContainer;
	CheckedTextView barTab, listTab, pieTab;
	private RelativeLayout chartContainer;
	/**
	 * Marks the last month of the displayed window. It starts at today and moves only through
	 * showPreviousMonth and showNextMonth.
	 */
	Calendar calendar3;
	int currentYear, currentMonth;
	Date startDate, endDate;
	/**
	 * labels and amounts are parallel arrays with one slot per report entry, rebuilt on every
	 * non-empty load.
	 */
	private String[] labels;
	private double[] amounts;
	/**
	 * The number of months before the current one that the window reaches back. It is static, so
	 * every instance shares it, and onCreate overwrites this default of 2 from
	 * settings.getQueryZone().
	 */
	static int monthSpan = 2;

	/**
	 * 0 shows the pie chart, 1 the bar chart and 2 the row list. onReportLoaded uses it for view
	 * visibility and for the checked tab.
	 */
	int chartStatus = 0;

	static void showPreviousMonth(ReportLineActivity activity) {
		// Calendar.add rolls the year, so going back from January lands on December of the
		// previous year.
		activity.calendar3.add(Calendar.MONTH, -1);
		activity.currentYear = activity.calendar3.get(Calendar.YEAR);
		activity.currentMonth = activity.calendar3.get(Calendar.MONTH);
		// The window starts on the 1st of currentMonth - monthSpan and ends on the last day of
		// currentMonth. The deprecated Date constructor normalizes a negative month. For example,
		// with monthSpan 2 and currentMonth January 2024 (0), month -2 becomes November 2023,
		// giving November 1, 2023 to January 31, 2024.
		activity.loadPeriod(new Date(activity.currentYear - 1900,
				activity.currentMonth - monthSpan, 1), new Date(
				activity.currentYear - 1900, activity.currentMonth,
				activity.calendar3.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	/**
	 * Opens DetailActivity filtered to the tapped row, keeping the report's type and date range.
	 */
	static void openItemDetail(ReportLineActivity activity, CategoryEntry entry) {
		Intent intent = new Intent(activity.context, DetailActivity.class);
		intent.putExtra("flag", "flag");
		intent.putExtra("param", 1);
		Bundle bundle = new Bundle();
		bundle.putInt("type", activity.incomeStatus);
		// The current window is the default range for the detail screen; a month grouping replaces
		// it below.
		bundle.putString("date_min", activity.startDate.toString());
		bundle.putString("date_max", activity.endDate.toString());
		if (activity.reportGroupType == FilterType.CategoryGroup) {
			bundle.putString("query_cate", entry.getName());
		} else if (activity.reportGroupType == FilterType.Account) {
			bundle.putString("query_account", entry.getName());
		} else {
			if (activity.reportGroupType == FilterType.Commercial) {
				// A Commercial grouping returns before startActivity, so tapping such a row opens
				// nothing.
				return;
			}
			if (activity.reportGroupType == FilterType.Member) {
				bundle.putString("query_member", entry.getName());
			} else if (activity.reportGroupType == FilterType.Month) {
				// month entries are labelled "year-month"
				String monthLabel = entry.getName();
				// A label without "-" leaves the window's range in place. For example, "2024-3"
				// parses to year 2024 and month 3, and Calendar's zero-based month 2 gives a last
				// day of 31.
				if (monthLabel.indexOf("-") >= 0) {
					int year = Integer.parseInt(monthLabel.substring(0,
							monthLabel.indexOf("-")));
					int month = Integer.parseInt(monthLabel
							.substring(monthLabel.indexOf("-") + 1));
					Calendar monthCalendar = Calendar.getInstance();
					// The day is set to 1 before the month changes, because Calendar resolves the
					// fields together. If today were the 31st and the target month were February,
					// the date would otherwise roll into March and give the wrong maximum day.
					monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
					monthCalendar.set(Calendar.YEAR, year);
					monthCalendar.set(Calendar.MONTH, month - 1);
					bundle.putString("date_min",
							AppUtils.formatDate(year, month, 1));
					bundle.putString("date_max", AppUtils.formatDate(
							year, month, monthCalendar
									.getActualMaximum(Calendar.DAY_OF_MONTH)));
				}
			} else if (activity.reportGroupType == FilterType.Class) {
				bundle.putString("query_project", entry.getName());
			}
		}
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	private void loadPeriod(Date startDate, Date endDate) {
		CategorySummary statistics = null;
		// statistics stays null only if the query itself returns null; onReportLoaded reads
		// statistics.items without a check.
		statistics = StatisticsQuery.getStatisticsForRange(context,
				startDate, endDate, reportGroupType, incomeStatus);
		onReportLoaded(statistics);
		// The range is stored so that row taps can pass it to DetailActivity as date_min and
		// date_max.
		this.startDate = startDate;
		this.endDate = endDate;
		dateRangeText.setText(AppUtils.formatDate(startDate)
				+ resources.getString(R.string.date_range)
				+ AppUtils.formatDate(endDate));
	}

	static void showNextMonth(ReportLineActivity activity) {
		activity.calendar3.add(Calendar.MONTH, 1);
		activity.currentYear = activity.calendar3.get(Calendar.YEAR);
		activity.currentMonth = activity.calendar3.get(Calendar.MONTH);
		activity.loadPeriod(new Date(activity.currentYear - 1900,
				activity.currentMonth - monthSpan, 1), new Date(
				activity.currentYear - 1900, activity.currentMonth,
				activity.calendar3.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	@Override
	final protected void onReportLoaded(CategorySummary statistics) {
		titleText.setText(reportTitle);
		// Drops the charts and the list ScrollView added by the previous load before new ones are
		// built.
		chartContainer.removeAllViews();
		List<CategoryEntry> items = statistics.items;
		// With no entries, no charts or rows are built. The total and the tab states below are
		// still updated.
		if (items.size() > 0) {
			labels = new String[items.size()];
			amounts = new double[items.size()];
			int index = 0;
			double totalAmount = 0d;
			for (CategoryEntry entry : items) {
				labels[index] = entry.getName();
				amounts[index] = entry.getAmount();
				// totalAmount is used only for each row's percentage. The total label below shows
				// statistics.getAmount() instead.
				totalAmount += entry.getAmount();
				index++;
			}
			PieChart pieChart = new PieChart(reportTitle);
			pieChart.setSeriesNames(labels);
			pieChart.setValues(amounts);
			pieChartView = pieChart.buildView(this);
			// Both charts are always built, but only the one matching chartStatus is visible; the
			// list is treated the same way below.
			pieChartView.setVisibility(chartStatus == 0 ? View.VISIBLE
					: View.GONE);
			chartContainer.addView(pieChartView);

			StackedBarChart barChart = new StackedBarChart(reportTitle);
			barChart.setSeriesNames(labels);
			barChart.setValues(amounts);
			barChartView = barChart.buildView(this);
			barChartView.setVisibility(chartStatus == 1 ? View.VISIBLE
					: View.GONE);
			chartContainer.addView(barChartView);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemContainer.removeAllViews();
			for (int index2 = 0; index2 < items.size(); index2++) {
				// A divider goes before every row except the first, so n rows get n-1 one-pixel
				// dividers.
				if (index2 != 0) {
					View view = new View(this);
					view.setBackgroundDrawable(resources
							.getDrawable(R.drawable.home_row_divider));
					view.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT, 1));
					itemContainer.addView(view);
				}
				RelativeLayout container = (RelativeLayout) inflater.inflate(
						R.layout.home_row_layout, null);
				container.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						(int) (48 * getResources().getDisplayMetrics().density)));
				CategoryEntry item = items.get(index2);
				TextView nameText = (TextView) container
						.findViewById(R.id.row_name);
				nameText.setText(item.getName());
				TextView rate = (TextView) container.findViewById(R.id.row_rate);
				// Share of the total; a share of a zero total is 0%.
				double rateValue = totalAmount == 0 ? 0 : item.getAmount() / totalAmount;
				rate.setText(NumberFormat.getPercentInstance().format(rateValue));
				TextView amountText = (TextView) container
						.findViewById(R.id.amount);
				amountText.setText(resources.getString(R.string.currency)
						+ amountFormat.format(item.getAmount()));
				// setOnClickListener below makes the row clickable again, so taps still reach
				// ReportLineItemListener.
				container.setClickable(false);
				container.setBackgroundDrawable(resources
						.getDrawable(R.drawable.home_menu_row_selector));
				container.setOnClickListener(new ReportLineItemListener(this,item));
				itemContainer.addView(container);
			}
			itemContainer.setVisibility(chartStatus == 2 ? View.VISIBLE
					: View.GONE);
			// Moves the list's ScrollView into the chart container next to the charts.
			// removeAllViews at the start of the next load detaches it again, because a view that
			// already has a parent can't be added a second time.
			chartContainer.addView((ScrollView) itemContainer.getParent());
		}
		
		totalText.setText(resources.getString(R.string.currency)
				+ amountFormat.format(statistics.getAmount()));
		
		// Only one tab is checked, matching chartStatus. Any value outside 0 to 2 leaves all three
		// tabs as they were.
		switch (chartStatus) {
		case 0:
			pieTab.setChecked(true);
			barTab.setChecked(false);
			listTab.setChecked(false);
			break;
		case 1:
			pieTab.setChecked(false);
			barTab.setChecked(true);
			listTab.setChecked(false);
			break;
		case 2:
			pieTab.setChecked(false);
			barTab.setChecked(false);
			listTab.setChecked(true);
			break;
		default:
			break;
		}
	}

	public void backToHome(View view) {
		Intent intent = new Intent(context, HomeActivity.class);
		// With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
		// finished instead of a new copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	final protected void onChartReady() {
		previousMonthButton
				.setOnClickListener(new ReportLineRefreshListener(this));
		nextMonthButton
				.setOnClickListener(new ReportLineSearchListener(this));
		pieTab.setOnClickListener(new ReportLineTabDayListener(this));
		barTab.setOnClickListener(new ReportLineTabWeekListener(this));
		listTab.setOnClickListener(new ReportLineTabMonthListener(this));
		homeButton.setOnClickListener(new ReportLineSearchOpenListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only RESULT_OK rebuilds the report, and requestCode is not checked. Any other result
		// leaves the current report as it is.
		switch (resultCode) {
		case RESULT_OK:
			final Bundle extras = intent.getExtras();
			int incomeStatus = extras.getInt("type");
			String amountMinText = extras.getString("amount_min");
			String amountMaxText = extras.getString("amount_max");
			String dateMinText = extras.getString("date_min");
			String dateMaxText = extras.getString("date_max");
			String memberText = extras.getString("query_member");
			String accountText = extras.getString("query_account");
			String projectText = extras.getString("query_project");
			FilterItem filter = new FilterItem();
			filter.kind = incomeStatus;
			filter.filterType = reportGroupType;
			// An empty amount string leaves the bound unset. For example, amount_min "" with
			// amount_max "500" sets only spent to 500.0.
			if (!amountMinText.equals(""))
				filter.budget = Double.parseDouble(amountMinText);
			if (!amountMaxText.equals(""))
				filter.spent = Double.parseDouble(amountMaxText);

			filter.startDate = AppUtils.parseDate(dateMinText);
			filter.endDate = AppUtils.parseDate(dateMaxText);
			// Both an empty string and the "all" label mean no filter for member, account and
			// project.
			if (!memberText.equals("")
					&& !memberText.equals(resources
							.getString(R.string.title_all))) {
				NamedEntity member = new NamedEntity();
				member.name = memberText;
				filter.children.add(member);
			}
			if (!accountText.equals("")
					&& !accountText.equals(resources
							.getString(R.string.title_all)))
				filter.code = accountText;
			if (!projectText.equals("")
					&& !projectText.equals(resources
							.getString(R.string.title_all)))
				filter.title = projectText;
			// The filtered result replaces the report, but startDate and endDate keep the previous
			// window.
			onReportLoaded(StatisticsQuery.queryStatistics(context, filter));
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		layoutResId = R.layout.activity_report_line;
		super.onCreate(savedInstanceState);
		calendar3 = Calendar.getInstance();
		this.chartContainer = (RelativeLayout) findViewById(R.id.CHARTContainer);
		reportTitle = resources.getString(R.string.menu_report_line);
		this.barTab = (CheckedTextView) findViewById(R.id.CHARTLineTab);
		this.pieTab = (CheckedTextView) findViewById(R.id.CHARTPie);
		this.listTab = (CheckedTextView) findViewById(R.id.CHARTFilterTab);
		dateRangeText = (TextView) findViewById(R.id.CHARTTitle);
		totalText = (TextView) findViewById(R.id.CHARTTotal);
		titleText = (TextView) findViewById(R.id.TitleText);
		previousMonthButton = (ImageView) findViewById(R.id.CHARTPreMonth);
		nextMonthButton = (ImageView) findViewById(R.id.CHARTPreWeek);
		homeButton = (ImageView) findViewById(R.id.button_home);
		itemContainer = (LinearLayout) findViewById(R.id.ItemsContainer);
		currentYear = calendar3.get(Calendar.YEAR);
		currentMonth = calendar3.get(Calendar.MONTH);
		// Overwrites the shared static monthSpan before the first window is computed below.
		monthSpan = settings.getQueryZone();
		final Intent intent = getIntent();
		reportGroupType = (FilterType) intent.getSerializableExtra("param");
		reportTitle = intent.getStringExtra("title");
		// With no extra, the pie chart (0) is shown.
		chartStatus = intent.getIntExtra("mCurChartStatus", 0);
		incomeStatus = intent.getIntExtra("incomeStatus", 0);
		// The same window the month helpers use: from the 1st of monthSpan months back to the last
		// day of the current month.
		final Date endDate = new Date(
				calendar3.get(Calendar.YEAR) - 1900,
				calendar3.get(Calendar.MONTH),
				calendar3.getActualMaximum(Calendar.DAY_OF_MONTH));
		final Date startDate = new Date(calendar3.get(Calendar.YEAR) - 1900,
				calendar3.get(Calendar.MONTH) - monthSpan, 1);
		loadPeriod(startDate, endDate);
		onChartReady();
	}
}
