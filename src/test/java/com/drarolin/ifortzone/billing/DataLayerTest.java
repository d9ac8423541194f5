/*
 * Tests the booking, account, budget, statistics and preference code against a newly seeded
 * database. Results are checked with direct SQL counts or by reading values back through the
 * repositories. Small helpers fill the data objects that the repositories take. Most dates are set
 * relative to today, so the window and month checks hold on any run day. The installment test uses
 * fixed dates instead.
 */
package com.drarolin.ifortzone.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarolin.ifortzone.ShellFixture;
import com.drarolin.ifortzone.data.BillSummary;
import com.drarolin.ifortzone.data.BudgetTransaction;
import com.drarolin.ifortzone.data.CategoryEntry;
import com.drarolin.ifortzone.data.CategorySummary;
import com.drarolin.ifortzone.data.FilterType;
import com.drarolin.ifortzone.data.LedgerRow;
import com.drarolin.ifortzone.data.Receipt;
import com.drarolin.ifortzone.data.RepeatType;
import com.drarolin.ifortzone.data.ReportSummary;
import com.drarolin.ifortzone.data.SummaryItem;
import com.drarolin.ifortzone.data.SummaryReport;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.data.TransactionFilter;
import com.drarolin.ifortzone.model.FlashBookItem;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.sql.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data layer's rules through its repositories, on a freshly installed database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Context ctx;

    @Before
    public void freshInstall() throws Exception {
        ctx = ShellFixture.freshInstall(); // each test opens (and seeds) a new database file
    }

    /**
     * Returns the current date and time moved by offset days. Date.setDate accepts out-of-range
     * days and rolls over, so on the 3rd of a month day(-5) calls setDate(-2) and lands in the
     * previous month.
     */
    private static Date day(int offset) {
        Date d = new Date(System.currentTimeMillis());
        d.setDate(d.getDate() + offset);
        return d;
    }

    /**
     * Every booking in these tests goes through BookingRepository.addBooking, so the assertions
     * cover what that call stores and how it is read back.
     */
    private void book(String account, String group, String name, double amount, boolean income, Date date) {
        Transaction t = new Transaction();
        t.accountName = account;
        t.categoryGroup = group;
        t.categoryName = name;
        t.amount = amount;
        t.isIncome = income;
        t.date = date;
        BookingRepository.addBooking(ctx, t);
    }

    /**
     * Runs a single-number query on this test's database; args fill the ? placeholders in order.
     */
    private int count(String sql, String... args) {
        return DatabaseHelper.queryInt(ctx, sql, args);
    }

    @Test
    public void freshInstallSeedsSchema() {
        // These are the expected row counts of a fresh install; the whitelist only has to hold
        // more than 200 rows, and idx_cache_key has to exist in sqlite_master.
        assertEquals(4, count("SELECT COUNT(*) FROM t_account"));
        assertEquals(96, count("SELECT COUNT(*) FROM t_booking_category"));
        assertEquals(9, count("SELECT COUNT(*) FROM t_budget_plan"));
        assertEquals(1, count("SELECT COUNT(*) FROM sqlite_master WHERE name='idx_cache_key'"));
        assertTrue(count("SELECT COUNT(*) FROM TBL_WHITELIST") > 200);
    }

    @Test
    public void accountBalanceCountsOpeningBookingsAndTransfers() {
        Receipt acc = new Receipt();
        acc.name = "工资卡";
        acc.amount = 1000;
        acc.date = day(-10);
        // acc.id is read further down, so this save is relied on to assign it.
        assertTrue(BookingRepository2.saveAccount(ctx, acc));
        // copyOf carries only the name, so this second save under the same name is expected to be
        // refused.
        assertFalse(BookingRepository2.saveAccount(ctx, copyOf(acc)));
        book("工资卡", "工资", "工资", 200, true, day(-2));
        book("工资卡", "餐饮", "午餐", 50, false, day(-1));
        book("工资卡", "餐饮", "午餐", 999, false, day(-20));
        transfer("现金", "工资卡", 100);
        transfer("工资卡", "现金", 30);
        // 1220 = opening 1000 + 200 income - 50 lunch + 100 transferred in - 30 transferred out;
        // the expected sum leaves out the 999 lunch dated 20 days back, which is earlier than the
        // account's date of day(-10).
        assertEquals(1220, BookingRepository2.getAccountBalance(ctx, acc.id), 0.001);
        // An edit writes the opening amount only when the screen marks it (selected); -1 = none.
        Receipt edit = BookingRepository2.loadAccount(ctx, acc.id);
        edit.amount = -1;
        assertTrue(BookingRepository2.saveAccount(ctx, edit));
        assertEquals(1220, BookingRepository2.getAccountBalance(ctx, acc.id), 0.001);
        edit.selected = true;
        assertTrue(BookingRepository2.saveAccount(ctx, edit));
        // Once selected is set, the same save does take effect, and the balance is expected to
        // drop from 1220 to 0.
        assertEquals(0, BookingRepository2.getAccountBalance(ctx, acc.id), 0.001);
    }

    /**
     * Copies only the name, leaving every other field at its default.
     */
    private static Receipt copyOf(Receipt r) {
        Receipt c = new Receipt();
        c.name = r.name;
        return c;
    }

    /**
     * title carries the source account and subtitle the target, so transfer("现金", "工资卡", 100) adds
     * 100 to the wage card.
     */
    private void transfer(String from, String to, double amount) {
        LedgerRow row = new LedgerRow();
        row.title = from;
        row.subtitle = to;
        row.amount = amount;
        row.date = day(-1);
        BookingRepository.saveTransfer(ctx, row);
    }

    @Test
    public void bookingSummaryGroupsByDay() {
        book("现金", "餐饮", "早餐", 10, false, day(-1));
        book("现金", "餐饮", "午餐", 20, false, day(-1));
        book("现金", "工资", "工资", 500, true, day(-3));
        BudgetTransaction filter = new BudgetTransaction();
        filter.startDate = day(-5);
        filter.dueDate = day(0);
        ReportSummary summary = BookingRepository.buildBookingSummary(ctx, filter);
        // Three bookings fall between five days back and today. They form two day entries, newest
        // first: day -1 with 10 + 20 = 30 spent over two transactions, then day -3 with the 500
        // income.
        assertEquals(3, summary.count);
        assertEquals(2, summary.entries.size());
        BillSummary newest = summary.entries.get(0);
        assertEquals(30, newest.paidAmount, 0.001);
        assertEquals(2, newest.transactions.size());
        assertEquals(500, summary.entries.get(1).totalAmount, 0.001);
        // average is expected to come out as the 30 spent, and total as the 500 earned in the
        // window.
        assertEquals(30, summary.average, 0.001);
        assertEquals(500, summary.total, 0.001);
    }

    private int installment(RepeatType period, String from, String to, int happenDay) {
        TransactionFilter f = new TransactionFilter();
        f.keyword = "房租";
        f.accountName = "现金";
        f.categoryGroup = "居家";
        f.categoryName = "住宿房租";
        f.amount = 100;
        f.period = period;
        // pageIndex carries the day of the month the monthly case books on; the daily and
        // working-day cases pass 0.
        f.pageIndex = happenDay;
        f.fromDate = Date.valueOf(from);
        f.toDate = Date.valueOf(to);
        BookingRepository.addInstallment(ctx, f);
        // f.sequence is read only after addInstallment, so this count relies on that call storing
        // the new installment's id there.
        return count("SELECT COUNT(*) FROM t_booking WHERE installment_id=?", String.valueOf(f.sequence));
    }

    @Test
    public void installmentsGenerateDailyWorkingDayAndMonthlyBookings() {
        // Both ends of the range count: three days give three daily bookings.
        assertEquals(3, installment(RepeatType.EveryDay, "2024-03-01", "2024-03-03", 0));
        // Saturday 2024-03-02 to Tuesday 2024-03-05: Monday and Tuesday only.
        assertEquals(2, installment(RepeatType.WorkingDay, "2024-03-02", "2024-03-05", 0));
        // Day 31 clamps to the end of shorter months: Jan 31, Feb 29, Mar 31, Apr 30.
        assertEquals(4, installment(RepeatType.EveryMonth, "2024-01-15", "2024-04-30", 31));
        // Only the monthly run books on the 29th of February, so exactly one row has that date.
        assertEquals(1, count("SELECT COUNT(*) FROM t_booking WHERE date='2024-02-29'"));
        // 9 = 3 + 2 + 4, one member row for each booking the three runs made.
        assertEquals(9, count("SELECT COUNT(*) FROM t_booking_member"));
    }

    @Test
    public void budgetPlanSaveRaisesTotalAndLoadsSpend() {
        book("现金", "餐饮", "午餐", 80, false, new Date(System.currentTimeMillis()));
        SummaryItem item = new SummaryItem();
        item.label = "餐饮";
        item.amount = 600;
        // updateBudgetItem writes through the database it is handed, here the helper's writable
        // one for this context.
        BookingRepository2.updateBudgetItem(ctx, DatabaseHelper.getInstance(ctx).getWritableDatabase(), item);
        SummaryReport plan = BookingRepository2.loadBudgetPlan(ctx);
        // The plan's average holds the 600 budgeted and its total holds the 80 booked today. The
        // 餐饮 item is then expected to carry 600 as amount and 80 as percent.
        assertEquals(600, plan.average, 0.001);
        assertEquals(80, plan.total, 0.001);
        SummaryItem food = null;
        for (SummaryItem i : plan.items) if ("餐饮".equals(i.label)) food = i;
        assertNotNull(food);
        assertEquals(600, food.amount, 0.001);
        assertEquals(80, food.percent, 0.001);
    }

    @Test
    public void statisticsGroupByCategoryGroupAndMonth() {
        Date now = new Date(System.currentTimeMillis());
        book("现金", "餐饮", "午餐", 30, false, now);
        book("现金", "餐饮", "晚餐", 20, false, now);
        book("现金", "交通", "打的", 15, false, now);
        CategorySummary byGroup = StatisticsQuery.getStatisticsByGroup(ctx, FilterType.CategoryGroup, 0);
        // Two groups are expected: 餐饮 with 30 + 20 = 50 and 交通 with 15, making 65 in all.
        assertEquals(2, byGroup.items.size());
        assertEquals(65, byGroup.getAmount(), 0.001);
        for (CategoryEntry e : byGroup.items)
            assertEquals("交通".equals(e.getName()) ? 15 : 50, e.getAmount(), 0.001);

        Date lastMonth = new Date(now.getTime());
        // Day 1 is set before the month moves back, so a date such as the 31st cannot overflow the
        // shorter previous month and roll back into this one. In January, month -1 rolls into
        // December of the year before.
        lastMonth.setDate(1);
        lastMonth.setMonth(lastMonth.getMonth() - 1);
        book("现金", "餐饮", "午餐", 40, false, lastMonth);
        List<CategoryEntry> months = StatisticsQuery.getStatisticsByGroup(ctx, FilterType.Month, 0).items;
        // Three month entries are expected in this order: one with 0, then last month's 40, then
        // this month's 65.
        assertEquals(3, months.size());
        assertEquals(0, months.get(0).getAmount(), 0.001);
        assertEquals(40, months.get(1).getAmount(), 0.001);
        assertEquals(65, months.get(2).getAmount(), 0.001);
    }

    @Test
    public void favouriteCategoriesAddAndRemove() {
        PreferenceStore ps = new PreferenceStore(ctx);
        int dinner = BookingRepository2.findCategoryId("餐饮", "晚餐");
        // The fresh install already lists 餐饮>晚餐 as a favourite.
        assertTrue(BookingRepository2.isFavorite(ctx, "餐饮", "晚餐"));
        BookingRepository2.removeFavorite(ctx, "餐饮", "晚餐");
        assertFalse(BookingRepository2.isFavorite(ctx, "餐饮", "晚餐"));
        // Adding the category by id through PreferenceStore makes it a favourite again, and the id
        // is expected at the end of the stored list.
        ps.addCateFo(dinner);
        assertTrue(BookingRepository2.isFavorite(ctx, "餐饮", "晚餐"));
        assertEquals(Integer.valueOf(dinner), ps.getCateFo().get(ps.getCateFo().size() - 1));
    }

    @Test
    public void flashTemplatesParse() {
        PreferenceStore ps = new PreferenceStore(ctx);
        ps.addTemplate("早饭", "支出~餐饮>早餐~现金~其他~自己~日常~1");
        List<FlashBookItem> items = ps.getFlashTemplates();
        // One template is added, giving six in all. The added one comes last, at index 5, and its
        // final "~" field, 1, reads back as reimburse.
        assertEquals(6, items.size());
        FlashBookItem lunch = items.get(2);
        assertEquals("午饭", lunch.name);
        assertEquals("支出", lunch.type);
        assertEquals("餐饮>午餐", lunch.category);
        assertEquals("现金", lunch.account);
        assertEquals("日常", lunch.purpose);
        FlashBookItem cash = items.get(4);
        assertEquals("转账", cash.type);
        assertEquals("储蓄", cash.fromAccount);
        assertEquals("现金", cash.toAccount);
        assertEquals("1", items.get(5).reimburse);
    }

    @Test
    public void preferencesReadBackUnderTheirKey() {
        PreferenceStore ps = new PreferenceStore(ctx);
        ps.setNbrd(3);
        ps.setNbrt(21);
        ps.setNbrs(false);
        ps.setPincodeString("4321");
        ps.setReportType("Month");
        ps.setQueryType(2);
        ps.setSmsStartDate("2024-01-01");
        ps.setUid(42);
        ps.setWhiteListEnabled(false);
        ps.setSmsObserverEnabled(true);
        ps.updateLastOpenDate();
        // A second store for the same context has to read every value back from storage, not from
        // the first instance.
        PreferenceStore again = new PreferenceStore(ctx);
        assertEquals(3, again.getNbrd());
        assertEquals(21, again.getNbrt());
        assertFalse(again.isNbrs());
        // The pin code is read through migrateAndGetPincode and is expected to come back exactly
        // as it was set.
        assertEquals("4321", again.migrateAndGetPincode());
        assertEquals("Month", again.getReportType());
        assertEquals(2, again.getQueryType());
        assertEquals("2024-01-01", again.getSmsStartDate());
        assertEquals(42, again.getUid());
        assertFalse(again.isWhiteListEnabled());
        assertTrue(again.isSmsObserverEnabled());
        // updateLastOpenDate is expected to have stored today's date in CommonUtils.formatDate
        // form.
        assertEquals(CommonUtils.formatDate(new Date(System.currentTimeMillis())), again.getLastOpenDate());
    }
}
