/*
 * Builds one calendar row view for each day summary in the activity's userConfig on a worker
 * thread. Each row gets the day of the month, a weekday label, formatted expense and income
 * amounts in fixed colours, and its transaction rows from addRecordViews. Finished rows are posted
 * to resultContainer as AddRowRunnable objects, so they are added on the UI thread in list order.
 * After the loop the handler gets message -2.
 */
package com.drarolin.ifortzone;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.data.BillSummary;

import java.util.Calendar;

/**
 * 异步生成每日账单行并添加到结果容器
 *
 * */
final class DetailRenderTask extends AsyncTask
{
    final DetailActivity activity;

    public DetailRenderTask(DetailActivity rootActivity)
    {
        this.activity = rootActivity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // The size is read again on every pass from the activity's current userConfig.
        for (int i = 0; i < this.activity.userConfig.entries.size(); i++)
        {
            BillSummary summary = this.activity.userConfig.entries.get(i);
            // Inflated without a parent, because the row is attached later on the UI thread by
            // AddRowRunnable.
            ViewGroup rowView = (ViewGroup) this.activity.inflater.inflate(
                    R.layout.detail_calendar_row, null);
            TextView rowDate = (TextView) rowView
                    .findViewById(R.id.detail_day_num);
            TextView rowDay = (TextView) rowView.findViewById(R.id.detail_day);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(summary.date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives an index from 0. For
            // example, a Monday gives 2 and picks entry 1 of the weekdays array.
            String dayDisp = this.activity.context.getResources()
                    .getStringArray(R.array.weekdays)[calendar
                    .get(Calendar.DAY_OF_WEEK) - 1];

            rowDate.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            rowDay.setText(dayDisp);

            TextView expenseText = (TextView) rowView
                    .findViewById(R.id.detail_expenses);
            TextView incomeText = (TextView) rowView
                    .findViewById(R.id.detail_income);

            // 设置金额摘要的字体
            this.activity.setTextAndFitDefault(
                    expenseText,
                    this.activity.resources.getString(R.string.dollar_mark)
                            + this.activity.amountFormat
                                    .format(summary.paidAmount));
            // The income text shows totalAmount, while the expense text shows paidAmount. Both are
            // prefixed with the dollar_mark string.
            this.activity.setTextAndFitDefault(
                    incomeText,
                    this.activity.resources.getString(R.string.dollar_mark)
                            + this.activity.amountFormat
                                    .format(summary.totalAmount));

            // 设置金额摘要的颜色
            expenseText.setTextColor(this.activity.resources
                    .getColor(R.color.negtivered));
            incomeText.setTextColor(this.activity.resources
                    .getColor(R.color.header_foreground));

            LinearLayout expenseRowLayout = (LinearLayout) rowView
                    .findViewById(R.id.detail_expense_rows);
            // addRecordViews fills the expense rows. When it returns false the row is skipped
            // and never added.
            boolean isADummyDateCell = this.activity.addRecordViews(
                    expenseRowLayout, summary.transactions);

            if (!isADummyDateCell)
            {
                continue;
            }

            // Together the two tests mean exactly one child. One record row hides the day cell;
            // two or more keep it visible.
            if (expenseRowLayout.getChildCount() > 0
                    && expenseRowLayout.getChildCount() == 1)
            {
                LinearLayout dayCellLayout = (LinearLayout) rowView
                        .findViewById(R.id.detail_day_cell);
                dayCellLayout.setVisibility(View.GONE);
            }

            // A cancelled task stops posting rows but keeps looping, and it still sends message -2
            // at the end.
            if (!this.isCancelled())
            {
                // addView must run on the UI thread, so the row is queued through the container's
                // post instead of being added here.
                this.activity.resultContainer.post(new AddRowRunnable(this, rowView));
            }
        }

        // Sent once the loop ends, whether or not any rows were posted.
        this.activity.messageHandler.sendEmptyMessage(-2);

        return null;
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }
}
