/*
 * Drives the bank-SMS features end to end under Robolectric. A fake SMS content provider stands in
 * for the inbox, screens are started through ShellFixture, and results are checked in the app's
 * tables, preferences and started intents. Each test begins from a fresh install with a session
 * set and an empty provider, so rows added by one test never reach the next. The tests cover batch
 * import from the inbox, live booking through the content observer and the SMS_RECEIVED broadcast,
 * binding bills that no card matched, the sender filter with its reset, and the parsing rules.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarolin.ifortzone.billing.BankRule;
import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.billing.SmsBillProcessor;
import com.drarolin.ifortzone.billing.SmsReader;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.data.SmsMessage2;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bank SMS: batch import, live booking, unmatched bills, filter and reset. */
@RunWith(RobolectricTestRunner.class)
public class SmsImportTest {
    /**
     * A card spending message with card tail 1234, 500.00 spent and an explicit day; the tests
     * expect it to create the card named by bank plus tail and to produce one 500 booking.
     */
    static final String SPEND = "您尾号1234的招商银行信用卡于05月20日消费人民币500.00元。";
    /**
     * A bill message without card digits: 3,000.00 due, minimum 300.00, due on day 10 of the next
     * month, which the tests read back as year_month 202605 and billingDay 10.
     */
    static final String BILL = "招商银行信用卡5月账单金额人民币3,000.00，最低还款人民币300.00，到期还款日06月10日。";
    /**
     * A body with no bank in it, always sent from 10086, a sender off the whitelist.
     */
    static final String OTHER = "您本月话费消费58.00元。";

    /** The device's SMS store (the host's part): rows of content://sms/inbox. */
    public static final class SmsStore extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the test share one list; setUp
         * clears it. Each row follows the cursor's column order: _id, address, body, date in
         * milliseconds, type.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores projection, selection and sort and returns every row whose date is later than
         * the first selection argument, parsed as milliseconds. A caller must pass that argument,
         * since null or empty args throw here.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "address", "body", "date", "type"});
            for (Object[] r : rows) {
                if ((Long) r[3] > Long.parseLong(args[0])) c.addRow(r);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes do nothing: insert returns null and delete and update report zero rows, so rows
         * change only through the static list.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
        SmsStore.rows.clear();
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        // Stores a session before any screen starts, so the screens run as a logged-in user.
        new PreferenceStore(ctx).setSession("session-of-demo");
    }

    /**
     * Adds an inbox row timed one hour after local midnight of the given day; for example,
     * 2026-05-20 becomes that day's 01:00 in milliseconds. Type 1 is the inbox type.
     */
    private static void sms(long id, String from, String body, String day) {
        SmsStore.rows.add(new Object[]{id, from, body, Date.valueOf(day).getTime() + 3600000L, 1});
    }

    /**
     * Builds a message as the reader would hand it over, with the bank already set and a fixed
     * date of 2026-05-25, so processSmsBatch can be fed directly without the provider.
     */
    private static SmsMessage2 message(String from, String bank, String body) {
        SmsMessage2 m = new SmsMessage2();
        m.setId("9");
        m.setAddress(from);
        m.setBankName(bank);
        m.setBody(body);
        m.setDate(Date.valueOf("2026-05-25"));
        return m;
    }

    @Test
    public void batchImportBooksSpendingAndBillsFromWhitelistedSenders() throws Exception {
        sms(1, "95555", SPEND, "2026-05-20");
        sms(2, "1065795555", BILL, "2026-05-25");
        sms(3, "10086", OTHER, "2026-05-26");
        // The import screen's auto-extract entry starts the extract screen; that intent is
        // replayed into a started SmsExtractActivity.
        SmsImportActivity start = ShellFixture.start(SmsImportActivity.class, new Intent(ctx, SmsImportActivity.class));
        start.findViewById(R.id.autoextract_textview).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        SmsExtractActivity a = ShellFixture.start(SmsExtractActivity.class, next);
        // The analysis finishes asynchronously. The loop polls up to 100 times, idling 50 ms each,
        // until the result layout shows, which is about five seconds at most.
        for (int i = 0; i < 100 && a.findViewById(R.id.analysis_result_layout).getVisibility() != View.VISIBLE; i++) {
            ShellFixture.idle(50);
        }
        // Expected counts after analysing three messages, of which two come from whitelisted
        // senders.
        assertEquals("2", ((TextView) a.findViewById(R.id.countA_textview)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.countB_textview)).getText().toString());
        // The spending message creates the card. The bill has no digits, yet its 3,000 lands on
        // that same card for 202605, and its due day 10 becomes the card's billing day.
        CreditCard card = CreditcardBills.listCreditcards(ctx, -1).get(0);
        assertEquals("招商银行1234", card.name);
        assertEquals(500d, DatabaseHelper.queryDouble(ctx, "SELECT SUM(amount) FROM t_booking WHERE source = 'SMS' AND account_id = ?",
                new String[]{String.valueOf(card.id)}), 0.001);
        assertEquals(3000d, DatabaseHelper.queryDouble(ctx, "SELECT cur_new_balance FROM t_monthly_bill WHERE year_month = 202605 AND account_id = ?",
                new String[]{String.valueOf(card.id)}), 0.001);
        assertEquals(10, card.billingDay);
        // Only the spending message is booked; the bill adds no booking.
        assertEquals(1, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_booking WHERE source = 'SMS'", null));
        // Real time must pass before the extract screen moves on. The sleep followed by draining
        // the looper lets that delayed step run, and the detail intent then carries sms=true.
        Thread.sleep(3500);
        ShellFixture.idle(0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("sms", false));
    }

    @Test
    public void liveMessageIsBookedAndNotified() throws Exception {
        // Both switches are set before StartActivity registers the observer.
        new PreferenceStore(ctx).setSmsAutoBooking(true);
        new PreferenceStore(ctx).setSmsObserverEnabled(true);
        ShellFixture.start(StartActivity.class, new Intent(ctx, StartActivity.class)); // registers the observer on content://sms
        // Timestamped now, so the row passes the provider's date filter against the observer's
        // threshold; the body carries no day, leaving the row's time as its only date.
        SmsStore.rows.add(new Object[]{5L, "95555", SPEND.replace("05月20日", ""), System.currentTimeMillis(), 1});
        // Stands in for the system telling observers that the inbox changed; idling then runs the
        // observer's work on the main looper.
        ctx.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        ShellFixture.idle(0);
        assertEquals(1, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_booking WHERE source = 'SMS' AND amount = 500", null));
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content intent, unwrapped from its PendingIntent, opens the booking
        // editor for the new expense id.
        Intent edit = shadowOf(shadowOf(nm).getNotification(R.id.sms_notificaiton).contentIntent).getSavedIntent();
        assertEquals(BookExpenseActivity.class.getName(), edit.getComponent().getClassName());
        assertNotNull(edit.getStringExtra("exp_id"));

        // the settings switch turns the observer off: a later message is not booked
        SwitchActivity settings = ShellFixture.start(SwitchActivity.class, new Intent(ctx, SwitchActivity.class));
        ((android.widget.ToggleButton) settings.findViewById(R.id.smssync_toggle)).setChecked(false);
        // Same sender with 77 in place of 500, added after the switch turned the observer off; no
        // booking of 77 may appear.
        SmsStore.rows.add(new Object[]{6L, "95555", SPEND.replace("05月20日", "").replace("500", "77"), System.currentTimeMillis(), 1});
        ctx.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        ShellFixture.idle(0);
        assertEquals(0, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_booking WHERE amount = 77", null));

        // the radio's SMS_RECEIVED broadcast: a long message comes in two parts; senders off the whitelist are dropped
        String body = "您尾号1234的招商银行信用卡消费人民币88.00元。";
        // A 12-character head and the rest arrive as parts 1 and 2 of one concatenated message.
        // Only the joined body yields the single booking of 88.
        ctx.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu("95555", body.substring(0, 12), 1), pdu("95555", body.substring(12), 2)}));
        // A single-part message from 10690000, a sender off the whitelist, whose 66 must not be
        // booked.
        ctx.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu("10690000", body.replace("88", "66"), 0)}));
        ShellFixture.idle(0);
        assertEquals(1, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_booking WHERE source = 'SMS' AND amount = 88", null));
        assertEquals(0, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_booking WHERE amount = 66", null));
    }

    /** A GSM SMS-DELIVER PDU in UCS-2 as the radio hands it over; part 1 or 2 of two, or 0 for a single part. */
    private static byte[] pdu(String from, String text, int part) {
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        // Phone numbers are packed two digits per byte with each pair swapped, so an odd count is
        // padded with F: 95555 becomes 95555F and is written as 0x59, 0x55, 0xF5.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        // The bytes are: no service-centre address; then the first octet, 0x04 for a deliver
        // without a header or 0x44 with the user-data-header flag for a part; then the sender's
        // digit count rather than its byte count; then address type 0x81.
        o.writeBytes(new byte[]{0, (byte) (part > 0 ? 0x44 : 0x04), (byte) from.length(), (byte) 0x81});
        for (int i = 0; i < digits.length(); i += 2) {
            o.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        // Concatenation header: header length 5, element 0 with 3 data bytes, reference 7 shared
        // by both parts, 2 parts in all, then this part's number.
        byte[] udh = part > 0 ? new byte[]{5, 0, 3, 7, 2, (byte) part} : new byte[0];
        // UCS-2 uses two bytes per character, so 12 characters take 24 bytes.
        byte[] ud = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        // Protocol id 0, then data coding 8 for UCS-2, then seven timestamp bytes, then the
        // user-data length in bytes, header included; the first part of the 88 message gives 6 +
        // 24 = 30.
        o.writeBytes(new byte[]{0, 8, 0x62, 0x50, 0x52, 0x01, 0, 0, 0x23, (byte) (udh.length + ud.length)});
        o.writeBytes(udh);
        o.writeBytes(ud);
        return o.toByteArray();
    }

    @Test
    public void unmatchedBillIsBoundToTheChosenCard() throws Exception {
        card("1111");
        CreditCard b = card("2222");
        // two cards of the bank and no digits in the bill: it waits for the user's choice
        int[] counts = new SmsBillProcessor(ctx).processSmsBatch(ctx, new ArrayList<>(Arrays.asList(message("1065795555", "招商信用卡", BILL))));
        // Nothing is imported yet; the bill is parked as a type 'bill' row in t_bank_sms.
        assertEquals(0, counts[0]);
        assertEquals(1, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_bank_sms WHERE type = 'bill'", null));
        SmsNoCardNoBillActivity s = ShellFixture.start(SmsNoCardNoBillActivity.class, new Intent(ctx, SmsNoCardNoBillActivity.class));
        ListView list = s.findViewById(R.id.card_list);
        // The list needs a measure and layout pass before its rows exist as children; one parked
        // bill gives one row.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        // The row's view with id 0 opens the card picker, whose data extra lists card names to
        // choose from.
        list.getChildAt(0).findViewById(0).performClick();
        Intent pick = shadowOf(s).getNextStartedActivity();
        assertTrue(pick.getStringArrayListExtra("data").contains("招商银行2222"));
        // Feeds back the picker's answer as if the user chose card 2222. The import then books the
        // 3,000 bill on that card and clears the parked row.
        shadowOf(s).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("result", "招商银行2222"));
        s.smsBillImport(null);
        assertEquals(3000d, DatabaseHelper.queryDouble(ctx, "SELECT cur_new_balance FROM t_monthly_bill WHERE account_id = ?",
                new String[]{String.valueOf(b.id)}), 0.001);
        assertEquals(0, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_bank_sms WHERE is_deleted = 0", null));
    }

    @Test
    public void choicesInRowsScrolledOutOfViewAreImported() throws Exception {
        CreditCard a = card("1111");
        CreditCard b = card("2222");
        ArrayList<SmsMessage2> bills = new ArrayList<>();
        for (int m = 1; m <= 8; m++) {
            // Months 1 to 8 with balances 1001 to 1008 and ids 11 to 18, so each bill can be told
            // apart by its amount.
            SmsMessage2 bill = message("1065795555", "招商信用卡", BILL.replace("5月", m + "月").replace("3,000.00", (1000 + m) + ".00"));
            bill.setId(String.valueOf(10 + m));
            bills.add(bill);
        }
        new SmsBillProcessor(ctx).processSmsBatch(ctx, bills);
        SmsNoCardNoBillActivity s = ShellFixture.start(SmsNoCardNoBillActivity.class, new Intent(ctx, SmsNoCardNoBillActivity.class));
        ListView list = s.findViewById(R.id.card_list);
        // A list 160 pixels high shows fewer rows than the eight bills, so later rows exist only
        // after scrolling.
        layOut(list);
        assertEquals(8, list.getCount());
        assertTrue("rows on screen: " + list.getChildCount(), list.getChildCount() < 8);
        // Row 0 (month 1, 1001) and row 1 (month 2, 1002) are first both set to card 1111.
        pick(s, list.getChildAt(0).findViewById(0), "招商银行1111");
        pick(s, list.getChildAt(1).findViewById(1), "招商银行1111");
        // changing the first row's card leaves the second row's
        pick(s, list.getChildAt(0).findViewById(R.id.card_textview), "招商银行2222");
        // Scrolling to the last bill reuses the earlier row views, yet the choices made above must
        // still reach the import. The last visible row's ignore button drops the month 8 bill.
        list.setSelection(7);
        layOut(list);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.no_card_ignore_btn).performClick();
        s.smsBillImport(null);
        // Month 1 went to 2222, so card b holds 1001; month 2 stayed on 1111, so card a holds
        // 1002. The parked rows left are 8 − 2 imported − 1 ignored = 5.
        assertEquals(1001d, DatabaseHelper.queryDouble(ctx, "SELECT cur_new_balance FROM t_monthly_bill WHERE account_id = ?",
                new String[]{String.valueOf(b.id)}), 0.001);
        assertEquals(1002d, DatabaseHelper.queryDouble(ctx, "SELECT cur_new_balance FROM t_monthly_bill WHERE account_id = ?",
                new String[]{String.valueOf(a.id)}), 0.001);
        assertEquals(5, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_bank_sms WHERE is_deleted = 0", null));
    }

    /**
     * Builds and saves a card of the bank, with the bank in accountNumber and the digits in
     * openDateText; the name, bank plus digits, is the string the picker returns.
     */
    private CreditCard card(String digits) throws Exception {
        CreditCard c = new CreditCard();
        c.accountNumber = "招商银行";
        c.openDateText = digits;
        c.name = "招商银行" + digits;
        CreditcardBills.addCreditcard(ctx, c);
        return c;
    }

    private static void layOut(ListView list) {
        // Exact specs fix the list at 1080 by 160 pixels, unlike the raw sizes the single-bill
        // test passes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 160);
    }

    /**
     * Clicks a control that starts the picker, then answers that started intent with the given
     * card name as the user's choice.
     */
    private static void pick(SmsNoCardNoBillActivity s, View button, String card) {
        button.performClick();
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().putExtra("result", card));
    }

    @Test
    public void filterMovesAccountsBetweenListsAndResetRemovesImports() throws Exception {
        // One spending message creates the card with tail 1234, which the filter screen then lists
        // in its white list.
        new SmsBillProcessor(ctx).processSmsBatch(ctx, new ArrayList<>(Arrays.asList(message("95555", "招商银行", SPEND))));
        long id = CreditcardBills.listCreditcards(ctx, -1).get(0).id;
        SmsFilterActivity f = ShellFixture.start(SmsFilterActivity.class, new Intent(ctx, SmsFilterActivity.class));
        int white = f.whiteListLayout.getChildCount();
        assertTrue(white > 0);
        View action = null;
        // Finds the row whose title contains 1234; title and action are the first and second
        // children of the row's first child group. If no row matches, action stays null and the
        // click below throws.
        for (int i = 0; i < white; i++) {
            View row = f.whiteListLayout.getChildAt(i);
            TextView title = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) row).getChildAt(0)).getChildAt(0);
            if (title.getText().toString().contains("1234")) {
                action = ((android.view.ViewGroup) ((android.view.ViewGroup) row).getChildAt(0)).getChildAt(1);
            }
        }
        // Moving the account to the black list marks it cancelled in t_account.
        action.performClick();
        assertEquals(white - 1, f.whiteListLayout.getChildCount());
        assertEquals(1, f.blackListLayout.getChildCount());
        assertEquals(1, DatabaseHelper.queryInt(ctx, "SELECT is_cancelled FROM t_account WHERE account_id = ?", new String[]{String.valueOf(id)}));

        f.findViewById(R.id.add_rule_button).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the dialog removes the imports: no SMS booking with is_deleted 0 is left.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShellFixture.idle(200);
        assertEquals(0, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_booking WHERE source = 'SMS' AND is_deleted = 0", null));

        // The typed start date, with the default-date toggle on, is saved when leaving through
        // back.
        f.dateText.setText("2026-05-01");
        ((android.widget.ToggleButton) f.findViewById(R.id.default_date_toggle)).setChecked(true);
        f.back(null);
        assertEquals("2026-05-01", new PreferenceStore(ctx).getSmsStartDate());
    }

    @Test
    public void parsingRules() throws Exception {
        BankRule rule = BankRule.getDefaultRule();
        // The default rule's patterns, each compiled through buildPattern, must match the bill
        // amount, the card tail, the spending message and an income message.
        java.util.regex.Matcher m = BankRule.buildPattern(rule.buildAmountRegex()).matcher(BILL);
        assertTrue(m.find());
        assertTrue(m.group().endsWith("3,000.00"));
        m = BankRule.buildPattern(rule.getCardRegex()).matcher(SPEND);
        assertTrue(m.find());
        assertTrue(m.group().endsWith("1234"));
        assertTrue(BankRule.buildPattern(rule.getExpendRegex()).matcher(SPEND).find());
        assertTrue(BankRule.buildPattern(rule.getIncomeRegex()).matcher("您尾号5678卡5月3日10:15工资收入8,000.00元，余额9,000.00元。【工商银行】").find());
        // a rule per bank falls back to the default's patterns and keeps the ignore pattern
        BankRule icbc = BankRule.filterRules("工商银行").get("工商银行");
        assertEquals(rule.getExpendRegex(), icbc.getExpendRegex());
        // The ignore pattern matches a one-time-code message.
        assertTrue(BankRule.buildPattern(icbc.getIgnoreRegex()).matcher("您的动态密码为123456，请勿泄露。").find());

        SmsBillProcessor p = new SmsBillProcessor(ctx);
        // Of three messages only the income one is booked: the second carries a verification code
        // that the ignore pattern matches, and the third has no bank.
        int[] counts = p.processSmsBatch(ctx, new ArrayList<>(Arrays.asList(
                message("95588", "工商银行", "您尾号5678卡5月3日10:15工资收入8,000.00元，余额9,000.00元。【工商银行】"),
                message("95588", "工商银行", "您尾号5678的工商银行卡验证码为123456，消费人民币1.00元。"),
                message("10086", null, OTHER))));
        assertEquals(1, counts[0]);
        assertEquals(8000d, DatabaseHelper.queryDouble(ctx, "SELECT amount FROM t_booking WHERE is_income = 1 AND source = 'SMS'", null), 0.001);
        // the bill's month and due day
        p.processSmsBatch(ctx, new ArrayList<>(Arrays.asList(message("95555", "招商银行", SPEND), message("1065795555", "招商信用卡", BILL))));
        // The bill's month and its due day 06月10日 give one bill row for 202605 and billing day 10
        // on the card that the spending message created.
        assertEquals(1, DatabaseHelper.queryInt(ctx, "SELECT COUNT(1) FROM t_monthly_bill WHERE year_month = 202605", null));
        assertEquals(10, CreditcardBills.listCreditcards(ctx, -1).get(0).billingDay);
        // the sender whitelist names the bank of each inbox message; other senders get none
        sms(1, "1065795555", BILL, "2026-05-25");
        sms(2, "10086", OTHER, "2026-05-26");
        // Rows come back in insertion order: the first sender maps to a bank name, and 10086 maps
        // to null.
        List<SmsMessage2> inbox = SmsReader.readInbox(ctx);
        assertEquals("招商信用卡", inbox.get(0).getBankName());
        assertEquals(null, inbox.get(1).getBankName());
    }
}
