/*
 * Robolectric tests that drive the card form, card list, card detail and repayment screens, then
 * check the outcome through CreditcardBills, BookingRepository and direct SQL. Helpers build the
 * state first: addCard saves a card and reads it back, spend books a dated transaction on it, and
 * pay records a transfer and returns the card's resulting payment status. row lays out the list
 * before asking its adapter for a row view. Expected dates are computed from the current clock
 * with AppUtils.getPeriodCalendars, the same way the screens compute them, so the tests do not
 * depend on the day they run.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.data.ImportFormat;
import com.drarolin.ifortzone.data.LedgerRow;
import com.drarolin.ifortzone.data.PaymentStatus;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.util.DatabaseHelper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** Credit cards: list, sort, add/edit/delete with reminder, detail by month, repayment. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    /**
     * Context from ShellFixture.freshInstall, replaced before each test; every helper and direct
     * database call in the class uses it.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
    }

    /** A card as CardMngActivity stores it: repayDay is the statement day, billingDay the due day. */
    private CreditCard addCard(String bank, String digits, int statementDay, int dueDay) throws Exception {
        // Fields are filled the way the form saves them, so the repayDay and billingDay swap
        // described above also applies here.
        CreditCard c = new CreditCard();
        // The bank text goes in accountNumber and the digits in openDateText, and name joins them,
        // e.g. bank plus "1234". This matches the alias the form fills in automatically.
        c.accountNumber = bank;
        c.openDateText = digits;
        c.name = bank + digits;
        c.repayDay = statementDay;
        c.billingDay = dueDay;
        c.cardStatus = 3;
        c.balance = 10000;
        c.cardNo = "RMB";
        // The add must report success; the card is then read back by c.id, so callers get the
        // stored record rather than the local object.
        assertTrue(CreditcardBills.addCreditcard(ctx, c));
        return CreditcardBills.getCreditcard(ctx, c.id);
    }

    private void spend(CreditCard card, double amount, Calendar day) {
        Transaction t = new Transaction();
        t.accountId = card.id;
        t.accountName = card.name;
        t.classId = 1;
        t.ownerId = 38;
        t.amount = amount;
        // Built from the calendar's millis, so the booking keeps the exact time of the given day.
        t.date = new Date(day.getTimeInMillis());
        t.source = ImportFormat.SMS;
        BookingRepository.addBooking(ctx, t);
    }

    /** The day before the last closed bill period of a card billed on the 5th ends. */
    private static Calendar lastBilledDay() {
        // Index 1 is the end of the window for a card with statement day 5. It is cloned because
        // add() changes the calendar in place. Stepping back one day keeps the booking inside the
        // closed period, so it counts toward the bill being repaid.
        Calendar day = (Calendar) com.drarolin.ifortzone.util.AppUtils.getPeriodCalendars(5, 0, false)[1].clone();
        day.add(Calendar.DAY_OF_MONTH, -1);
        return day;
    }

    /** Repays the card from 储蓄 now. */
    private PaymentStatus pay(CreditCard card, double amount) {
        LedgerRow pay = new LedgerRow();
        pay.title = "储蓄";
        pay.subtitle = card.name;
        // classId carries the card id; the title names the source account and the subtitle the
        // card.
        pay.classId = card.id;
        pay.amount = amount;
        pay.date = new Date(System.currentTimeMillis());
        // Only the payment status is taken from the transfer result.
        return CreditcardBills.payByTransfer(ctx, pay).paymentStatus;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(CardListActivity a, int i) {
        ListView list = a.findViewById(R.id.card_list_view);
        // The list is measured and laid out before getView so it has a real size when the adapter
        // builds a row.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // A null convertView makes the adapter build a fresh row; the recycling test passes an old
        // row here instead.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void addEditDeleteCardWithReminder() throws Exception {
        // Starting with no "param" extra opens an empty form for a new card.
        CardMngActivity a = ShellFixture.start(CardMngActivity.class, new Intent(ctx, CardMngActivity.class));
        a.categoryText.setText("招商银行");
        a.nameEdit.requestFocus();
        a.nameEdit.setText("1234");
        a.aliasEdit.requestFocus(); // leaving the digits fills the empty alias
        assertEquals("招商银行1234", a.aliasEdit.getText().toString());
        // Choosing debit hides the credit section, yet the day fields filled below are still
        // saved, as the asserts show.
        a.findViewById(R.id.card_mng_debit_radio).performClick();
        assertEquals(View.GONE, a.creditLayout.getVisibility());
        // The bill-day field 5 is stored as repayDay and the repay-day field 23 as billingDay, as
        // the asserts on 127 and 128 confirm.
        a.billDayText.setText("5");
        a.repayDayText.setText("23");
        a.periodText.setText("3");
        a.typeText.setText(a.resources.getStringArray(R.array.card_types)[0]);
        // The grouping comma is accepted: "20,000" is saved as a limit of 20000.
        a.limitEdit.setText("20,000");
        a.findViewById(R.id.card_mng_submit_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<CreditCard> cards = CreditcardBills.listCreditcards(ctx, -1);
        assertEquals(1, cards.size());
        CreditCard c = cards.get(0);
        assertEquals("招商银行1234", c.name);
        assertEquals(5, c.repayDay);
        assertEquals(23, c.billingDay);
        assertEquals(20000d, c.totalLimit, 0.001);
        // the repayment reminder: an alarm for the due day 23, three days ahead
        boolean reminder = false;
        // Every scheduled alarm is scanned, and the flag is OR-ed, so a single matching alarm is
        // enough.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent fire = shadowOf(alarm.operation).getSavedIntent();
            // The alarm matches when its action is the card action, "date" equals the due day 23
            // and "days" equals the period field 3.
            reminder |= "com.drarolin.ifortzone.creditcard".equals(fire.getAction()) && fire.getIntExtra("date", 0) == 23 && fire.getIntExtra("days", 0) == 3;
        }
        assertTrue(reminder);

        // the same bank and digits again is refused and the form stays open
        CardMngActivity dup = ShellFixture.start(CardMngActivity.class, new Intent(ctx, CardMngActivity.class));
        dup.categoryText.setText("招商银行");
        dup.nameEdit.setText("1234");
        dup.billDayText.setText("6");
        dup.repayDayText.setText("24");
        dup.periodText.setText("3");
        dup.findViewById(R.id.card_mng_submit_btn).performClick();
        assertEquals(a.getString(R.string.card_mng_duplicate), ShadowToast.getTextOfLatestToast());
        // A refused save shows the duplicate toast and leaves the activity open for correction.
        assertFalse(dup.isFinishing());

        // The same edit intent is reused below to open the card again for deletion.
        Intent edit = new Intent(ctx, CardMngActivity.class).putExtra("param", c.id);
        CardMngActivity e = ShellFixture.start(CardMngActivity.class, edit);
        assertEquals("1234", e.nameEdit.getText().toString());
        e.aliasEdit.setText("日常卡");
        e.findViewById(R.id.card_mng_submit_btn).performClick();
        assertEquals("日常卡", CreditcardBills.getCreditcard(ctx, c.id).name);

        CardMngActivity d = ShellFixture.start(CardMngActivity.class, edit);
        // Removing from the edit form deletes the stored card, so the full list is empty again.
        d.findViewById(R.id.remove_btn).performClick();
        assertEquals(0, CreditcardBills.listCreditcards(ctx, -1).size());
    }

    @Test
    public void cardListShowsEachCardsWindowAndTheMockCardWhenEmpty() throws Exception {
        // With no cards, position 0 holds the mock card row.
        CardListActivity empty = ShellFixture.start(CardListActivity.class, new Intent(ctx, CardListActivity.class));
        assertEquals("模拟信用卡", text(row(empty, 0), R.id.card_name));
        // the mock card's row opens the empty form; a card saved there shows in the list on return
        row(empty, 0).performClick();
        ShadowActivity.IntentForResult add = shadowOf(empty).getNextStartedActivityForResult();
        assertEquals(CardMngActivity.class.getName(), add.intent.getComponent().getClassName());
        // A "param" of -1 asks the form for a new card rather than an edit.
        assertEquals(-1L, add.intent.getLongExtra("param", -1L));

        CreditCard a = addCard("招商银行", "1234", 5, 23);
        // Returning RESULT_OK makes the list reload, so the card saved meanwhile replaces the mock
        // row.
        shadowOf(empty).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        assertEquals(a.name, text(row(empty, 0), R.id.card_name));
        CreditCard b = addCard("工商银行", "8888", 20, 8);
        // Spending on both the first and last day of the window checks that its bounds are
        // inclusive: 300 + 200 = 500 on the card row.
        Calendar[] window = com.drarolin.ifortzone.util.AppUtils.getPeriodCalendars(5, 0, true);
        spend(a, 300, window[0]);
        spend(a, 200, window[1]);
        CardListActivity list = ShellFixture.start(CardListActivity.class, new Intent(ctx, CardListActivity.class));
        // rows come in card-name order: 工商银行8888, then 招商银行1234
        View r0 = row(list, 1);
        assertEquals(a.name, text(r0, R.id.card_name));
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy/MM/dd");
        assertEquals(f.format(window[0].getTime()) + " - " + f.format(window[1].getTime()), text(r0, R.id.card_bill_date));
        assertTrue(text(r0, R.id.card_amount), text(r0, R.id.card_amount).endsWith("500"));
        // due day 23 after statement day 5: the due date is in the window's last month
        Calendar due = (Calendar) window[1].clone();
        due.set(Calendar.DAY_OF_MONTH, 23);
        assertEquals(f.format(due.getTime()), text(r0, R.id.card_pay_date));
        // due day 8 before statement day 20: the due date is in the month after
        Calendar[] w2 = com.drarolin.ifortzone.util.AppUtils.getPeriodCalendars(20, 0, true);
        Calendar due2 = (Calendar) w2[1].clone();
        due2.set(Calendar.DAY_OF_MONTH, 8);
        due2.add(Calendar.MONTH, 1);
        assertEquals(f.format(due2.getTime()), text(row(list, 0), R.id.card_pay_date));
        // The interest-free days cell shows getDaysUntilRepay for the card at position 0.
        assertEquals(String.valueOf(b.getDaysUntilRepay()), text(row(list, 0), R.id.no_inter_days));
        // a row opens the card's detail, its pay button the repayment
        r0.performClick();
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(CardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(a.id, detail.getLongExtra("param", 0));
        r0.findViewById(R.id.pay_btn).performClick();
        Intent pay = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(CCPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(a.id, pay.getLongExtra("param", 0));
    }

    @Test
    public void sortTabsOrderTheCardsAndTheModeIsKept() throws Exception {
        Calendar today = Calendar.getInstance();
        int d = today.get(Calendar.DAY_OF_MONTH);
        // Both cards have statement day 1. One is due today and the other on the 28th, or the 27th
        // when today is the 28th, so their days to go always differ.
        addCard("招商银行", "1111", 1, d == 28 ? 27 : 28);
        addCard("工商银行", "2222", 1, d);
        CardListActivity list = ShellFixture.start(CardListActivity.class, new Intent(ctx, CardListActivity.class));
        list.findViewById(R.id.radio_paydate).performClick();
        assertEquals("工商银行2222", list.cards.get(0).name); // due today: 0 days to go
        // The chosen sort mode is saved in settings: 2 for pay date, 1 for installment and 0 after
        // reset.
        assertEquals(2, list.settings.getCreditCardOrderedTag());
        list.findViewById(R.id.radio_installment).performClick();
        // Installment mode puts the card with more days until repayment first.
        assertTrue(list.cards.get(0).getDaysUntilRepay() >= list.cards.get(1).getDaysUntilRepay());
        assertEquals(1, list.settings.getCreditCardOrderedTag());

        // A new list activity reads the saved mode back and checks the installment tab.
        CardListActivity again = ShellFixture.start(CardListActivity.class, new Intent(ctx, CardListActivity.class));
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.radio_installment)).isChecked());
        again.findViewById(R.id.radio_reset).performClick();
        assertEquals(0, again.settings.getCreditCardOrderedTag());
        // After reset, the first row matches the first card of the plain listCreditcards order.
        assertEquals(CreditcardBills.listCreditcards(ctx, -1).get(0).name, text(row(again, 0), R.id.card_name));
    }

    @Test
    public void detailShowsTheWindowsTransactionsAndMovesByMonth() throws Exception {
        CreditCard c = addCard("招商银行", "1234", 5, 23);
        Calendar now = Calendar.getInstance();
        Calendar inWindow = Calendar.getInstance();
        // Day 5 of this month is the statement day, so the booking falls in the window shown for
        // the current month.
        inWindow.set(Calendar.DAY_OF_MONTH, 5);
        spend(c, 88, inWindow);
        CardDetailActivity a = ShellFixture.start(CardDetailActivity.class, new Intent(ctx, CardDetailActivity.class).putExtra("param", c.id));
        TextView period = a.findViewById(R.id.card_detail_period);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", period.getText().toString());
        LinearLayout list = a.findViewById(R.id.card_transaction_list);
        assertEquals(1, list.getChildCount());
        // Spending appears with a minus sign: 88 becomes "-88".
        assertEquals("-88", text(list.getChildAt(0), R.id.card_detail_transaction_amount));
        // The deprecated Date(year - 1900, month, day) constructor builds day 5 of the current
        // month, which is the expected statement end.
        assertEquals(com.drarolin.ifortzone.util.AppUtils.formatDate(new java.util.Date(now.get(Calendar.YEAR) - 1900, now.get(Calendar.MONTH), 5)),
                text(a.getWindow().getDecorView(), R.id.card_detail_statement_end));

        // The quick button steps the detail back one month, and the adv button on 248 steps it
        // forward again.
        a.findViewById(R.id.ifz_title_quick_mng_btn).performClick();
        now.add(Calendar.MONTH, -1);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", period.getText().toString());
        assertEquals(a.getString(R.string.no_transaction), text(list.getChildAt(0), R.id.card_detail_text_bill_no_transaction));
        a.findViewById(R.id.ifz_title_adv_btn).performClick();
        assertEquals(1, list.getChildCount());
        // performClick returns true only if the row has a click listener, which opens the entry
        // for editing.
        assertTrue(list.getChildAt(0).performClick());
        Intent editing = shadowOf(a).getNextStartedActivity();
        assertEquals(BookExpenseActivity.class.getName(), editing.getComponent().getClassName());
        // the edited entry comes back and its row shows the new category and amount
        shadowOf(a).receiveResult(editing, Activity.RESULT_OK, new Intent().putExtra("exp_cate", "午餐").putExtra("exp_amount", "90.0"));
        assertEquals("午餐", text(list.getChildAt(0), R.id.card_detail_transaction_subject));
        assertEquals("-90.0", text(list.getChildAt(0), R.id.card_detail_transaction_amount));
    }

    @Test
    public void repaymentMovesMoneyFromTheAccountToTheCard() throws Exception {
        CreditCard c = addCard("招商银行", "1234", 5, 23);
        CCPayActivity a = ShellFixture.start(CCPayActivity.class, new Intent(ctx, CCPayActivity.class).putExtra("param", c.id));
        assertEquals(c.name, a.titleView.getText().toString());
        a.cardView.setText("储蓄");
        a.amountInput.setText("500");
        a.findViewById(R.id.cc_pay_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Sums every transfer from the named account to this card id, so exactly one 500 transfer
        // must exist.
        assertEquals(500d, DatabaseHelper.queryDouble(ctx, "SELECT SUM(amount) FROM t_transfer WHERE from_account_name = ? AND to_account_id = ?",
                new String[]{"储蓄", String.valueOf(c.id)}), 0.001);
        // With nothing spent, a 500 repayment leaves the card fully paid.
        assertEquals(PaymentStatus.FullyPaid, CreditcardBills.getCreditcard(ctx, c.id).paymentStatus);
    }

    @Test
    public void repaymentOfADotIsRefusedWithAMessage() throws Exception {
        CreditCard c = addCard("招商银行", "1234", 5, 23);
        CCPayActivity a = ShellFixture.start(CCPayActivity.class, new Intent(ctx, CCPayActivity.class).putExtra("param", c.id));
        a.cardView.setText("储蓄");
        // A lone "." is not a valid amount; the save fails with a toast and the form stays open.
        a.amountInput.setText(".");
        a.findViewById(R.id.cc_pay_ok).performClick();
        assertEquals(a.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void paymentStatusFollowsTheAmountPaid() throws Exception {
        CreditCard c = addCard("招商银行", "1234", 5, 23);
        Calendar mid = lastBilledDay();
        // 1000 spent in the closed period is the bill being repaid.
        spend(c, 1000, mid);
        // below the bill but above the current month's minimum (none imported): partly paid
        assertEquals(PaymentStatus.PartialPaid, pay(c, 400));
        // The second payment brings the total to 400 + 600 = 1000, which equals the bill, so the
        // card becomes fully paid.
        assertEquals(PaymentStatus.FullyPaid, pay(c, 600));
    }

    @Test
    public void recycledRowDropsThePaidPartRow() throws Exception {
        CreditCard a = addCard("招商银行", "1234", 5, 23);
        CreditCard b = addCard("工商银行", "8888", 5, 23);
        Calendar mid = lastBilledDay();
        spend(a, 1000, mid);
        spend(b, 1000, mid);
        // Only card a is partly paid, so only its row shows the paid-part line.
        assertEquals(PaymentStatus.PartialPaid, pay(a, 400));
        CardListActivity list = ShellFixture.start(CardListActivity.class, new Intent(ctx, CardListActivity.class));
        ListView view = list.findViewById(R.id.card_list_view);
        // rows come in card-name order: 工商银行8888, then 招商银行1234
        View rowA = row(list, 1);
        assertEquals(a.name, text(rowA, R.id.card_name));
        assertEquals(View.VISIBLE, rowA.findViewById(R.id.cc_already_pay_row).getVisibility());
        // Row A is passed as the convertView for position 0. Card b has no payment, so the reused
        // view must hide the paid-part line again.
        View rowB = view.getAdapter().getView(0, rowA, view);
        assertEquals(b.name, text(rowB, R.id.card_name));
        assertEquals(View.GONE, rowB.findViewById(R.id.cc_already_pay_row).getVisibility());
    }

    @Test
    public void daysUntilDueCountIntoNextMonthOncePassed() {
        Calendar now = Calendar.getInstance();
        CreditCard c = new CreditCard();
        // The due day is set to yesterday, or to 1 when today is the 1st, so it has already passed
        // this month.
        c.billingDay = now.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : now.get(Calendar.DAY_OF_MONTH) - 1;
        Calendar next = (Calendar) now.clone();
        // When yesterday's day has passed, the next due date is that day next month; on the 1st,
        // next stays today and 0 days are expected.
        if (now.get(Calendar.DAY_OF_MONTH) > 1) {
            next.set(Calendar.DAY_OF_MONTH, c.billingDay);
            next.add(Calendar.MONTH, 1);
        }
        // 86400000 ms is one day; integer division truncates, so the check on the next line allows
        // a difference of 1.
        long expected = (next.getTimeInMillis() - now.getTimeInMillis()) / 86400000L;
        assertTrue(Math.abs(expected - c.getDaysUntilBilling()) <= 1);
        // Yesterday's day number one month later is at least 27 days away. For example, on Feb 28
        // the due day 27 next falls on Mar 27, 27 days ahead.
        assertTrue(now.get(Calendar.DAY_OF_MONTH) == 1 || c.getDaysUntilBilling() >= 27);
        // A due day of 0 yields 0 days.
        c.billingDay = 0;
        assertEquals(0, c.getDaysUntilBilling());
    }

    @Test
    public void cardListShowsABillImportedForTheBank() throws Exception {
        CreditCard c = addCard("招商银行", "1234", 5, 23);
        // A monthly bill row for the card's bank and getRepayDateKey month makes the list show its
        // balance of 3000, grouped as "3,000", in place of computed spending.
        DatabaseHelper.execSql(ctx, "INSERT INTO t_monthly_bill (bank_name, year_month, cur_new_balance, cur_min_payment, created_date) VALUES (?, ?, ?, ?, DATETIME())",
                new Object[]{"招商银行", c.getRepayDateKey(), 3000, 300}, "bill");
        CardListActivity list = ShellFixture.start(CardListActivity.class, new Intent(ctx, CardListActivity.class));
        String amount = text(row(list, 0), R.id.card_amount);
        assertTrue(amount, amount.endsWith("3,000"));
    }

    @Test
    public void repaymentDueNetsARefundInTheBillPeriod() throws Exception {
        CreditCard c = addCard("招商银行", "1234", 5, 23);
        Calendar mid = lastBilledDay();
        spend(c, 1000, mid);
        // Unlike spend, this booking sets no account name and is marked as income.
        Transaction refund = new Transaction();
        refund.accountId = c.id;
        refund.classId = 1;
        refund.ownerId = 38;
        refund.amount = 300;
        refund.isIncome = true;
        refund.date = new Date(mid.getTimeInMillis());
        BookingRepository.addBooking(ctx, refund);
        CCPayActivity a = ShellFixture.start(CCPayActivity.class, new Intent(ctx, CCPayActivity.class).putExtra("param", c.id));
        // The amount due nets the refund against the spending in the period: 1000 - 300 = 700.
        assertEquals("700", ((TextView) a.findViewById(R.id.total_due)).getText().toString());
    }
}
