/*
 * Checks the budget screen, the reimbursement claim flow and the loan form against a fresh
 * install. setBudget opens a row's calculator, writes the amount and dismisses the calculator.
 * Results are read back through BookingRepository2.loadBudgetPlan and the row's progress bar
 * state. Reimbursable bookings are added directly through BookingRepository and claimed from the
 * list screen, and the resulting income is summed with SQL. The loan form answers with toasts,
 * which answer polls for while the submit task is pending.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarolin.ifortzone.appserver.AppServer;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.SummaryReport;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.view.IfProgressBar;

import java.sql.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Monthly budget, reimbursement claims and the loan form. */
@RunWith(RobolectricTestRunner.class)
public class BudgetReimLoanTest {
    private Context ctx;
    /**
     * Every booking in these tests is dated at this instant.
     */
    private final Date now = new Date(System.currentTimeMillis());

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
    }

    private static void setBudget(BudgetActivity a, LinearLayout row, String amount) {
        // Clicking a row opens the calculator. The amount is written into selectedAmountView, and
        // cancelling the calculator keeps it as the budget. idle then lets the row refresh.
        row.performClick();
        a.selectedAmountView.setText(amount);
        a.calculatorView.cancel();
        ShellFixture.idle(0);
    }

    private static int band(LinearLayout row) {
        // Reads the row's progress bar state, one of IfProgressBar's STATE constants.
        return ((IfProgressBar) row.findViewById(R.id.booking_percent)).getState();
    }

    @Test
    public void groupBudgetIsSetAndShowsSpentRemainingAndBand() {
        // 80 is spent on "餐饮" before the screen opens.
        LedgerTest.book(ctx, "现金", "餐饮", "午餐", 80, false, now);
        BudgetActivity a = ShellFixture.start(BudgetActivity.class, new Intent(ctx, BudgetActivity.class));
        // Child 0 of the group list is the "餐饮" group.
        LinearLayout food = (LinearLayout) ((LinearLayout) a.findViewById(R.id.budget_group_list)).getChildAt(0);
        assertEquals("餐饮", ((TextView) food.findViewById(R.id.booking_item_label)).getText().toString());
        setBudget(a, food, "100");
        // The plan stores the group amount, and its average field holds the total, raised to 100
        // because the groups' sum exceeds the previous total.
        SummaryReport plan = BookingRepository2.loadBudgetPlan(ctx);
        assertEquals(100, plan.items.get(0).amount, 0.001);
        // The total follows the groups when they exceed it.
        assertEquals(100, plan.average, 0.001);
        // budget_target shows what was spent (80) and budget_amount what remains (100 − 80 = 20).
        // At 80% spent the bar is STATE_DONE.
        assertEquals("80", ((TextView) food.findViewById(R.id.budget_target)).getText().toString());
        assertEquals("20", ((TextView) food.findViewById(R.id.budget_amount)).getText().toString());
        assertEquals(IfProgressBar.STATE_DONE, band(food));
        // Opening the calculator and tapping outside it keeps the budget.
        food.performClick();
        // Cancelling without a new amount leaves the stored 100 unchanged.
        a.calculatorView.cancel();
        assertEquals(100, BookingRepository2.loadBudgetPlan(ctx).items.get(0).amount, 0.001);
    }

    @Test
    public void progressBandsFollowTheSpentShare() {
        LedgerTest.book(ctx, "现金", "餐饮", "午餐", 74, false, now);
        BudgetActivity a = ShellFixture.start(BudgetActivity.class, new Intent(ctx, BudgetActivity.class));
        LinearLayout food = (LinearLayout) ((LinearLayout) a.findViewById(R.id.budget_group_list)).getChildAt(0);
        setBudget(a, food, "100");
        // Spending 74 of 100 is 74% and gives STATE_LOADING. 74 of 80 is 92.5% and gives
        // STATE_ERROR. 74 of 90 is about 82% and gives STATE_DONE.
        assertEquals(IfProgressBar.STATE_LOADING, band(food));
        setBudget(a, food, "80");
        assertEquals(IfProgressBar.STATE_ERROR, band(food));
        setBudget(a, food, "90");
        assertEquals(IfProgressBar.STATE_DONE, band(food));
    }

    @Test
    public void totalBelowTheGroupsIsRefused() {
        BudgetActivity a = ShellFixture.start(BudgetActivity.class, new Intent(ctx, BudgetActivity.class));
        LinearLayout groups = (LinearLayout) a.findViewById(R.id.budget_group_list);
        // Groups 0 and 2 get 300 and 200, so the groups sum to 500 and the total follows to 500.
        setBudget(a, (LinearLayout) groups.getChildAt(0), "300");
        setBudget(a, (LinearLayout) groups.getChildAt(2), "200");
        LinearLayout total = (LinearLayout) ((LinearLayout) a.findViewById(R.id.budget_total_list)).getChildAt(0);
        // A total of 400 is below the 500 sum, so it is refused with a toast and the stored total
        // stays 500. A total of 800 is then accepted.
        setBudget(a, total, "400");
        assertEquals("总预算不能低于各分类预算之和", ShadowToast.getTextOfLatestToast());
        assertEquals(500, BookingRepository2.loadBudgetPlan(ctx).average, 0.001);
        setBudget(a, total, "800");
        assertEquals(800, BookingRepository2.loadBudgetPlan(ctx).average, 0.001);
    }

    /**
     * Adds a reimbursable taxi booking for the given amount, dated now and assigned wholly to
     * "自己".
     */
    private Transaction reimbursable(double amount) {
        Transaction r = new Transaction();
        r.accountName = "现金";
        r.categoryGroup = "交通";
        r.categoryName = "打的";
        r.amount = amount;
        r.isReimburse = true;
        r.date = now;
        r.comments = "";
        r.addMember("自己", amount);
        BookingRepository.addBooking(ctx, r);
        return r;
    }

    @Test
    public void checkedItemsAreClaimedIntoOneIncomeAndLeaveTheList() {
        reimbursable(12.5);
        reimbursable(30);
        // A plain lunch booking, which must not appear in the reimbursement list.
        LedgerTest.book(ctx, "现金", "餐饮", "午餐", 9, false, now);
        ReimListActivity list = ShellFixture.start(ReimListActivity.class, new Intent(ctx, ReimListActivity.class));
        // Only the two reimbursable items are listed.
        assertEquals(2, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());
        // button_refresh starts the claim screen for the listed items.
        list.findViewById(R.id.button_refresh).performClick();
        Intent claim = shadowOf(list).getNextStartedActivity();
        assertEquals(ReimActivity.class.getName(), claim.getComponent().getClassName());

        ReimActivity reim = ShellFixture.start(ReimActivity.class, claim);
        // The claim totals 12.5 + 30 = 42.5 and prefills the amount with it.
        assertEquals("42.5", ((TextView) reim.findViewById(R.id.text_reim_total)).getText().toString());
        assertEquals("42.5", ((EditText) reim.findViewById(R.id.edit_amount)).getText().toString());
        // Request code 128 with "储蓄" sets the account that the claim income goes to.
        reim.onActivityResult(128, Activity.RESULT_OK, new Intent().putExtra("result", "储蓄"));
        reim.findViewById(R.id.btn_direction_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(reim).getResultCode());

        // Sums the income rows in category "报销款" and account "储蓄". The claim is written as a
        // single income of 42.5.
        double income = DatabaseHelper.queryDouble(ctx,
                "SELECT SUM(t.amount) FROM t_booking t JOIN t_booking_category c ON c.category_id=t.category_id "
                        + "JOIN t_account a ON a.account_id=t.account_id WHERE t.is_income=1 AND c.category_name=? AND a.account_name=?",
                new String[]{"报销款", "储蓄"});
        assertEquals(42.5, income, 0.001);
        // Handing the list the claim's result reloads it, and the claimed items no longer appear.
        list.onActivityResult(128, Activity.RESULT_OK, new Intent());
        assertEquals(0, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    /** Waits for the answer of the submit task. */
    private static String answer() {
        // Polls up to 50 times, 100 ms apart, while the latest toast is still the pending message.
        // It then returns whatever toast came last, which may still be that message.
        for (int i = 0; i < 50 && "正在提交……".equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShellFixture.idle(100);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loanFormChecksInputAndShowsThePartnerAnswer() throws Exception {
        LoanActivity a = ShellFixture.start(LoanActivity.class, new Intent(ctx, LoanActivity.class));
        EditText name = (EditText) a.findViewById(R.id.login_email);
        EditText phone = (EditText) a.findViewById(R.id.login_password);
        name.setText("张");
        phone.setText("13912345678");
        // A one-character name is refused before anything is sent.
        a.findViewById(R.id.finish).performClick();
        assertEquals("请输入2到6个字的姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        phone.setText("12912345678");
        // A number starting with 129 is refused as a phone number.
        a.findViewById(R.id.finish).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        AppServer server = TestServer.start();
        try {
            phone.setText("13912345678");
            a.findViewById(R.id.finish).performClick();
            assertEquals("申请已提交，请等待联系", answer());
            // Submitting the same phone a second time gets the already-applied answer from the
            // server.
            a.findViewById(R.id.finish).performClick();
            assertEquals("该手机号已申请过", answer());
        } finally {
            TestServer.stop(server);
        }
        phone.setText("15912345678");
        // With the server stopped, a new number ends in a network failure toast.
        a.findViewById(R.id.finish).performClick();
        assertTrue(answer().startsWith("网络连接失败"));
    }
}
