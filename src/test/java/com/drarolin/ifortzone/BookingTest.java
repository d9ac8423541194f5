/*
 * Drives the booking screens under Robolectric on a fresh install from ShellFixture, checking both
 * what the screens show and the rows written to t_booking, t_transfer and t_booking_member. Forms
 * are started either with a plain Intent or through fromHome, which finds a home tile by its click
 * listener's class and returns the intent that tile starts. Pickers are answered by feeding a
 * result Intent back to the form. Amounts are entered through type or the calculator keys, and
 * dialogs are driven through ShadowAlertDialog. Voice tests start a local server and stop it in
 * finally blocks, so the steps after them run with the server gone.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarolin.ifortzone.appserver.AppServer;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.LedgerRow;
import com.drarolin.ifortzone.data.RepeatType;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.data.TransactionFilter;
import com.drarolin.ifortzone.datepicker.WheelView;
import com.drarolin.ifortzone.model.FlashBookItem;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.PreferenceStore;
import com.drarolin.ifortzone.view.CalculatorDialog;
import com.drarolin.ifortzone.view.DatePickerDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking an entry: the form, templates, voice, memo, recurring entries, calculator, wheels. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Context of the freshly installed app, rebuilt before every test so each test starts from the
     * seeded data.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // Every test gets its own fresh install, so the booking counts asserted below assume no
        // earlier rows.
        ctx = ShellFixture.freshInstall();
    }

    /**
     * Reads a TextView's current text by id, and is used for labels and amount fields alike.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(BookExpenseActivity a, String keys) {
        // One Button is reused for every key, and only its text changes to the typed character. A
        // dot goes to inputDot and any other character goes to inputNum, so "30" presses 3 and
        // then 0.
        Button key = new Button(a);
        for (char c : keys.toCharArray()) {
            key.setText(String.valueOf(c));
            if (c == '.') {
                a.inputDot(key);
            } else {
                a.inputNum(key);
            }
        }
    }

    /**
     * Runs raw SQL against the app database without bind arguments and returns each row as a map
     * from column name to string.
     */
    private static List<Map<String, String>> rows(String sql) {
        return DatabaseHelper.queryRows(sql, null);
    }

    /** Opens home and taps the tile whose listener is of the given class: the intent it starts. */
    private Intent fromHome(Class<?> tileListener) {
        new PreferenceStore(ctx).markGuideShowed();
        HomeActivity home = ShellFixture.start(HomeActivity.class, new Intent());
        // Walks every page of the paged view and every tile on it. Listener classes are compared
        // exactly, so a subclass of the wanted listener does not match.
        for (int p = 0; p < home.pagedView.getChildCount(); p++) {
            android.view.ViewGroup page = (android.view.ViewGroup) home.pagedView.getChildAt(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                View.OnClickListener l = shadowOf(page.getChildAt(i)).getOnClickListener();
                if (l != null && l.getClass() == tileListener) {
                    page.getChildAt(i).performClick();
                    // Returns the intent from the first match, so later tiles with the same
                    // listener class are never clicked.
                    return shadowOf(home).getNextStartedActivity();
                }
            }
        }
        // Reached only when no tile on any page carries that listener class.
        throw new AssertionError("no tile " + tileListener.getSimpleName());
    }

    /** Picks a result from the screen the form started, as the picker would hand it back. */
    private static void answer(Activity form, int rowId, String result) {
        form.findViewById(rowId).performClick();
        // The row must have started an activity for result. Its intent is handed back with
        // RESULT_OK and the chosen value under "result", the same extra that ListPickerActivity
        // and CommentActivity return in the tests below.
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("result", result));
    }

    @Test
    public void newExpenseDefaultsPickersAndMemberSplit() {
        BookExpenseActivity a = ShellFixture.start(BookExpenseActivity.class, fromHome(BookOpenListener.class));
        // A new expense opened from home starts with seeded defaults: txtv_tag shows "现金",
        // txtv_account shows "自己", txtv_class shows "日常", and the category sits under "餐饮".
        assertEquals("现金", text(a, R.id.txtv_tag));
        assertEquals("自己", text(a, R.id.txtv_account));
        assertEquals("日常", text(a, R.id.txtv_class));
        assertTrue(text(a, R.id.txtv_category).startsWith("餐饮>"));

        // The member row opens the multi-choice list; checking a second member joins both.
        a.findViewById(R.id.rl_date).performClick();
        // rl_date opens the member multi-choice list. Its for-result intent is started as a real
        // ListPickerActivity, so the joining of names is done by that screen.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ListPickerActivity lp = ShellFixture.start(ListPickerActivity.class, pick);
        // Item 1 is checked on top of the preselected default, so the result joins both names with
        // a comma.
        lp.listView.setItemChecked(1, true);
        lp.findViewById(R.id.create).performClick();
        Intent joined = shadowOf(lp).getResultIntent();
        assertEquals("自己,配偶", joined.getStringExtra("result"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, joined);

        // rl_class is answered with "储蓄", and the saved booking then carries that value as
        // accountName.
        answer(a, R.id.rl_class, "储蓄");
        type(a, "30");
        a.findViewById(R.id.button_save).performClick();
        // A valid save finishes the form.
        assertTrue(a.isFinishing());

        List<Map<String, String>> saved = rows("SELECT booking_id FROM t_booking");
        assertEquals(1, saved.size());
        Transaction t = BookingRepository.getBookingById(ctx, Long.parseLong(saved.get(0).get("booking_id")));
        assertEquals(30.0, t.amount, 0.001);
        assertEquals("储蓄", t.accountName);
        // The 30 is split evenly across the two members, 30 / 2 = 15 each.
        assertEquals(2, t.memberNames.size());
        assertEquals(15.0, t.memberAmounts.get(0), 0.001);
        assertEquals(15.0, t.memberAmounts.get(1), 0.001);
        // The same booking is also found by its date.
        assertEquals(1, BookingRepository.getBookingsOnDate(ctx, t.date).size());
    }

    @Test
    public void zeroAmountIsRefused() {
        // Started with a plain Intent, so no amount is typed and it stays zero.
        BookExpenseActivity a = ShellFixture.start(BookExpenseActivity.class, new Intent());
        a.findViewById(R.id.button_save).performClick();
        // The refusal shows as a toast, the form stays open and nothing is written.
        assertEquals(ctx.getString(R.string.tip_amount), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(0, rows("SELECT booking_id FROM t_booking").size());
    }

    @Test
    public void transferFromTheWheelsThenEditAndDelete() {
        BookExpenseActivity a = ShellFixture.start(BookExpenseActivity.class, fromHome(BookOpenListener.class));
        ((RadioButton) a.findViewById(R.id.radio_transfer)).setChecked(true);
        // With the transfer radio checked, trans_label opens the two-wheel account dialog that the
        // form exposes as dialogView.
        a.findViewById(R.id.trans_label).performClick();
        ((WheelView) a.dialogView.findViewById(R.id.startWV)).setCurrentItem(3);
        ((WheelView) a.dialogView.findViewById(R.id.endWV)).setCurrentItem(2);
        // Turning the from wheel to row 3 and the to wheel to row 2 updates the labels at once. In
        // the seeded order, row 3 is "网上支付" and row 2 is "储蓄".
        assertEquals("网上支付", text(a, R.id.txtv_from_account));
        assertEquals("储蓄", text(a, R.id.txtv_to_account));
        type(a, "100");
        a.findViewById(R.id.button_save).performClick();
        // Transfers are stored in t_transfer rather than t_booking, with the account names kept
        // beside the amount.
        List<Map<String, String>> transfers = rows("SELECT transfer_id, amount, from_account_name, to_account_name FROM t_transfer");
        assertEquals(1, transfers.size());
        assertEquals(100.0, Double.parseDouble(transfers.get(0).get("amount")), 0.001);
        assertEquals("网上支付", transfers.get(0).get("from_account_name"));
        // The transaction list (home's detail tile) shows it.
        DetailActivity list = ShellFixture.start(DetailActivity.class, fromHome(DetailOpenListener.class));
        // The list is opened through home's detail tile, and its to_account column shows the
        // transfer's target.
        assertEquals("储蓄", text(list, R.id.to_account));

        // Edit the transfer from the list: the form is filled and locked; the delete button removes it.
        Intent edit = new Intent(Intent.ACTION_EDIT).putExtra("exp_id", "0")
                .putExtra("TRANSFER_ID", transfers.get(0).get("transfer_id"));
        // ACTION_EDIT with exp_id "0" and a TRANSFER_ID loads that transfer: the amount shows
        // without decimals and the type radios are disabled.
        BookExpenseActivity e = ShellFixture.start(BookExpenseActivity.class, edit);
        assertEquals("100", text(e, R.id.etv_amount));
        assertFalse(e.findViewById(R.id.radio_expense).isEnabled());
        // In edit mode, button_open_calc deletes the transfer. The row stays in t_transfer with
        // is_deleted set to 1.
        e.findViewById(R.id.button_open_calc).performClick();
        assertEquals("1", rows("SELECT is_deleted FROM t_transfer").get(0).get("is_deleted"));
    }

    @Test
    public void transferTakesTheAccountTheUnturnedWheelShows() {
        BookExpenseActivity a = ShellFixture.start(BookExpenseActivity.class, fromHome(BookOpenListener.class));
        ((RadioButton) a.findViewById(R.id.radio_transfer)).setChecked(true);
        // Only the to wheel is turned afterwards, so the from label must come from the from
        // wheel's initial row.
        a.findViewById(R.id.trans_label).performClick();
        // The from wheel stays on its first row; only the to wheel is turned.
        ((WheelView) a.dialogView.findViewById(R.id.endWV)).setCurrentItem(2);
        // Row 0 of the from wheel is "现金".
        assertEquals("现金", text(a, R.id.txtv_from_account));
        type(a, "100");
        a.findViewById(R.id.button_save).performClick();
        long cash = BookingRepository2.findAccountId(ctx, "现金");
        long saving = BookingRepository2.findAccountId(ctx, "储蓄");
        // The stored from_account_id is the id found for the name "现金".
        assertEquals(String.valueOf(cash), rows("SELECT from_account_id FROM t_transfer").get(0).get("from_account_id"));
        // Each balance moves by the full amount: cash goes to −100 and savings to 100 after this
        // single transfer.
        assertEquals(-100, BookingRepository2.getAccountBalance(ctx, cash), 0.001);
        assertEquals(100, BookingRepository2.getAccountBalance(ctx, saving), 0.001);

        // An account name that matches no account is refused.
        LedgerRow unknown = new LedgerRow();
        // title and subtitle carry the from and to account names that saveTransfer resolves.
        unknown.title = "不存在";
        unknown.subtitle = "储蓄";
        unknown.amount = 5;
        unknown.date = new java.sql.Date(0);
        BookingRepository.saveTransfer(ctx, unknown);
        // There is still one row, because the transfer with an unknown from account was not
        // written.
        assertEquals(1, rows("SELECT transfer_id FROM t_transfer").size());
    }

    @Test
    public void templateSavedShownAndOpened() {
        BookExpenseActivity a = ShellFixture.start(BookExpenseActivity.class, new Intent());
        // button_template opens an AlertDialog that takes the template name. findEditText digs the
        // first edit field out of the dialog's view tree.
        a.findViewById(R.id.button_template).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText name = findEditText(dialog.getWindow().getDecorView());
        name.setText("早点");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the positive button run before the template is read back.
        ShellFixture.idle(0);

        // Template text written and parsed back: type~category~account~merchant~members~project~flag.
        PreferenceStore ps = new PreferenceStore(ctx);
        // The saved template is looked up by name and split back into its seven fields. Each field
        // matches what the form showed when it was saved, and the reimburse flag is "0".
        FlashBookItem item = ps.parseFlashTemplate("早点");
        assertEquals("支出", item.type);
        assertEquals(text(a, R.id.txtv_category), item.category);
        assertEquals("现金", item.account);
        assertEquals("自己", item.member);
        assertEquals("日常", item.purpose);
        assertEquals("0", item.reimburse);

        FlashBookActivity grid = ShellFixture.start(FlashBookActivity.class, new Intent());
        List<FlashBookItem> all = ps.getFlashTemplates();
        assertEquals("早点", all.get(all.size() - 1).name);
        // The grid holds the seeded templates plus the new one, six in all, with the new one last.
        assertEquals(6, grid.templates.size());
        // Drop the first template on the trash: the stored order loses it.
        grid.onTemplateDropped(firstCell(grid));
        // Dropping the first cell on the trash removes it from the stored list, leaving five, and
        // "工资" moves to the front.
        assertEquals(5, ps.getFlashTemplates().size());
        assertEquals("工资", ps.getFlashTemplates().get(0).name);

        // After the drop, temIndex 4 is the last of the five remaining templates, the one just
        // saved, so the form is filled from it.
        BookExpenseActivity fromTpl = ShellFixture.start(BookExpenseActivity.class,
                new Intent().putExtra("temIndex", 4));
        assertEquals(item.category, text(fromTpl, R.id.txtv_category));
        // The template's member field lands in txtv_account.
        assertEquals("自己", text(fromTpl, R.id.txtv_account));
    }

    @Test
    public void droppingOneOfManyTemplatesKeepsTheOthers() {
        PreferenceStore ps = new PreferenceStore(ctx);
        // Tops the stored list up to 25 templates whatever the seeded count, each with the same
        // seven-field text.
        for (int i = ps.getFlashTemplates().size(); i < 25; i++) {
            ps.addTemplate("模板" + i, "支出~餐饮>午餐~现金~其他~自己~日常~0");
        }
        FlashBookActivity grid = ShellFixture.start(FlashBookActivity.class, new Intent());
        // A screen that shows only some of the 25 cells.
        android.widget.GridView g = (android.widget.GridView) grid.findViewById(R.id.template_grid);
        g.measure(0, 0);
        // The grid is laid out at 720×400, so only the cells that fit that area become child
        // views.
        g.layout(0, 0, 720, 400);
        // Child 0 is the first visible cell. Dropping it must remove exactly one stored template,
        // taking the count from 25 to 24.
        grid.onTemplateDropped((com.drarolin.ifortzone.dragdrop.TempCell) g.getChildAt(0));
        assertEquals(24, ps.getFlashTemplates().size());
    }

    private static com.drarolin.ifortzone.dragdrop.TempCell firstCell(FlashBookActivity grid) {
        android.widget.GridView g = (android.widget.GridView) grid.findViewById(R.id.template_grid);
        g.measure(0, 0);
        // Layout is needed before the grid has child views, so child 0 can then be taken as the
        // first cell.
        g.layout(0, 0, 1080, 1920);
        return (com.drarolin.ifortzone.dragdrop.TempCell) g.getChildAt(0);
    }

    /**
     * Depth-first search for the first EditText under a view. It returns null if there is none.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void voiceTextFillsTheFormAndAFailedParseShowsItsMessage() throws Exception {
        // Starts an AppServer over the default data directory and points the ifortzone.server
        // system property at its base URL.
        AppServer server = AppServer.start(0, new File(AppServer.DEFAULT_DATA_DIR));
        System.setProperty("ifortzone.server", server.getBaseUrl());
        try {
            VoiceBookActivity v = ShellFixture.start(VoiceBookActivity.class, new Intent());
            // The raw spoken text appears in memo_text at once. The parsed fields arrive only
            // after the clock is advanced.
            speak("午餐 35 元");
            assertEquals("午餐 35 元", text(v, R.id.memo_text));
            // Advances the clock by 500 ms so the parse answer is handled.
            ShellFixture.idle(500);
            assertEquals(ctx.getString(R.string.tip_parse_succ), ShadowToast.getTextOfLatestToast());
            // The parse fills the amount "35" and the category "餐饮>午餐" from the text.
            assertEquals("35", text(v, R.id.etv_amount));
            assertEquals("餐饮>午餐", text(v, R.id.txtv_category));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
        // With the server gone the start button listens again and the failure is reported.
        VoiceBookActivity v = ShellFixture.start(VoiceBookActivity.class, new Intent());
        // start reopens the speech dialog for speak to fill. With no server, the parse fails and
        // the error toast shows.
        v.findViewById(R.id.start).performClick();
        speak("打车 20");
        ShellFixture.idle(500);
        assertEquals(ctx.getString(R.string.tip_parse_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceBookingIsSavedForTheDefaultMember() throws Exception {
        AppServer server = TestServer.start();
        try {
            VoiceBookActivity v = ShellFixture.start(VoiceBookActivity.class, new Intent());
            speak("午餐 35 元");
            ShellFixture.idle(500);
            // A text that names no member is booked for the default "自己".
            assertEquals("自己", text(v, R.id.txtv_account));
            v.findViewById(R.id.button_save).performClick();
            // a default member named in the text: the six are known under their seed ids
            VoiceBookActivity named = ShellFixture.start(VoiceBookActivity.class, new Intent());
            // This text names "配偶", so that member is chosen.
            speak("和配偶看电影花了80元");
            ShellFixture.idle(500);
            assertEquals("配偶", text(named, R.id.txtv_account));
            named.findViewById(R.id.button_save).performClick();
        } finally {
            TestServer.stop(server);
        }
        // Ordered by amount, so the 35 lunch row comes first and the 80 row second.
        List<Map<String, String>> members = rows("SELECT member_id, member_name, amount FROM t_booking_member ORDER BY amount");
        assertEquals(2, members.size());
        assertEquals("配偶", members.get(1).get("member_name"));
        assertEquals("自己", members.get(0).get("member_name"));
        // The member id stored for "自己" equals the id found for that name in the member list.
        assertEquals(String.valueOf(BookingRepository2.findIdByName(BookingRepository2.getMembers(ctx), "自己")),
                members.get(0).get("member_id"));
        assertEquals(35.0, Double.parseDouble(members.get(0).get("amount")), 0.001);
    }

    private static void speak(String words) {
        // Uses the latest dialog shown, so it must run right after the speech dialog opens.
        AlertDialog speech = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        findEditText(speech.getWindow().getDecorView()).setText(words);
        speech.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click.
        ShellFixture.idle(0);
    }

    @Test
    public void memoEditorReturnsTheText() {
        // The text passed under "param" preloads the memo editor.
        CommentActivity c = ShellFixture.start(CommentActivity.class, new Intent().putExtra("param", "出差"));
        assertEquals("出差", text(c, R.id.comment_edit));
        ((EditText) c.findViewById(R.id.comment_edit)).append("报销");
        c.findViewById(R.id.comment_edit_ok).performClick();
        // The OK button returns the edited text under "result", here "出差" followed by "报销".
        assertEquals("出差报销", shadowOf(c).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void recurringEntryGeneratesItsBookings() {
        BookExpenseFixedActivity f = ShellFixture.start(BookExpenseFixedActivity.class, new Intent());
        // rbtn_expense is the form's income choice: salary category from the income list.
        f.expenseRadio.performClick();
        assertEquals(ctx.getString(R.string.tab_income), f.expenseRadio.getText().toString());
        assertEquals("工资", text(f, R.id.category));
        ((TextView) f.findViewById(R.id.amount)).setText("20");
        ((TextView) f.findViewById(R.id.tag)).setText("自己");
        ((TextView) f.findViewById(R.id.method)).setText("现金");
        ((TextView) f.findViewById(R.id.startDate)).setText("2024-03-01");
        ((TextView) f.findViewById(R.id.endDate)).setText("2024-03-10");
        // everyDayCheck selects a daily repeat over the typed dates.
        f.everyDayCheck.performClick();
        // saveExpense is called directly with a throwaway view.
        f.saveExpense(new View(f));
        // March 1 to 10 inclusive gives 10 daily income bookings, each tied to an installment and
        // a category.
        assertEquals(10, rows("SELECT booking_id FROM t_booking WHERE installment_id > 0 AND is_income = 1"
                + " AND category_id > 0").size());
        // substring(0,10) keeps only the date part of the stored value. The latest booking falls
        // on the end date.
        assertEquals("2024-03-10", rows("SELECT MAX(date) d FROM t_booking").get(0).get("d").substring(0, 10));
    }

    @Test
    public void dailySpanOverAYearIsRefusedAndAShorterOneSaved() {
        BookExpenseFixedActivity f = ShellFixture.start(BookExpenseFixedActivity.class, new Intent());
        ((TextView) f.findViewById(R.id.amount)).setText("20");
        ((TextView) f.findViewById(R.id.tag)).setText("自己");
        ((TextView) f.findViewById(R.id.method)).setText("现金");
        ((TextView) f.findViewById(R.id.startDate)).setText("2027-06-15");
        ((TextView) f.findViewById(R.id.endDate)).setText("2029-03-01");
        f.everyDayCheck.performClick();
        f.saveExpense(new View(f));
        // 2027-06-15 to 2029-03-01 spans more than a year, so the daily repeat is refused with
        // tip_date_min and the form stays open.
        assertEquals(ctx.getString(R.string.tip_date_min), ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        ((TextView) f.findViewById(R.id.endDate)).setText("2028-05-14");
        // With the end moved to 2028-05-14, the save succeeds.
        f.saveExpense(new View(f));
        assertEquals(ctx.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // The inclusive day count is 16 days left in June 2027, then 184 for July to December,
        // then 121 for January to April 2028 (a leap year), then 14 in May, which sums to 335.
        assertEquals(335, rows("SELECT booking_id FROM t_booking WHERE installment_id > 0").size());
    }

    @Test
    public void installmentDatesFollowTheRepeat() {
        // Working days: 2024-03-01 is a Friday, so the 1st to the 10th holds six working days.
        TransactionFilter working = filter(RepeatType.WorkingDay, "2024-03-01", "2024-03-10");
        // addInstallment writes the bookings straight away. Weekends are skipped, leaving March 1
        // and March 4 to 8.
        BookingRepository.addInstallment(ctx, working);
        assertEquals(6, rows("SELECT booking_id FROM t_booking").size());
        // Monthly on the 31st: pulled back to the last day of shorter months.
        TransactionFilter monthly = filter(RepeatType.EveryMonth, "2024-01-01", "2024-04-30");
        // pageIndex carries the day of the month for a monthly repeat.
        monthly.pageIndex = 31;
        // January to April on the 31st yields four rows: 01-31, 02-29, 03-31 and 04-30.
        BookingRepository.addInstallment(ctx, monthly);
        List<Map<String, String>> dates = rows("SELECT substr(date,1,10) d FROM t_booking WHERE installment_id="
                + monthly.sequence + " ORDER BY date");
        assertEquals(4, dates.size());
        assertEquals("2024-02-29", dates.get(1).get("d"));
        assertEquals("2024-04-30", dates.get(3).get("d"));
    }

    /**
     * Builds an installment of 5 per occurrence for lunch, paid in cash and assigned wholly to
     * "自己".
     */
    private static TransactionFilter filter(RepeatType period, String from, String to) {
        TransactionFilter f = new TransactionFilter();
        f.period = period;
        f.fromDate = AppUtils.parseDate(from);
        f.toDate = AppUtils.parseDate(to);
        f.amount = 5;
        f.accountName = "现金";
        f.categoryGroup = "餐饮";
        f.categoryName = "午餐";
        f.comments = "";
        f.addMember("自己", 5);
        return f;
    }

    @Test
    public void calculatorOperationsAndRounding() {
        BookExpenseActivity a = ShellFixture.start(BookExpenseActivity.class, new Intent());
        // keypadView is the form's calculator, and setTargetView makes its apply button write into
        // the amount field.
        CalculatorDialog calc = a.keypadView;
        calc.setTargetView(a.amountText);
        calc.show();
        // 10 ÷ 3 is shown with two decimals, as "3.33".
        press(calc, R.id.digit_1, R.id.digit_0, R.id.operator_divide, R.id.digit_3, R.id.operator_equals);
        assertEquals("3.33", text(calc, R.id.calculator_display));
        // After a clear, 2 − 5 is expected to show "3.00".
        press(calc, R.id.operator_clear, R.id.digit_2, R.id.operator_minus, R.id.digit_5, R.id.operator_equals);
        assertEquals("3.00", text(calc, R.id.calculator_display));
        // 1.5 × 3 + 1 = 5.5, shown as "5.50".
        press(calc, R.id.operator_clear, R.id.digit_1, R.id.operator_dot, R.id.digit_5, R.id.operator_multiply,
                R.id.digit_3, R.id.operator_plus, R.id.digit_1, R.id.operator_equals);
        assertEquals("5.50", text(calc, R.id.calculator_display));
        // Dividing by zero shows a toast.
        press(calc, R.id.operator_clear, R.id.digit_4, R.id.operator_divide, R.id.digit_0, R.id.operator_equals);
        assertEquals(ctx.getString(R.string.message_divide_by_zero), ShadowToast.getTextOfLatestToast());
        // apply_result writes 2 ÷ 3 into the target field, rounded to "0.67".
        press(calc, R.id.operator_clear, R.id.digit_2, R.id.operator_divide, R.id.digit_3, R.id.apply_result);
        assertEquals("0.67", text(a, R.id.etv_amount));
    }

    private static void press(CalculatorDialog calc, int... ids) {
        // Clicks each key id in the given order.
        for (int id : ids) {
            calc.findViewById(id).performClick();
        }
    }

    private static String text(CalculatorDialog calc, int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    @Test
    public void dateWheelWritesTheDateAndKeepsTheDayInTheMonth() {
        BookExpenseActivity a = ShellFixture.start(BookExpenseActivity.class, new Intent());
        // rl_reload opens the date picker dialog that the form keeps as optionsDialog.
        a.findViewById(R.id.rl_reload).performClick();
        DatePickerDialog picker = a.optionsDialog;
        assertTrue(picker.isShowing());
        picker.setDate("2024-03-31");
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(1);
        // The picker is set to 2024-03-31 and the month wheel is turned to index 1, February. Day
        // 31 is pulled back to 29, the last day of February 2024, and the set button writes that
        // date into txtv_date.
        picker.findViewById(R.id.btn_set_time).performClick();
        assertEquals("2024-02-29", text(a, R.id.txtv_date));
    }
}
