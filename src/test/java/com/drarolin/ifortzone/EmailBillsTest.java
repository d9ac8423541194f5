/*
 * Robolectric tests for the email-bill features, each run against a local test server and a fresh
 * install: adding a mailbox, the forward address, "receive now", the month-and-bank bill browser
 * with its cache, and the bill JSON parser. setUp starts the server, logs in the demo user and
 * zeroes the service's static receive stamp; tearDown stops the server. The helpers register a
 * mailbox straight through UserAccountService, optionally run a receive, and insert month rows
 * into t_monthly_bill the way a sync would. Tests that need a mailbox or month rows must call
 * these helpers before starting the screen under test.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.appserver.AppServer;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.BillIndex;
import com.drarolin.ifortzone.data.CreditBill;
import com.drarolin.ifortzone.data.EncryptedField;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Email bills: mailboxes, forward address, receive now, bill browser (against the server replacement). */
@RunWith(RobolectricTestRunner.class)
public class EmailBillsTest {
    /**
     * One address serves as both the text typed into the screen and the account added through the
     * service, so the list assertions can compare against it.
     */
    private static final String MAILBOX = "demo@bills.example";
    private Context ctx;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
        // The server is started before the login, and the login is asserted to return 1, so a
        // failing setUp points at the server or the account rather than at a test.
        server = TestServer.start();
        assertEquals(1, UserAccountService.checkUserLogin(ctx, "demo@ifortzone.example", "demo123"));
        // no receive yet in this run
        java.lang.reflect.Field last = UserAccountService.class.getDeclaredField("lastReceiveTime");
        // setLong with a null target works only because lastReceiveTime is static; renaming the
        // field in UserAccountService makes getDeclaredField throw NoSuchFieldException here.
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        // mailboxIsAddedWithItsStatus stops the server itself and sets this field to null, so in
        // that test stop receives null.
        TestServer.stop(server);
    }

    private void addMailbox() throws Exception {
        // The mailbox address goes into ciphertext and the password through setValue; the forward
        // tests pick entries out of getEmailAccounts by their encrypted flag.
        EncryptedField box = new EncryptedField();
        box.ciphertext = MAILBOX;
        box.setValue("secret");
        UserAccountService.addEmailAccount(ctx, box);
    }

    private void addMailboxAndReceive() throws Exception {
        addMailbox();
        // The bill browser test calls this before starting CardListActivity, so the imported bills
        // already exist when the screen loads.
        UserAccountService.receiveEmailLogin(ctx);
    }

    /** The month rows a sync brings down for the imported bills. */
    private void syncedBill(int yearMonth, String created) {
        // created_date is what the bill browser compares with the cached copy's time; every row
        // uses the same bank and a balance of 1, so only the month and the date vary between
        // calls.
        DatabaseHelper.execSql(ctx, "INSERT INTO t_monthly_bill (bank_name, year_month, cur_new_balance, created_date) VALUES (?, ?, ?, ?)",
                new Object[]{"招商银行", yearMonth, 1, created}, "test");
    }

    @Test
    public void mailboxIsAddedWithItsStatus() throws Exception {
        ImportEmailActivity a = ShellFixture.start(ImportEmailActivity.class, new Intent(ctx, ImportEmailActivity.class));
        ((TextView) a.findViewById(R.id.import_email_user)).setText(MAILBOX);
        a.passwordField.setText("secret");
        // The first save is made without the consent box ticked and must only show the
        // accept-email toast; the list size of 1 checked later shows that this click added
        // nothing.
        a.findViewById(R.id.save).performClick();
        assertEquals(a.getString(R.string.settings_accept_email), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) a.findViewById(R.id.import_email_consent)).setChecked(true);
        a.findViewById(R.id.save).performClick();
        // The save runs in the background, so the looper is advanced before the list is read.
        ShellFixture.idle(500);
        assertEquals(1, a.addresses.size());
        assertEquals(MAILBOX, a.addresses.get(0));
        assertEquals(1, a.accountList.getAdapter().getCount());
        ShellFixture.idle(500);
        // A second instance has to load the mailbox itself, which shows it was stored rather than
        // kept in the first screen's memory.
        ImportEmailActivity again = ShellFixture.start(ImportEmailActivity.class, new Intent(ctx, ImportEmailActivity.class));
        ShellFixture.idle(500);
        assertEquals(MAILBOX, again.addresses.get(0));
        // getView with a null convertView inflates the row on demand, so its subtitle can be read
        // without laying out the list.
        View row = again.accountList.getAdapter().getView(0, null, again.accountList);
        assertEquals("已验证", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());

        // with the server out of reach the network error is shown
        TestServer.stop(server);
        // Nulling the field keeps tearDown from stopping the same server a second time.
        server = null;
        ((TextView) again.findViewById(R.id.import_email_user)).setText("other@bills.example");
        again.passwordField.setText("secret");
        ((android.widget.CheckBox) again.findViewById(R.id.import_email_consent)).setChecked(true);
        again.findViewById(R.id.save).performClick();
        ShellFixture.idle(500);
        assertEquals(again.getString(R.string.error_io), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mailboxesAreListedAfterLoggingInFromTheScreen() throws Exception {
        addMailbox();
        // The session is cleared both in memory and in the stored preferences, so the screen finds
        // no login and has to ask for one as it starts.
        UserAccountService.clearSessionKey();
        new com.drarolin.ifortzone.util.PreferenceStore(ctx).setSession("");
        ImportEmailActivity a = ShellFixture.start(ImportEmailActivity.class, new Intent(ctx, ImportEmailActivity.class));
        // The screen starts LoginActivity for a result during its own start-up, so the request is
        // already queued when it is read here.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        LoginActivity login = ShellFixture.start(LoginActivity.class, request.intent);
        login.emailInput.setText("demo@ifortzone.example");
        login.passwordInput.setText("demo123");
        login.findViewById(R.id.finish).performClick();
        // The login finishes asynchronously, so the test waits for the activity to finish before
        // it reads the result code.
        ShellFixture.await(login::isFinishing);
        // Robolectric does not pass the login's result back on its own; handing it over triggers
        // the screen's reload of the mailbox list.
        shadowOf(a).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        ShellFixture.idle(500);
        assertEquals(1, a.addresses.size());
        assertEquals(MAILBOX, a.addresses.get(0));
    }

    @Test
    public void forwardAddressIsSavedAndTheHintCopied() throws Exception {
        ForwardEmailActivity a = ShellFixture.start(ForwardEmailActivity.class, new Intent(ctx, ForwardEmailActivity.class));
        ((TextView) a.findViewById(R.id.emailInput)).setText("me@mail.example");
        a.findViewById(R.id.saveButton).performClick();
        ShellFixture.idle(500);
        assertEquals("me@mail.example", a.settings.getForwardEmail());
        // The OR over every entry passes if any encrypted account carries the address, whatever
        // its position in the list.
        boolean onServer = false;
        for (EncryptedField f : UserAccountService.getEmailAccounts(ctx)) {
            onServer |= f.encrypted && "me@mail.example".equals(f.ciphertext);
        }
        assertTrue(onServer);
        // Clicking the hint puts the verified_email string on the clipboard, and it is read back
        // through the system ClipboardManager.
        a.hintView.performClick();
        ClipboardManager cb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.getString(R.string.verified_email), cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void changedForwardAddressReplacesTheSavedOne() throws Exception {
        ForwardEmailActivity a = ShellFixture.start(ForwardEmailActivity.class, new Intent(ctx, ForwardEmailActivity.class));
        ShellFixture.idle(500);
        ((TextView) a.findViewById(R.id.emailInput)).setText("me@mail.example");
        a.findViewById(R.id.saveButton).performClick();
        ShellFixture.idle(500);
        ((TextView) a.findViewById(R.id.emailInput)).setText("you@mail.example");
        a.findViewById(R.id.saveButton).performClick();
        ShellFixture.idle(500);
        // Only encrypted entries are collected, and the list must equal exactly one element, so a
        // leftover first address or a duplicate second one would both fail.
        List<String> forwards = new java.util.ArrayList<>();
        for (EncryptedField f : UserAccountService.getEmailAccounts(ctx)) {
            if (f.encrypted) forwards.add(f.ciphertext);
        }
        assertEquals(java.util.Arrays.asList("you@mail.example"), forwards);
    }

    @Test
    public void receiveNowImportsTheMailboxBillsOrAsksToLogIn() throws Exception {
        addMailbox();
        com.drarolin.ifortzone.util.PreferenceStore ps = new com.drarolin.ifortzone.util.PreferenceStore(ctx);
        CardListActivity a = ShellFixture.start(CardListActivity.class, new Intent(ctx, CardListActivity.class));
        ShellFixture.idle(300);
        // This button starts the receive; the test uses the id exactly as it stands.
        a.findViewById(R.id.btn_alphar_animation).performClick();
        ShellFixture.idle(1000);
        ShellFixture.idle(500);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notes = shadowOf(nm).getAllNotifications();
        // The latest toast is passed as the failure message, so when no notification appears the
        // report shows what the screen printed instead.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), 1, notes.size());
        assertTrue(shadowOf(notes.get(0)).getContentText().toString().contains("导入了2份账单"));

        // With the session removed in memory and in preferences, the same button must open
        // LoginActivity instead of receiving.
        UserAccountService.clearSessionKey();
        ps.setSession("");
        a.findViewById(R.id.btn_alphar_animation).performClick();
        ShellFixture.idle(1000);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void billBrowserShowsMonthsAndBanksAndCachesTheBill() throws Exception {
        addMailboxAndReceive();
        // Two months are inserted, 202512 and 202601, with created dates one month apart; the
        // browser shows one radio button per month in dayGroup.
        syncedBill(202512, "2026-01-01 00:00:00");
        syncedBill(202601, "2026-02-01 00:00:00");
        CardListActivity a = ShellFixture.start(CardListActivity.class, new Intent(ctx, CardListActivity.class));
        // The bank tab opens the browser on the newest month, whose bill is then read from the
        // server and cached.
        a.findViewById(R.id.bank_tab).performClick();
        ShellFixture.idle(500);
        ShellFixture.idle(500);
        assertEquals(2, a.dayGroup.getChildCount());
        LinearLayout bills = a.findViewById(R.id.cardbill_list);
        assertEquals(1, bills.getChildCount());
        assertEquals("-3521.5", ((TextView) bills.getChildAt(0).findViewById(R.id.cardbill_this_bill)).getText().toString());
        // Integer division turns the child count into an entry count: 5 children give 5 / 2 + 1 =
        // 3, as three entries with one view between each pair would.
        assertEquals(3, ((LinearLayout) bills.getChildAt(0).findViewById(R.id.cardbill_transaction_list)).getChildCount() / 2 + 1);
        // The cache key is built from the month and the bank, and the same builder is used for the
        // lookup in BillIndex.
        String key = CreditBill.buildKey(202601, "招商银行");
        assertTrue(CommonUtils.getCacheByKey(ctx, key).getContent().contains("3521.5"));

        // the older month, then back to the cached one with the server gone: the cache is newer than the bill
        TestServer.stop(server);
        ((android.widget.RadioButton) a.dayGroup.getChildAt(0)).setChecked(true);
        // Switching to the older month and back makes the screen load 202601 again, now with no
        // server to answer.
        ShellFixture.idle(500);
        ((android.widget.RadioButton) a.dayGroup.getChildAt(1)).setChecked(true);
        ShellFixture.idle(500);
        // The cached copy was written after the row's 2026-02-01 created date, so it is still
        // shown.
        assertEquals("-3521.5", ((TextView) bills.getChildAt(0).findViewById(R.id.cardbill_this_bill)).getText().toString());
        // a bill that arrives after the cached copy makes the cache stale
        syncedBill(202601, "2999-01-01 00:00:00");
        ((android.widget.RadioButton) a.dayGroup.getChildAt(0)).setChecked(true);
        ShellFixture.idle(300);
        ((android.widget.RadioButton) a.dayGroup.getChildAt(1)).setChecked(true);
        ShellFixture.idle(500);
        // Once the far-future row makes the cache stale and the server is gone, no bill can be
        // shown, so the list is empty and the empty text appears.
        assertEquals(0, bills.getChildCount());
        assertEquals(android.view.View.VISIBLE, a.emptyText.getVisibility());
    }

    @Test
    public void billJsonIsParsedByMonthAndBank() throws Exception {
        // The first bill's bank name is padded with spaces and lists card 1234 twice; the second
        // bill has no transaction list.
        String json = "[{\"bank_name\":\" 招商银行 \",\"year_month\":202601,\"cur_new_balance\":100.5,\"cur_min_payment\":10,"
                + "\"cycle_from\":\"2025-12-08\",\"cycle_to\":\"2026-01-07\",\"card_nos\":[\"1234\",\"1234\"],"
                + "\"email_trans_list\":[{\"amount\":100.5,\"merchantName\":\"咖啡\",\"transDate\":\"2025-12-10\",\"cardNo\":\"1234\"}]},"
                + "{\"bank_name\":\"工商银行\",\"year_month\":202601}]";
        BillIndex index = BillIndex.parseFromJson(json);
        // The key is built from the unpadded name, so the lookup finds the bill only if parsing
        // trims the bank name.
        List<CreditBill> cmb = index.getBillsByKey(CreditBill.buildKey(202601, "招商银行"));
        assertEquals(1, cmb.size());
        assertEquals(100.5, cmb.get(0).getCurrentBalance(), 0.001);
        // The two identical card numbers collapse to one entry.
        assertEquals(1, cmb.get(0).getCardNos().size());
        assertEquals(1, cmb.get(0).getTransactions().size());
        // only bills with a transaction list are indexed
        assertEquals(null, index.getBillsByKey(CreditBill.buildKey(202601, "工商银行")));
    }
}
