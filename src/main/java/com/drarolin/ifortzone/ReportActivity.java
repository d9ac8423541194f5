/*
 * Serves as the shared report screen with a slide-in chart panel. onCreate tags grouping rows with
 * a LabeledValue holding label, income status (0 or 1) and FilterType, and handles their clicks
 * itself. For ReportCompareActivity and ReportLineActivity a click opens ReportChartActivity and
 * finishes. Otherwise the choice is saved to settings and statistics are recomputed. The result
 * goes to the onReportLoaded hook and the chart panel is hidden. chartToggleView's checked state
 * is kept in step with chartView's visibility.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.drarolin.ifortzone.base.IfzBaseActivity;
import com.drarolin.ifortzone.billing.StatisticsQuery;
import com.drarolin.ifortzone.data.CategorySummary;
import com.drarolin.ifortzone.data.FilterType;
import com.drarolin.ifortzone.model.LabeledValue;
import com.drarolin.ifortzone.util.CommonUtils;

import java.util.Calendar;

public class ReportActivity extends IfzBaseActivity implements View.OnClickListener {

	/**
	 * Reset to the current date in onCreate and again on each report switch.
	 */
	protected Calendar calendar;
	protected int year;
	protected int month;
	/**
	 * Along with reportTitle and incomeStatus, written to settings whenever a tagged row is
	 * clicked in a plain report.
	 */
	protected FilterType reportGroupType;
	protected String reportTitle;
	protected CheckedTextView chartToggleView;
	protected View chartView;
	private RelativeLayout groupCategoryLayout;
	private RelativeLayout groupCategoryLayoutAlt;
	private RelativeLayout groupMemberLayout;
	private RelativeLayout groupClassLayout;
	private RelativeLayout groupAccountLayout;
	private RelativeLayout groupCommercialLayout;
	private RelativeLayout categoryGroupLayout;
	private RelativeLayout categoryLayout;
	private RelativeLayout memberLayout;
	private RelativeLayout classLayout;
	private RelativeLayout accountLayout;
	private RelativeLayout commercialLayout;
	private RelativeLayout chartLayoutE;
	private RelativeLayout chartLayoutF;
	private RelativeLayout chartLayoutG;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	/**
	 * 0 comes from the group rows' tags and 1 from the Alt rows' tags; it is passed to
	 * StatisticsQuery.
	 */
	protected int incomeStatus = 0;

	/**
	 * Default hook only hides the chart; onClick also hides it after calling this, so an override
	 * need not.
	 */
	protected void onReportLoaded(CategorySummary summary) {
		hideChart();
	}

	/**
	 * Shows the chart panel: starts the slideout animation on it, marks the toggle checked and
	 * makes it visible.
	 */
	protected final void guideKey() {
		chartView.startAnimation(slideOutAnimation);
		chartToggleView.setChecked(true);
		chartView.setVisibility(View.VISIBLE);
	}

	/**
	 * Checked toggle shows the panel, unchecked hides it.
	 */
	public void chartToggle(View view) {
		if (chartToggleView.isChecked()) {
			guideKey();
			
		} else {
			hideChart();
		}
	}

	/**
	 * Counterpart of guideKey: unchecks the toggle and removes the panel from layout with GONE.
	 */
	protected final void hideChart() {
        chartToggleView.setChecked(false);
        chartView.setVisibility(View.GONE);
    }
    
    /**
     * Empty hook for subclasses.
     */
    protected void onChartReady() {
        
    }

	@Override
	public void onClick(View view) {
		try {
			// Views without a LabeledValue tag are ignored.
			if (view.getTag() instanceof LabeledValue) {
				LabeledValue labeledValue = (LabeledValue) view.getTag();
				// Compare and line reports hand off to ReportChartActivity instead of recomputing
				// here, with no transition animation, and close themselves.
				if(this instanceof ReportCompareActivity
						||this instanceof ReportLineActivity)	{
					Intent it=new Intent(context,ReportChartActivity.class);
					it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					it.putExtra("param", labeledValue.payload);
					// param carries the FilterType, incomeStatus the tag's 0 or 1.
					it.putExtra("title", labeledValue.label);
					it.putExtra("incomeStatus", labeledValue.value);
					
					startActivity(it);
				    overridePendingTransition(0, 0);
					finish();
				}else{	//普通的Report在点击后更新图表和title
					reportGroupType = labeledValue.payload;
					reportTitle = labeledValue.label;
					incomeStatus = labeledValue.value;
					// The filter is stored by its toString name.
					settings.setReportType(reportGroupType.toString());
					settings.setReportTitle(reportTitle);
					settings.setReportIncomeStatus(incomeStatus);
	
					calendar = Calendar.getInstance();
					year = calendar.get(Calendar.YEAR);
					month = calendar.get(Calendar.MONTH);
					// Statistics are recomputed for the chosen filter and income status; the chart
					// is hidden again afterwards in case an override showed it.
					CategorySummary summary = StatisticsQuery.getStatisticsByGroup(context, reportGroupType, incomeStatus);
					onReportLoaded(summary);
					hideChart();
				}
			}
		} catch (Exception e) {
			// Any failure while switching is reported with this message and swallowed, so the
			// current report stays on screen.
			CommonUtils.reportException(context, "report switch error", e);
		}		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Views are looked up only after super.onCreate has set up the screen.
		super.onCreate(savedInstanceState);
		groupCategoryLayout = (RelativeLayout) findViewById(R.id.layoutReportCatGroup);
		groupCategoryLayoutAlt = (RelativeLayout) findViewById(R.id.layout_report_income_altgroup);
		groupMemberLayout = (RelativeLayout) findViewById(R.id.layout_report_member_altgroup);
		groupClassLayout = (RelativeLayout) findViewById(R.id.layout_report_class_altgroup);
		groupAccountLayout = (RelativeLayout) findViewById(R.id.layout_report_account_altgroup);
		groupCommercialLayout = (RelativeLayout) findViewById(R.id.layout_report_commercial_altgroup);
		categoryGroupLayout = (RelativeLayout) findViewById(R.id.layout_report_category_altgroup);
		categoryLayout = (RelativeLayout) findViewById(R.id.layout_report_category_alt);
		memberLayout = (RelativeLayout) findViewById(R.id.layout_report_member_alt);
		classLayout = (RelativeLayout) findViewById(R.id.layout_report_class_alt);
		accountLayout = (RelativeLayout) findViewById(R.id.layout_report_account_alt);
		commercialLayout = (RelativeLayout) findViewById(R.id.layout_report_commercial_alt);
		chartLayoutE = (RelativeLayout) findViewById(R.id.layout_report_chart_e);
		chartLayoutF = (RelativeLayout) findViewById(R.id.layout_report_chart_f);
		chartLayoutG = (RelativeLayout) findViewById(R.id.layout_report_chart_g);
		chartToggleView = (CheckedTextView) findViewById(R.id.check_chart_toggler);
		// The panel toggled by guideKey and hideChart is the container_profile_filter view.
		chartView = findViewById(R.id.container_profile_filter);
		slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slidein);
		slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slideout);

		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		// Example: tapping groupMemberLayout queries Member with status 0, while memberLayout
		// below queries Member with status 1.
		groupCategoryLayout.setTag(new LabeledValue(resources.getString(R.string.txtByCatGroup),0, FilterType.CategoryGroup));
		groupCategoryLayout.setOnClickListener(this);
		groupMemberLayout.setTag(new LabeledValue(resources.getString(R.string.txtByMember),0, FilterType.Member));
		groupMemberLayout.setOnClickListener(this);
		groupClassLayout.setTag(new LabeledValue(resources.getString(R.string.txtByClass),0, FilterType.Class));
		groupClassLayout.setOnClickListener(this);
		groupAccountLayout.setTag(new LabeledValue(resources.getString(R.string.txtByAccount),0, FilterType.Account));
		groupAccountLayout.setOnClickListener(this);
		groupCommercialLayout.setTag(new LabeledValue(resources.getString(R.string.txtByCommercial),0, FilterType.Commercial));
		groupCommercialLayout.setOnClickListener(this);
		chartLayoutG.setTag(new LabeledValue(resources.getString(R.string.txtExamingList),0, FilterType.CategoryName));
		chartLayoutG.setOnClickListener(this);
		categoryGroupLayout.setTag(new LabeledValue(resources.getString(R.string.txtByCatGroupAlt),1, FilterType.CategoryGroup));
		categoryGroupLayout.setOnClickListener(this);
		memberLayout.setTag(new LabeledValue(resources.getString(R.string.txtByMemberAlt),1, FilterType.Member));
		memberLayout.setOnClickListener(this);
		classLayout.setTag(new LabeledValue(resources.getString(R.string.txtByClassAlt),1, FilterType.Class));
		classLayout.setOnClickListener(this);
		accountLayout.setTag(new LabeledValue(resources.getString(R.string.txtByAccountAlt),1, FilterType.Account));
		accountLayout.setOnClickListener(this);
		commercialLayout.setTag(new LabeledValue(resources.getString(R.string.txtByCommercialAlt),1, FilterType.Commercial));
		commercialLayout.setOnClickListener(this);
		// These rows carry no tag and get dedicated listeners instead of this activity's onClick.
		groupCategoryLayoutAlt.setOnClickListener(new ReportMonthIncomeListener(this));
		categoryLayout.setOnClickListener(new ReportMonthExpenseListener(this));
		chartLayoutE.setOnClickListener(new ReportCompareFirstListener(this));
		chartLayoutF.setOnClickListener(new ReportCompareSecondListener(this));
		chartToggleView.setOnClickListener(new ReportToggleListener(this));
	}
	
	@Override
    protected void onResume() {
		// The chart panel starts hidden each time the screen resumes.
		hideChart();
		super.onResume();
	}
}
