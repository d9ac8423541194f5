/*
 * Robolectric tests of the report screens over a fixed ledger. setUp books two expenses of 60 and
 * 40 and an income of 500 dated now, plus an expense of 30 on the date LedgerTest.day(today, -1,
 * 1) gives, through LedgerTest.book. Each test opens a report activity with its extras and checks
 * totals, shares, rows and the intents it starts. The screenshot helper draws charts in native
 * graphics mode, saves them as PNG and requires enough sampled pixels to differ from the corner.
 * Expected totals follow from the seed: 60 + 40 gives ¥100, and with the 30 it gives ¥130.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.billing.StatisticsQuery;
import com.drarolin.ifortzone.data.CategoryEntry;
import com.drarolin.ifortzone.data.CategorySummary;
import com.drarolin.ifortzone.data.FilterType;
import com.drarolin.ifortzone.data.SummaryItem;
import com.drarolin.ifortzone.util.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;
import java.util.Calendar;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Category report, multi-month report and year comparison, with drawn charts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {
    private Context ctx;
    /**
     * Both dates are taken when the test instance is built, so the seeded bookings and the
     * expected month strings use one clock.
     */
    private final Calendar today = Calendar.getInstance();
    private final Date now = new Date(System.currentTimeMillis());

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
        // These amounts fix every total and share asserted below.
        LedgerTest.book(ctx, "现金", "餐饮", "午餐", 60, false, now);
        LedgerTest.book(ctx, "储蓄", "交通", "打的", 40, false, now);
        LedgerTest.book(ctx, "储蓄", "工资", "工资", 500, true, now);
        LedgerTest.book(ctx, "现金", "餐饮", "晚餐", 30, false, LedgerTest.day(today, -1, 1));
    }

    /** Draws the view at phone size into target/screens/NAME.png. */
    private static void screenshot(View view, String name) throws Exception {
        // Measures and lays out at exactly 480 by 400, so the view can draw without being attached
        // to a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 400);
        Bitmap bitmap = Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; when the folder already exists it returns false and
        // writing goes ahead.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Samples every eighth pixel each way, 60 by 50 = 3000 points, and counts those unlike the
        // pixel at (2,2), which serves as the background. More than 100 such points counts as
        // drawn.
        int colored = 0;
        for (int x = 0; x < 480; x += 8) {
            for (int y = 0; y < 400; y += 8) {
                int p = bitmap.getPixel(x, y);
                if (p != bitmap.getPixel(2, 2)) colored++;
            }
        }
        assertTrue(name + " draws nothing", colored > 100);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryReportShowsSharesChartsAndOpensTheList() throws Exception {
        ReportChartActivity a = ShellFixture.start(ReportChartActivity.class, new Intent(ctx, ReportChartActivity.class)
                .putExtra("param", FilterType.CategoryGroup).putExtra("title", "按大类（支出）").putExtra("incomeStatus", 0));
        // ¥100 is today's 60 + 40; the 500 income and the other expense of 30 are not included.
        assertEquals("¥100", text(a.findViewById(android.R.id.content), R.id.center_text));
        LinearLayout rows = a.detailList;
        // The 40 group is in child 0 and the 60 group in child 2, giving 40% and 60% of 100.
        assertEquals("交通", text(rows.getChildAt(0), R.id.widget_list_label_text));
        assertEquals("40%", text(rows.getChildAt(0), R.id.widget_list_value_text));
        assertEquals("60%", text(rows.getChildAt(2), R.id.widget_list_value_text));
        screenshot(a.pieChartView, "report_pie");
        screenshot(a.barChartView, "report_bar");

        // Clicking the 60 row must open DetailActivity for that category group, with type 0.
        rows.getChildAt(2).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("餐饮", detail.getStringExtra("query_cate"));
        assertEquals(0, detail.getIntExtra("type", -1));

        // After clicking header_imgre, the centre total must show only the 30 not booked today.
        a.findViewById(R.id.header_imgre).performClick();
        assertEquals("¥30", text(a.findViewById(android.R.id.content), R.id.center_text));
    }

    @Test
    public void groupingsUseTheirColumns() {
        // Grouped by account, expenses put 储蓄 first with its 40; CategoryName uses the
        // sub-category, and Member over income names 自己 with the whole 500.
        CategorySummary byAccount = StatisticsQuery.getStatisticsByGroup(ctx, FilterType.Account, 0);
        assertEquals("储蓄", byAccount.items.get(0).getName());
        assertEquals(40, byAccount.items.get(0).getAmount(), 0.001);
        CategorySummary byName = StatisticsQuery.getStatisticsByGroup(ctx, FilterType.CategoryName, 0);
        assertEquals("午餐", byName.items.get(0).getName());
        CategorySummary income = StatisticsQuery.getStatisticsByGroup(ctx, FilterType.Member, 1);
        assertEquals("自己", income.items.get(0).getName());
        assertEquals(500, income.getAmount(), 0.001);
    }

    @Test
    public void monthReportCoversSeveralMonths() throws Exception {
        ReportLineActivity a = ShellFixture.start(ReportLineActivity.class, new Intent(ctx, ReportLineActivity.class)
                .putExtra("param", FilterType.Month).putExtra("title", "月度支出").putExtra("incomeStatus", 0)
                .putExtra("mCurChartStatus", 2));
        LinearLayout rows = a.itemContainer;
        // Counts only children that hold a row_name view, so other children are not counted as
        // months; the total must be monthSpan + 1.
        int months = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.row_name) != null) months++;
        }
        assertEquals(ReportLineActivity.monthSpan + 1, months);
        // ¥130 covers all expenses: today's 100 plus the earlier 30.
        assertEquals("¥130", ((TextView) a.findViewById(R.id.CHARTTotal)).getText().toString());
        a.findViewById(R.id.CHARTLineTab).performClick();
        assertEquals(View.VISIBLE, a.barChartView.getVisibility());
        screenshot(a.barChartView, "report_months_bar");
        // The last child must be a clickable row that opens DetailActivity.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void monthReportFilteredToThisMonthShowsOneMonth() {
        ReportLineActivity a = ShellFixture.start(ReportLineActivity.class, new Intent(ctx, ReportLineActivity.class)
                .putExtra("param", FilterType.Month).putExtra("title", "月度支出").putExtra("incomeStatus", 0)
                .putExtra("mCurChartStatus", 2));
        // Goes through SearchActivity: button_home starts it for a result, the preset and tab are
        // chosen, SLBack sets its result, and that result is fed back to the report.
        a.findViewById(R.id.button_home).performClick();
        Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
        SearchActivity s = ShellFixture.start(SearchActivity.class, search);
        // Calls onActivityResult directly, as if the date preset picker had returned 本月.
        s.onActivityResult(s.requestDatePreset, Activity.RESULT_OK, new Intent().putExtra("result", "本月"));
        s.findViewById(R.id.SLTabIncome).performClick();
        s.findViewById(R.id.SLBack).performClick();
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        LinearLayout rows = a.itemContainer;
        int months = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.row_name) != null) months++;
        }
        assertEquals(1, months);
        assertEquals("¥100", ((TextView) a.findViewById(R.id.CHARTTotal)).getText().toString());
    }

    @Test
    public void monthReportOfNoAmountsShowsZeroShares() {
        // Deletes every booking so all months total zero; the first row's rate must still read 0%.
        DatabaseHelper.execSql(ctx, "DELETE FROM t_booking", null, "test");
        ReportLineActivity a = ShellFixture.start(ReportLineActivity.class, new Intent(ctx, ReportLineActivity.class)
                .putExtra("param", FilterType.Month).putExtra("title", "月度收入").putExtra("incomeStatus", 1)
                .putExtra("mCurChartStatus", 2));
        assertEquals("0%", text(a.itemContainer.getChildAt(0), R.id.row_rate));
    }

    @Test
    public void comparisonShowsIncomeOrBudgetSeries() throws Exception {
        ReportCompareActivity a = ShellFixture.start(ReportCompareActivity.class, new Intent(ctx, ReportCompareActivity.class)
                .putExtra("param", true).putExtra("title", "收支对比").putExtra("column", new String[]{"收入", "支出"}));
        // The comparison covers this calendar year: in January last month's 30 falls outside it.
        assertEquals(today.get(Calendar.MONTH) == Calendar.JANUARY ? "¥100" : "¥130",
                ((TextView) a.findViewById(R.id.topListItem_expense_amount)).getText().toString());
        // With param true the second figure must be the single income of 500 booked in setUp.
        assertEquals("¥500", ((TextView) a.findViewById(R.id.topListItem_budget_amount)).getText().toString());
        screenshot(a.pieChartView, "report_compare_lines");

        // Saves a budget item of 800 before the budget comparison opens, so that month's budget
        // row can show ¥800.
        BookingRepository2.updateBudgetItem(ctx, DatabaseHelper.getInstance(ctx).getWritableDatabase(), total(800));
        ReportCompareActivity budget = ShellFixture.start(ReportCompareActivity.class, new Intent(ctx, ReportCompareActivity.class)
                .putExtra("param", false).putExtra("title", "预算对比").putExtra("column", new String[]{"预算", "支出"}));
        budget.findViewById(R.id.topBar_line).performClick();
        LinearLayout rows = (LinearLayout) budget.findViewById(R.id.container);
        // Each month with spending gives a budget row and a spend row, then a divider each.
        // Periods are named year-month without a leading zero, e.g. 2027-1.
        String month = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1);
        boolean found = false;
        // Stepping by two visits only the rows, and a match needs both this month's label text and
        // the budget label.
        for (int i = 0; i < rows.getChildCount(); i += 2) {
            View row = rows.getChildAt(i);
            if (month.equals(text(row, R.id.widget_list_value_text))
                    && "预算".equals(text(row, R.id.widget_list_label_text))) {
                assertEquals("¥800", text(row, R.id.widget_list_small_text));
                found = true;
            }
        }
        assertTrue(found);
    }

    private static SummaryItem total(double amount) {
        SummaryItem item = new SummaryItem();
        item.label = "@TOTAL@";
        item.amount = amount;
        return item;
    }
}
