/*
 * Opens the chart analysis screen with the chart type, income status, title and filter type saved
 * in the home screen's settings, then logs event_report. The filter type is stored by name and
 * turned into a FilterType constant before it goes into the intent.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.drarolin.ifortzone.data.FilterType;
import com.umeng.analytics.MobclickAgent;

/**
 * 跳转到图表分析画面
 *
 */
final class ReportOpenListener implements OnClickListener
{
    final HomeActivity activity;

    ReportOpenListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到图表分析页面
        Intent intent = new Intent(activity.context, ReportChartActivity.class);
        intent.putExtra("mCurChartStatus",
                activity.settings.getReportMcurChartType());
        intent.putExtra("incomeStatus",
                activity.settings.getReportIncomeStatus());
        intent.putExtra("title",
                activity.settings.getReportTitle());
        // getReportType must name a FilterType constant exactly. Otherwise Enum.valueOf throws
        // IllegalArgumentException, and a null name throws NullPointerException.
        intent.putExtra("param",
                Enum.valueOf(FilterType.class, activity.settings.getReportType()));

        // If the enum conversion throws, the screen does not open and the event is not logged.
        activity.startActivity(intent);

        MobclickAgent.onEvent(activity.context, "event_report");
    }
}
