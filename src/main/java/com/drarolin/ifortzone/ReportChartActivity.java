/*
 * Shows income or expense totals grouped by one dimension (category, account, member, month and so
 * on) as a pie chart, a stacked bar chart or a percentage list, with one of them visible at a
 * time. onCreate reads the grouping, the income flag and the starting view from the launching
 * intent, loads grouped statistics and passes them to onReportLoaded, which rebuilds every view.
 * onChartReady then wires the header and tab listeners. Month navigation and a filter result
 * returned through onActivityResult both reload data and call onReportLoaded again. They share the
 * inherited calendar, year and month with the dateMin, dateMax and dateChanged fields, which
 * decide the date text shown.
 */
package com.drarolin.ifortzone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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

public class ReportChartActivity extends ReportActivity {
	
	private TextView dateRangeText;
	private TextView totalText;
	private TextView titleText;
	private ImageView prevButton;
	private ImageView nextButton;
	private ImageView homeButton;
	private RelativeLayout chartContainer;
	/**
	 * Holds the rows of the percentage list. Its parent is cast to ScrollView and added to
	 * chartContainer, so the layout must place this LinearLayout directly inside a ScrollView.
	 */
	LinearLayout detailList;
	
	CheckedTextView barTab;
	CheckedTextView pieTab;
	CheckedTextView lineTab;
	/**
	 * Parallel arrays filled in item order by onReportLoaded and handed to both charts, so index i
	 * in one matches index i in the other.
	 */
	private double[] values;
	private String[] labels;
	GraphicalView pieChartView;
	GraphicalView barChartView;
	/**
	 * Picks the view that onReportLoaded shows: 0 for the pie chart, 1 for the bar chart, 2 for
	 * the percentage list. Any other value hides all three and leaves the tabs' checked state as
	 * it was.
	 */
	int chartStatus = 0;
	
	/**
	 * Set only by onActivityResult, so that the next onReportLoaded shows the filter's explicit
	 * range. onReportLoaded clears it again, so later loads show year and month text instead.
	 */
	private boolean dateChanged = false;
	
	/**
	 * The range of the last loaded data as date strings. They stay empty until loadRange or a
	 * filter result sets them, and openDetail then falls back to the current month.
	 */
	String dateMin = "";
	String dateMax = "";
	
	final int requestCode = 10;

	// moves the report one month back
	static void showPreviousMonth(ReportChartActivity activity) {
		// Calendar.add rolls the year when needed, so going back from January lands on December.
		// java.sql.Date takes years since 1900 and a zero-based month like Calendar.MONTH, so a
		// calendar in March yields a range from the 1st to the 28th or 29th of February.
		activity.calendar.add(Calendar.MONTH, -1);
		activity.year = activity.calendar.get(Calendar.YEAR);
		activity.month = activity.calendar.get(Calendar.MONTH);
		activity.loadRange(new Date(activity.year - 1900, activity.month, 1),
				new Date(activity.year - 1900, activity.month, activity.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	// opens the detail list for the clicked entry
	static void openDetail(ReportChartActivity activity, CategoryEntry entry) {
		// Builds the detail screen's query from the income/expense flag, a date range and one
		// filter key chosen by the current grouping, carrying the clicked entry's name.
		Intent intent = new Intent(activity.context, DetailActivity.class);
		intent.putExtra("flag", "flag");
		Bundle bundle = new Bundle();
		bundle.putInt("type", activity.incomeStatus);
		// No range loaded yet, so the current month is used; formatDate gets a one-based month,
		// hence the +1.
		if (activity.dateMin.equals("")) {
			Calendar start = Calendar.getInstance();
			bundle.putString("date_min", AppUtils.formatDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, 1));
			Calendar end = Calendar.getInstance();
			int lastDay = end.getActualMaximum(Calendar.DAY_OF_MONTH);
			bundle.putString("date_max", AppUtils.formatDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, lastDay));
		} else {
			bundle.putString("date_min", activity.dateMin);
			bundle.putString("date_max", activity.dateMax);
		}
		// Each grouping puts the entry name under a different key. Commercial returns before
		// startActivity, so clicks in that grouping open nothing.
		if (activity.reportGroupType == FilterType.CategoryGroup) {
			bundle.putString("query_cate", entry.getName());
		} else if (activity.reportGroupType == FilterType.CategoryName) {
			bundle.putString("query_sub_cate", entry.getName());
		} else if (activity.reportGroupType == FilterType.Account) {
			bundle.putString("query_account", entry.getName());
		} else if (activity.reportGroupType == FilterType.Commercial) {
			return;
		} else if (activity.reportGroupType == FilterType.Member) {
			bundle.putString("query_member", entry.getName());
		} else if (activity.reportGroupType == FilterType.Month) {
			// Month entries are named as the year, a dash, then the one-based month. For example,
			// month 7 sets Calendar.MONTH to 6 and date_max to that month's last day, replacing
			// the range chosen above. Names without a dash keep that earlier range.
			String period = entry.getName();
			if (period.indexOf("-") >= 0) {
				int periodYear = Integer.parseInt(period.substring(0, period.indexOf("-")));
				int periodMonth = Integer.parseInt(period.substring(period.indexOf("-") + 1));
				Calendar monthCalendar = Calendar.getInstance();
				monthCalendar.set(Calendar.YEAR, periodYear);
				monthCalendar.set(Calendar.MONTH, periodMonth - 1);
				monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
				bundle.putString("date_min", AppUtils.formatDate(periodYear, periodMonth, 1));
				bundle.putString("date_max", AppUtils.formatDate(periodYear, periodMonth, monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
			}
		} else if (activity.reportGroupType == FilterType.Class) {
			bundle.putString("query_project", entry.getName());
		}
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	// moves the report one month forward
	static void showNextMonth(ReportChartActivity activity) {
		// Mirror of showPreviousMonth; going forward from December moves to January of the next
		// year.
		activity.calendar.add(Calendar.MONTH, 1);
		activity.year = activity.calendar.get(Calendar.YEAR);
		activity.month = activity.calendar.get(Calendar.MONTH);
		activity.loadRange(new Date(activity.year - 1900, activity.month, 1),
				new Date(activity.year - 1900, activity.month, activity.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	@Override
	protected final void onReportLoaded(CategorySummary data) {
		// reportTitle is null when the launching intent had no title extra, and the header then
		// keeps its existing text.
		if (null != reportTitle) {
			titleText.setText(reportTitle);
		}
		// Every load starts from an empty container, so the charts and the list are rebuilt from
		// scratch each time.
		chartContainer.removeAllViews();
		List<CategoryEntry> items = data.items;
		int itemSize = items.size();
		if (itemSize > 0) {
			labels = new String[itemSize];
			values = new double[itemSize];
			int index = 0;
			double totalAmount = 0;
			// One pass fills the parallel arrays and sums the total used for the percentages
			// below.
			for (CategoryEntry entry : items){
				labels[index] = entry.getName();
				values[index] = entry.getAmount();
				totalAmount += entry.getAmount();
				index ++;
			}
			//pie chart
			PieChart pieChart = new PieChart(reportTitle);
			pieChart.setSeriesNames(labels);
			pieChart.setValues(values);
			pieChartView = pieChart.buildView(this);
			pieChartView.setVisibility(chartStatus == 0 ? View.VISIBLE : View.GONE);
			chartContainer.addView(pieChartView);
			//bar chart
			StackedBarChart barChart = new StackedBarChart(reportTitle);
			barChart.setSeriesNames(labels);
			barChart.setValues(values);
			barChartView = barChart.buildView(this);
			barChartView.setVisibility(chartStatus == 1 ? View.VISIBLE : View.GONE);
			chartContainer.addView(barChartView);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			detailList.removeAllViews();
			ViewGroup.LayoutParams param;
			for (int i = 0; i < items.size(); i++) {
				// add line between items
				if (i != 0) {
					View fL = new View(this);
					fL.setBackgroundDrawable(resources.getDrawable(R.drawable.divide));
					fL.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							1));
					detailList.addView(fL);
				}
				// add item
				RelativeLayout itemView = (RelativeLayout) inflater.inflate(
						R.layout.widget_key_smallvalue_item, null);
				// Converts 48 density-independent pixels to pixels, for example 96 px at a density
				// of 2.0.
				param = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						(int) (48 * getResources().getDisplayMetrics().density));

				itemView.setLayoutParams(param);

				CategoryEntry entry = items.get(i);
				TextView label = (TextView) itemView
						.findViewById(R.id.widget_list_label_text);
				label.setText(entry.getName());
				label = (TextView) itemView
						.findViewById(R.id.widget_list_value_text);
				// Gives each entry's share of the total. With amounts 30 and 90, the first row
				// reads 25%, because the percent format multiplies 0.25 by 100.
				double value = entry.getAmount() / (double) totalAmount;
				String defaultDivide = NumberFormat.getPercentInstance().format(
						value);
				label.setText(defaultDivide);
				label = (TextView) itemView
						.findViewById(R.id.widget_list_small_text);
				label.setText(resources.getString(R.string.currency)+amountFormat.format(entry.getAmount()));

				// Each row's listener keeps its own entry, which openDetail turns into a filtered
				// detail query.
				itemView.setOnClickListener(new ReportChartItemListener(this, entry));

				detailList.addView(itemView);
			}
			detailList.setVisibility(chartStatus == 2?(View.VISIBLE):(View.GONE));
			// removeAllViews above detached this ScrollView if an earlier load had added it, so it
			// can be added again here. The list inside it is shown or hidden by chartStatus.
			chartContainer.addView((ScrollView)detailList.getParent());
		} else {
			// With no items, a centred placeholder replaces all three views. pieChartView,
			// barChartView, labels and values keep whatever the previous load left.
			TextView label = new TextView(context);
			label.setText(resources.getString(R.string.nullchart));
			label.setGravity(Gravity.CENTER);
			label.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			chartContainer.addView(label);
		}
		
		// A filter result shows its explicit range once. Otherwise the inherited year and
		// zero-based month are shown, hence month + 1.
		if(dateChanged){
			dateRangeText.setText(dateMin + resources.getString(R.string.date_range_to) + dateMax);
			dateChanged = false;
		}else{
			dateRangeText.setText(year + resources.getString(R.string.date_range_year) + (month + 1) + resources.getString(R.string.date_range_month));
		}
		totalText.setText(resources.getString(R.string.currency)+amountFormat.format(data.getAmount()));
		
		// Keeps the checked tab in step with the view made visible above.
		switch(chartStatus){
		case 0:
			pieTab.setChecked(true);
			barTab.setChecked(false);
			lineTab.setChecked(false);
			break;
		case 1:
			pieTab.setChecked(false);
			barTab.setChecked(true);
			lineTab.setChecked(false);
			break;
		case 2:
			pieTab.setChecked(false);
			barTab.setChecked(false);
			lineTab.setChecked(true);
			break;
		}
		
		// The base handler runs last, after every view reflects the new data.
		super.onReportLoaded(data);
	}

	public void backToHome(View view) {
		Intent intent = new Intent(context, HomeActivity.class);
		// CLEAR_TOP finishes the activities above an existing HomeActivity in the task instead of
		// leaving them beneath a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Records the range as yyyy-mm-dd strings from java.sql.Date.toString, then queries statistics
	 * for it with the current grouping and income flag and redraws. It does not set dateChanged,
	 * so the header shows year and month text.
	 */
	private void loadRange(Date from, Date to) {
		dateMin = from.toString();
		dateMax = to.toString();
		CategorySummary data = StatisticsQuery.getStatisticsForRange(context,
				from, to, reportGroupType, incomeStatus);
		onReportLoaded(data);
	}
	
	@Override
	protected final void onChartReady(){
		// Attaches click listeners, each given this activity, to the header arrows, the three tabs
		// and the home image. onCreate calls this after the first onReportLoaded.
		prevButton.setOnClickListener(new ReportChartRefreshListener(this));
		nextButton.setOnClickListener(new ReportChartSearchListener(this));
		pieTab.setOnClickListener(new ReportChartTabDayListener(this));
		barTab.setOnClickListener(new ReportChartTabWeekListener(this));
		lineTab.setOnClickListener(new ReportChartTabMonthListener(this));
		homeButton.setOnClickListener(new ReportChartSearchOpenListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any result other than RESULT_OK leaves the report unchanged, and the request code is not
		// checked.
		if (Activity.RESULT_OK == resultCode) {			
			// Each string extra read here must be present, because the checks below call equals on
			// it; an empty string marks an unset field.
			Bundle extra = intent.getExtras();
			int type = extra.getInt("type");
			String amountMin = extra.getString("amount_min");
			String amountMax= extra.getString("amount_max");
			String dateMin = extra.getString("date_min");
			String dateMax = extra.getString("date_max");
			String payee = extra.getString("query_member");
			String account = extra.getString("query_account");
			String project = extra.getString("query_project");
			String category = extra.getString("query_cate");
			String subCategory = extra.getString("query_sub_cate");
			String reimburse = extra.getString("query_reim");
			
			// The filter keeps the current grouping, so results stay grouped as before. The amount
			// bounds go into budget (minimum) and spent (maximum); for example, amount_min "50"
			// gives budget 50.0.
			FilterItem filterItem = new FilterItem();
			filterItem.kind = type;
			filterItem.filterType = reportGroupType;
			if(!amountMin.equals("")){
				filterItem.budget = Double.parseDouble(amountMin);
			}
			if(!amountMax.equals("")){
				filterItem.spent = Double.parseDouble(amountMax);
			}
			
			filterItem.startDate = AppUtils.parseDate(dateMin);
			filterItem.endDate = AppUtils.parseDate(dateMax);
			
			// An empty value or the display_all text both mean no restriction for that field.
			if(!payee.equals("") && !payee.equals(resources.getString(R.string.display_all))){
				NamedEntity member = new NamedEntity();
				member.name = payee;
				filterItem.children.add(member);
			}
			if(!account.equals("") && !account.equals(resources.getString(R.string.display_all))){
				filterItem.code = account;
			}
			if(!project.equals("") && !project.equals(resources.getString(R.string.display_all))){
				filterItem.title = project;
			}
			if(!category.equals("") && !category.equals(resources.getString(R.string.display_all))){
				filterItem.reference = category;
			}
			
			// A sub-category restriction applies only when type is 0.
			if(type == 0){
				if(!subCategory.equals("") && !subCategory.equals(resources.getString(R.string.display_all))){
					filterItem.subtitle = subCategory;
				}
			}
			
			// The first reimburse option maps to sortOrder 1 and the second to 0; any other text
			// leaves sortOrder unset.
			if(!reimburse.equals("") && !reimburse.equals(resources.getString(R.string.display_all))){
				String[] options = resources.getStringArray(R.array.array_reimburse_arr);
				
				if(reimburse.equals(options[0])){
					filterItem.sortOrder = 1;
				}else if(reimburse.equals(options[1])){
					filterItem.sortOrder = 0;
				}
			}
			
			// dateChanged makes onReportLoaded show the returned range. The locals dateMin and
			// dateMax shadow the fields, hence the explicit this.
			this.dateChanged = true;
			this.dateMin = dateMin;
			this.dateMax = dateMax;
			CategorySummary data = StatisticsQuery.queryStatistics(context, filterItem);
			onReportLoaded(data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// layoutResId is assigned before super.onCreate runs; moving it after that call would
		// leave the base class with its earlier value.
		layoutResId = R.layout.report_chart;
		super.onCreate(savedInstanceState);
		chartContainer = (RelativeLayout) findViewById(R.id.chartContainer);
		// This title is replaced below by the intent's title extra, which may be null.
		reportTitle = resources.getString(R.string.report_trend);
		
		barTab = (CheckedTextView) findViewById(R.id.topBar_bar);
		pieTab = (CheckedTextView) findViewById(R.id.topBar_pie);
		lineTab = (CheckedTextView) findViewById(R.id.topBar_line);
		
		dateRangeText = (TextView) findViewById(R.id.body_titleText);
		totalText = (TextView) findViewById(R.id.center_text);
		titleText = (TextView) findViewById(R.id.header_titleText);
		prevButton = (ImageView) findViewById(R.id.header_imgre);
		nextButton = (ImageView)findViewById(R.id.header_img);
		homeButton = (ImageView)findViewById(R.id.center_home);
        detailList = (LinearLayout)findViewById(R.id.container);
        
        Intent intent = getIntent();
		// Missing int extras default to 0, which for chartStatus means the pie chart.
		reportGroupType = (FilterType)intent.getSerializableExtra("param");
		reportTitle = intent.getStringExtra("title");
		incomeStatus = intent.getIntExtra("incomeStatus",0);
		chartStatus = intent.getIntExtra("mCurChartStatus", 0);

		// The first load calls a query that takes no dates, and dateMin stays empty. openDetail
		// therefore uses the current month until navigation or a filter sets a range.
		CategorySummary data = StatisticsQuery.getStatisticsByGroup(context,reportGroupType,incomeStatus);
		onReportLoaded(data);
		// Listeners are attached only after the first load has built the views.
		onChartReady();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
