/*
 * Robolectric tests for the account screens, the transaction list, search and the booking
 * calendar. The helpers book() and transfer() write records straight through BookingRepository.
 * Every date is built from the current real date with day(), so each case holds on whatever day it
 * runs; otherDay() gives a second day of this month that never equals today. Screens are started
 * through ShellFixture and checked by their view text, the intents they start, their results and a
 * few public fields. Where a screen posts work, ShellFixture.idle(0) runs it before the
 * assertions.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.BudgetTransaction;
import com.drarolin.ifortzone.data.LedgerRow;
import com.drarolin.ifortzone.data.Receipt;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.model.NumberBadge;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.view.CalendarView;

import java.lang.reflect.Field;
import java.sql.Date;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Accounts, the transaction list, search and the booking calendar. */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest {
    private Context ctx;
    /**
     * today is captured once per test, so every derived date in one test comes from the same
     * instant.
     */
    private Calendar today;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
        today = Calendar.getInstance();
    }

    /** A booking on the given day of this month (day 1 or today). */
    static Transaction book(Context ctx, String account, String group, String name, double amount, boolean income, Date date) {
        // Fills a Transaction and saves it with BookingRepository.addBooking. The same object is
        // returned, so a caller can inspect what was stored.
        Transaction t = new Transaction();
        t.accountName = account;
        t.categoryGroup = group;
        t.categoryName = name;
        t.amount = amount;
        t.isIncome = income;
        t.date = date;
        t.comments = "";
        // The whole amount goes to the single member 自己. The search test filters on this member
        // name.
        t.addMember("自己", amount);
        BookingRepository.addBooking(ctx, t);
        return t;
    }

    static Date day(Calendar base, int monthOffset, int day) {
        // The base calendar is cloned, so the caller's Calendar and its time of day are left as
        // they are.
        Calendar c = (Calendar) base.clone();
        // Pinning to the 1st before the month step makes the result independent of today's day.
        // For example, base 31 March, offset -1, day 2 gives 2 February. A day beyond the target
        // month's length is not checked, and a lenient Calendar rolls it into the next month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthOffset);
        c.set(Calendar.DAY_OF_MONTH, day);
        return new Date(c.getTimeInMillis());
    }

    /** A second day of this month: the 1st, or the 2nd when today is the 1st. */
    private int otherDay() {
        // For example, on the 1st this returns 2, and on the 15th it returns 1.
        return today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
    }

    private Date todayDate() {
        return new Date(today.getTimeInMillis());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void transfer(Context ctx, String from, String to, double amount, Date date) {
        // A transfer is a LedgerRow whose title is the source account and whose subtitle is the
        // target account. The reference is left empty.
        LedgerRow row = new LedgerRow();
        row.title = from;
        row.subtitle = to;
        row.amount = amount;
        row.date = date;
        row.reference = "";
        BookingRepository.saveTransfer(ctx, row);
    }

    @Test
    public void accountOverviewShowsBalancesByTypeAndOpensAccountScreens() {
        book(ctx, "现金", "餐饮", "午餐", 30, false, todayDate());
        book(ctx, "储蓄", "工资", "工资", 1000, true, todayDate());
        AccountActivity a = ShellFixture.start(AccountActivity.class, new Intent(ctx, AccountActivity.class));
        LinearLayout cash = (LinearLayout) a.findViewById(R.id.cashList);
        assertEquals("现金", ((TextView) cash.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The minus sign follows the currency symbol, and whole amounts carry no decimals.
        assertEquals("¥-30", ((TextView) cash.getChildAt(0).findViewById(R.id.amount)).getText().toString());
        // The total balance sums every account: 1000 income in 储蓄 minus 30 spent from 现金 gives
        // 970.
        assertEquals("¥970", text(a, R.id.balance));

        // Clicking an account row opens DetailActivity and passes the account name in the "url"
        // extra.
        cash.getChildAt(0).performClick();
        Intent ledger = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), ledger.getComponent().getClassName());
        assertEquals("现金", ledger.getStringExtra("url"));

        a.findViewById(R.id.addButton).performClick();
        assertEquals(AccountMngActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountIsCreatedEditedAndDeleted() {
        AccountMngActivity a = ShellFixture.start(AccountMngActivity.class, new Intent(ctx, AccountMngActivity.class));
        ((EditText) a.findViewById(R.id.name)).setText("工资卡");
        // Clicking the category row reveals the opening-balance row. Without this click the
        // balance field would not be shown for input.
        a.findViewById(R.id.categoryRow).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.inputAmountRow).getVisibility());
        ((TextView) a.findViewById(R.id.balanceText)).setText("500");
        // saveAccount is called directly with a null view.
        a.saveAccount(null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The new account is found by name, and its id must be positive.
        long id = BookingRepository2.findIdByName(BookingRepository2.getAccounts(ctx), "工资卡");
        assertTrue(id > 0);
        book(ctx, "工资卡", "餐饮", "晚餐", 20, false, todayDate());
        // An opening balance of 500 minus the 20 expense gives 480.
        assertEquals(480, BookingRepository2.getAccountBalance(ctx, id), 0.001);

        // Passing the id as "param" opens the editor on an existing account. It shows the stored
        // name and the current balance, not the opening one, which here is "480".
        AccountMngActivity edit = ShellFixture.start(AccountMngActivity.class,
                new Intent(ctx, AccountMngActivity.class).putExtra("param", id));
        assertEquals("工资卡", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        assertEquals("480", text(edit, R.id.balanceText));
        edit.findViewById(R.id.deleteButton).performClick();
        assertNull(BookingRepository2.loadAccount(ctx, id));
    }

    @Test
    public void accountLedgerBalanceCountsTransfers() {
        // 现金 opens with no bookings; 100 income, 30 expense, 50 moved to 储蓄: 20 are left.
        book(ctx, "现金", "工资", "工资", 100, true, todayDate());
        book(ctx, "现金", "餐饮", "午餐", 30, false, todayDate());
        transfer(ctx, "现金", "储蓄", 50, todayDate());
        // The query covers this account from the 1st of this month up to today. The summary's peak
        // field carries the running balance that the detail screen also shows.
        BudgetTransaction q = new BudgetTransaction();
        q.accountName = "现金";
        q.startDate = day(today, 0, 1);
        q.dueDate = todayDate();
        assertEquals(20, BookingRepository.buildBookingSummary(ctx, q).peak, 0.001);

        // The extras pair account id 1 with the name 现金, and every button below passes that id on
        // to the screen it starts.
        DetailActivity a = ShellFixture.start(DetailActivity.class, new Intent(ctx, DetailActivity.class)
                .putExtra("account", true).putExtra("param", 1L).putExtra("url", "现金"));
        assertEquals("现金", text(a, R.id.viewName));
        assertEquals("¥20", text(a, R.id.balance_label));
        a.findViewById(R.id.button_add_expense).performClick();
        // The add-expense button starts a booking with direction "out". The book button sends
        // direction "all", and the manage button opens AccountMngActivity with the same id as
        // "param".
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(1L, out.getLongExtra("account", -1));
        assertEquals("out", out.getStringExtra("transferDirection"));
        a.findViewById(R.id.book_btn).performClick();
        assertEquals("all", shadowOf(a).getNextStartedActivity().getStringExtra("transferDirection"));
        a.findViewById(R.id.mgnt_btn).performClick();
        Intent mng = shadowOf(a).getNextStartedActivity();
        assertEquals(AccountMngActivity.class.getName(), mng.getComponent().getClassName());
        assertEquals(1L, mng.getLongExtra("param", -1));
    }

    @Test
    public void transactionListGroupsTheMonthByDayWithTotals() {
        // The list opens on the 1st to today; last month is listed whole, so it has two days on any date.
        book(ctx, "现金", "餐饮", "早餐", 12.5, false, day(today, -1, 1));
        // Last month gets 12.5 spent on day 1, and 800 income plus 20 spent on day 2. Two months
        // back gets 99 spent.
        book(ctx, "储蓄", "工资", "工资", 800, true, day(today, -1, 2));
        book(ctx, "现金", "餐饮", "午餐", 20, false, day(today, -1, 2));
        book(ctx, "现金", "餐饮", "晚餐", 99, false, day(today, -2, 1));
        DetailActivity a = ShellFixture.start(DetailActivity.class, new Intent(ctx, DetailActivity.class));
        // Each press of this icon steps the list one month back. ShellFixture.idle(0) then runs
        // the posted reload.
        a.findViewById(R.id.home_bar_icon).performClick();
        ShellFixture.idle(0);
        // Last month's expenses are 12.5 + 20 = 32.5, and the balance is 800 - 32.5 = 767.5.
        assertEquals("¥32.5", text(a, R.id.expense_total));
        assertEquals("¥800", text(a, R.id.income_total));
        assertEquals("¥767.5", text(a, R.id.balance_label));
        LinearLayout days = (LinearLayout) a.findViewById(R.id.result_group);
        assertEquals(2, days.getChildCount());
        // Only day 2 holds two bookings, so the first group being the two-row one shows that the
        // newest day is listed first.
        LinearLayout rows = (LinearLayout) days.getChildAt(0).findViewById(R.id.detail_expense_rows);
        assertEquals(2, rows.getChildCount());

        a.findViewById(R.id.home_bar_icon).performClick();
        ShellFixture.idle(0);
        // A second press reaches two months back, where only the 99 booking lies.
        assertEquals("¥99", text(a, R.id.expense_total));
        // The same group container is cleared and refilled on each month change, so the earlier
        // reference still shows the current content.
        assertEquals(1, days.getChildCount());
    }

    @Test
    public void monthStepCoversTheWholeMonth() {
        DetailActivity a = ShellFixture.start(DetailActivity.class, new Intent(ctx, DetailActivity.class));
        // previousMonth is called directly. The range label must then cover the whole previous
        // month, from its 1st to its last day, joined by 至.
        a.previousMonth();
        ShellFixture.idle(0);
        Calendar prev = (Calendar) today.clone();
        prev.set(Calendar.DAY_OF_MONTH, 1);
        prev.add(Calendar.MONTH, -1);
        String first = AppUtils.formatDate(prev.get(Calendar.YEAR), prev.get(Calendar.MONTH) + 1, 1);
        // getActualMaximum gives the real month length, for example 28 for February in a non-leap
        // year.
        String last = AppUtils.formatDate(prev.get(Calendar.YEAR), prev.get(Calendar.MONTH) + 1, prev.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals(first + "至" + last, text(a, R.id.date_range));
    }

    @Test
    public void searchFilterNarrowsTheList() {
        book(ctx, "现金", "餐饮", "午餐", 20, false, todayDate());
        book(ctx, "现金", "交通", "打的", 35, false, todayDate());
        book(ctx, "储蓄", "工资", "工资", 800, true, todayDate());
        SearchActivity s = ShellFixture.start(SearchActivity.class, new Intent(ctx, SearchActivity.class));
        // The resulting query is expected to carry type 0, and "30" is typed into the Title field.
        s.findViewById(R.id.SLTabIncome).performClick();
        ((TextView) s.findViewById(R.id.Title)).setText("30");
        s.findViewById(R.id.SLMemberRow).performClick();
        // The request code is read from the started member picker, so the simulated result below
        // goes back through the same path.
        int memberRequest = shadowOf(s).getNextStartedActivityForResult().requestCode;
        s.onActivityResult(memberRequest, Activity.RESULT_OK, new Intent().putExtra("result", "自己"));
        s.findViewById(R.id.SLBack).performClick();
        Intent result = shadowOf(s).getResultIntent();
        assertEquals(0, result.getIntExtra("type", -1));
        assertEquals("自己", result.getStringExtra("query_member"));
        // No category is chosen, so the query carries the default "全部".
        assertEquals("全部", result.getStringExtra("query_cate"));

        DetailActivity a = ShellFixture.start(DetailActivity.class, new Intent(ctx, DetailActivity.class));
        // Request code 2 is the one the detail screen handles as a search result. Of the three
        // bookings, only the 35 expense passes this filter.
        a.onActivityResult(2, Activity.RESULT_OK, result);
        ShellFixture.idle(0);
        assertEquals("¥35", text(a, R.id.expense_total));
        assertEquals("¥0", text(a, R.id.income_total));
        assertEquals("筛选结果", text(a, R.id.viewName));
    }

    @Test
    public void searchTypesMapToTheQuery() {
        DetailActivity a = ShellFixture.start(DetailActivity.class, new Intent(ctx, DetailActivity.class));
        // buildQuery is checked case by case. Type 1 gives startIndex 1 and validationState 0, and
        // the second argument becomes repeat. Type 2 gives validationState 1. Type 0 with the
        // reimburse and sub-category filters set gives startIndex 0, endIndex 2 and the
        // sub-category as the category name. Type -1 gives validationState -1.
        BudgetTransaction income = a.buildQuery(1, 2);
        assertEquals(1, income.startIndex);
        assertEquals(0, income.validationState);
        assertEquals(2, income.repeat);
        BudgetTransaction transfers = a.buildQuery(2, 1);
        assertEquals(1, transfers.validationState);
        a.reimburseQuery = "已报销";
        a.subCategoryQuery = "午餐";
        BudgetTransaction expense = a.buildQuery(0, 1);
        assertEquals(0, expense.startIndex);
        assertEquals(2, expense.endIndex);
        assertEquals("午餐", expense.categoryName);
        assertEquals(-1, a.buildQuery(-1, 1).validationState);
    }

    @Test
    public void datePresetsGiveTheirRanges() {
        SearchActivity s = ShellFixture.start(SearchActivity.class, new Intent(ctx, SearchActivity.class));
        int y = today.get(Calendar.YEAR);
        int m = today.get(Calendar.MONTH) + 1;
        // The search screen opens with its lower date on the 1st of this month.
        assertEquals(AppUtils.formatDate(y, m, 1), text(s, R.id.date_min));
        // Results arrive under the screen's own requestDatePreset code. "去年" gives the whole
        // previous year, from January 1 to December 31.
        s.onActivityResult(s.requestDatePreset, Activity.RESULT_OK, new Intent().putExtra("result", "去年"));
        assertEquals((y - 1) + "-01-01", text(s, R.id.date_min));
        assertEquals((y - 1) + "-12-31", text(s, R.id.date_max));
        s.onActivityResult(s.requestDatePreset, Activity.RESULT_OK, new Intent().putExtra("result", "本月"));
        assertEquals(AppUtils.formatDate(y, m, today.getActualMaximum(Calendar.DAY_OF_MONTH)), text(s, R.id.date_max));
        s.onActivityResult(s.requestDatePreset, Activity.RESULT_OK, new Intent().putExtra("result", "最近7天"));
        Calendar weekAgo = (Calendar) today.clone();
        // "最近7天" counts today as one of the seven days, so the lower bound is today minus 6. For
        // example, on the 10th it is the 4th.
        weekAgo.add(Calendar.DAY_OF_MONTH, -6);
        assertEquals(AppUtils.formatDate(new Date(weekAgo.getTimeInMillis())), text(s, R.id.date_min));
    }

    private static NumberBadge cell(CalendarView view, int dayNumber) throws Exception {
        // The private cells grid is read by reflection, because CalendarView offers no accessor
        // for a single day.
        Field f = CalendarView.class.getDeclaredField("cells");
        f.setAccessible(true);
        for (NumberBadge[] row : (NumberBadge[][]) f.get(view)) {
            for (NumberBadge c : row) {
                // Cells from neighbouring months can carry the same number, so OutsideMonthCell
                // instances are skipped. If no cell matches, null is returned and the caller fails
                // on its first call.
                if (c.getNumber() == dayNumber && !(c instanceof com.drarolin.ifortzone.view.OutsideMonthCell)) {
                    return c;
                }
            }
        }
        return null;
    }

    @Test
    public void calendarMarksBookingDaysAndListsTheSelectedDay() throws Exception {
        book(ctx, "现金", "餐饮", "早餐", 8, false, day(today, 0, otherDay()));
        book(ctx, "储蓄", "餐饮", "午餐", 25, false, todayDate());
        BookCalendarActivity a = ShellFixture.start(BookCalendarActivity.class, new Intent(ctx, BookCalendarActivity.class));
        CalendarView grid = (CalendarView) a.findViewById(R.id.calendar_view);
        // A top icon on the cell marks a day that has bookings.
        assertNotNull(cell(grid, otherDay()).getTopIcon());
        // On opening, the screen lists today's bookings, which here is only the 午餐 entry.
        assertEquals(1, a.transactions.size());
        assertEquals("午餐", a.transactions.get(0).getCategoryLabel());

        // Selecting the other day swaps the detail list to that day's single booking.
        a.onDaySelected(cell(grid, otherDay()));
        android.widget.ListView list = (android.widget.ListView) a.findViewById(R.id.ei_detail);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("早餐", ((TextView) row.findViewById(R.id.eni_type)).getText().toString());
        // Clicking a row starts an ACTION_EDIT intent for that booking.
        row.performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());

        a.findViewById(R.id.add_btn).performClick();
        // The add button passes the selected day, formatted by AppUtils, as the "date" extra.
        assertEquals(AppUtils.formatDate(day(today, 0, otherDay())), shadowOf(a).getNextStartedActivity().getStringExtra("date"));

        a.findViewById(R.id.ar_next).performClick();
        ShellFixture.idle(0);
        Calendar next = (Calendar) today.clone();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", text(a, R.id.la_month));
        // Nothing is booked next month, so its list is empty.
        assertEquals(0, a.transactions.size());
    }

    @Test
    public void recycledCalendarRowTakesTheExpenseColourAgain() throws Exception {
        book(ctx, "储蓄", "工资", "工资", 800, true, day(today, 0, otherDay()));
        book(ctx, "现金", "餐饮", "午餐", 25, false, todayDate());
        BookCalendarActivity a = ShellFixture.start(BookCalendarActivity.class, new Intent(ctx, BookCalendarActivity.class));
        CalendarView grid = (CalendarView) a.findViewById(R.id.calendar_view);
        android.widget.ListView list = (android.widget.ListView) a.findViewById(R.id.ei_detail);
        a.onDaySelected(cell(grid, otherDay()));
        View row = list.getAdapter().getView(0, null, list);
        TextView amount = (TextView) row.findViewById(R.id.date);
        // The first selected day holds only the 800 income, so the row takes the income colour.
        assertEquals(ctx.getResources().getColor(R.color.amount_income), amount.getCurrentTextColor());

        a.onDaySelected(cell(grid, today.get(Calendar.DAY_OF_MONTH)));
        // Passing the old row back as convertView must return that same view, which proves the row
        // is reused.
        assertEquals(row, list.getAdapter().getView(0, row, list));
        // On reuse, the adapter must set the expense colour again; if it set a colour only for
        // income, the recycled row would keep the income colour.
        assertEquals(0xFFD04040, amount.getCurrentTextColor());
    }

    @Test
    public void calendarMarksATransferOnTheMonthsLastDay() throws Exception {
        int last = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The transfer is dated on the last day of the month, so this checks that the calendar
        // marks transfers, including on the month's final cell.
        transfer(ctx, "现金", "储蓄", 50, day(today, 0, last));
        BookCalendarActivity a = ShellFixture.start(BookCalendarActivity.class, new Intent(ctx, BookCalendarActivity.class));
        assertNotNull(cell((CalendarView) a.findViewById(R.id.calendar_view), last).getTopIcon());
    }
}
