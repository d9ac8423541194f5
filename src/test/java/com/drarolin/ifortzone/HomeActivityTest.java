/*
 * Robolectric tests for the home dashboard on a fixed 360x640dp xhdpi screen. The tiles are
 * checked in the order stored in PreferenceStore, with the screen each tile opens, the card tile's
 * star and the option blocks, including the two-press back exit. Other tests cover a manual sync
 * with and without a server, the tips badge filled from local or server tips, and a sync that runs
 * while the card tile's flip task is running. setUp marks the guide as shown so that only the test
 * that clears preferences sees HomeActivity open it.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.drarolin.ifortzone.appserver.AppServer;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.sql.Date;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The home dashboard: tiles in the stored order, filled from the data, and the option blocks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeActivityTest {
    private Context ctx;
    private PreferenceStore settings;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
        settings = new PreferenceStore(ctx);
        // Without this the dashboard opens the user guide on start, which would be the first
        // started activity in every test.
        settings.markGuideShowed();
    }

    private HomeActivity home() {
        return ShellFixture.start(HomeActivity.class, new Intent());
    }

    private static View tile(HomeActivity home, int index) {
        // Tiles are read from the first page's grid; tiles on later pages are reached through the
        // other children of pagedView.
        return ((GridView) home.pagedView.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void tilesFollowStoredOrderAndShowTheData() {
        // Net effect of the replaces: DETAIL moves to the front and CREDITCARD takes DETAIL's old
        // slot; for example CREDITCARD,X,DETAIL,Y becomes X,DETAIL,Y, then X,DETAIL,CREDITCARD,Y,
        // then DETAIL,X,CREDITCARD,Y. This depends on each tag appearing once and being followed
        // by a comma.
        String order = PreferenceStore.getMetroBlockList().replace("METRO_BLOCK_CREDITCARD,", "")
                .replace("METRO_BLOCK_DETAIL,", "METRO_BLOCK_DETAIL,METRO_BLOCK_CREDITCARD,");
        order = "METRO_BLOCK_DETAIL," + order.replace("METRO_BLOCK_DETAIL,", "");
        settings.setDefaultMetroOrder(order);
        Transaction t = new Transaction();
        t.accountName = "现金";
        t.categoryGroup = "餐饮";
        t.categoryName = "午餐";
        t.amount = 12.5;
        t.date = new Date(System.currentTimeMillis());
        // One booking of 12.5 dated now is what the detail tile shows, both as the balance and as
        // the fee.
        BookingRepository.addBooking(ctx, t);

        HomeActivity home = home();
        assertEquals(Arrays.asList(order.split(",")), home.blockTags);
        // The tiles fill two pages of the pager.
        assertEquals(2, home.pagedView.getChildCount());
        View detail = tile(home, 0);
        assertEquals("￥12.5", ((TextView) detail.findViewById(R.id.detailBalance)).getText().toString());
        assertEquals("￥12.5", ((TextView) detail.findViewById(R.id.fee)).getText().toString());
        // Every tile, on both pages, opens its screen.
        Class<?>[] screens = {DetailActivity.class, BudgetActivity.class, FlashBookActivity.class, BookExpenseActivity.class,
                VoiceBookActivity.class, CardListActivity.class, BookCalendarActivity.class, ReportChartActivity.class,
                AccountActivity.class, CouponActivity.class, SmsImportActivity.class};
        // Tile i sits on page i / 6 at position i % 6, so i = 7 is page 1, position 1; its tag is
        // the failure message, so a wrong screen names its tile.
        for (int i = 0; i < screens.length; i++) {
            ((GridView) home.pagedView.getChildAt(i / 6)).getChildAt(i % 6).performClick();
            assertEquals(home.blockTags.get(i), screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private void addTwoCards() throws Exception {
        // getDate gives the day of the month, which the billing days below are built from.
        int today = new Date(System.currentTimeMillis()).getDate();
        for (int i = 0; i < 2; i++) {
            CreditCard card = new CreditCard();
            card.name = i == 0 ? "招行信用卡" : "工行信用卡";
            card.accountNumber = "银行" + i;
            card.cardNo = "000" + i;
            card.openDateText = "1234";
            // Card 0 bills the day after today and card 1 five days later, both capped at 28:
            // today 10 gives 11 and 16, so the star belongs to card 1.
            card.billingDay = Math.min(28, today + 1 + i * 5) ;
            card.repayDay = 20;
            CreditcardBills.addCreditcard(ctx, card);
        }
    }

    @Test
    public void cardTileListsCardsAndStarsTheNearestBill() throws Exception {
        addTwoCards();
        HomeActivity home = home();
        // No custom order is stored here, so the first tile is the card tile, with one child row
        // per card.
        ViewGroup cards = (ViewGroup) tile(home, 0);
        assertEquals(2, cards.getChildCount());
        // The star marks the card whose next bill is furthest away (the longest free period).
        for (int i = 0; i < 2; i++) {
            TextView name = (TextView) cards.getChildAt(i).findViewById(R.id.name);
            // A card counts as starred when its name has a left compound drawable.
            boolean starred = name.getCompoundDrawables()[0] != null;
            assertEquals(name.getText().toString(), "工行信用卡".equals(name.getText().toString()), starred);
        }
        assertTrue(home.blockList.contains(cards));
        cards.performClick();
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CardListActivity.class.getName(), open.intent.getComponent().getClassName());
        // The card tile opens the card list with request code 11.
        assertEquals(11, open.requestCode);
    }

    @Test
    public void optionBlocksOpenTheirScreensAndBackTwiceExits() {
        HomeActivity home = home();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.optionBlockOne).performClick();
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // With no session, option one asks for a login with request code 3 instead of syncing.
        assertEquals(3, login.requestCode);

        // The badge is shown by hand so the next click can be seen to hide it.
        home.badgeView.setVisibility(View.VISIBLE);
        home.findViewById(R.id.optionBlockTwo).performClick();
        assertEquals(XfReminderActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home.badgeView.getVisibility());
        home.findViewById(R.id.optionBlockThree).performClick();
        assertEquals(WpsAdActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.optionBlockFour).performClick();
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.optionBlockFive).performClick();
        // Option five is checked only by its request code of 10.
        assertEquals(10, shadow.getNextStartedActivityForResult().requestCode);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press does not finish the screen; a second press straight after it does.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void manualSyncRunsForASignedInUser() {
        // A seeded session plus a stored session key make option one sync instead of asking for a
        // login.
        ShellFixture.seedSession(ctx);
        settings.setSession("session-key");
        HomeActivity home = home();
        home.findViewById(R.id.optionBlockOne).performClick();
        assertEquals("正在同步数据…", ShadowToast.getTextOfLatestToast());
        // loading is already true right after the click, and the half-second idle is enough for
        // the failed sync to clear it.
        assertTrue(home.loading);
        ShellFixture.idle(500);
        assertFalse(home.loading);
        // No server is reachable here: the sync ends with the connection-error hint (code -1).
        assertEquals(home.getString(R.string.hint_connection_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunOpensTheGuideAndUnreadTipsShowTheBadge() throws Exception {
        // clearAll undoes markGuideShowed from setUp, so this start opens the guide.
        settings.clearAll();
        // XFNotification lists the tip ids, and each id maps to its text; both tips count as
        // unread.
        settings.importNotifications(ctx, new org.json.JSONObject("{\"XFNotification\":\"t1,t2\",\"t1\":\"月底记得对账\",\"t2\":\"预算快用完了\"}"));
        HomeActivity home = home();
        assertEquals(UserGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.notifyTips(false);
        // Idling for zero time runs the work notifyTips posted, which sets the badge to the unread
        // count.
        ShellFixture.idle(0);
        assertEquals(View.VISIBLE, home.badgeView.getVisibility());
        assertEquals("2", home.badgeView.getText().toString());
    }

    @Test
    public void serverTipsShowTheBadgeUntilTheTipsScreenIsOpened() throws Exception {
        AppServer server = TestServer.start();
        try {
            // An empty string from register means success, and it leaves lily signed in for the
            // dashboard's start-up sync.
            assertEquals("", UserAccountService.register(ctx, "lily", "lily@mail.example", "secret1"));
            HomeActivity home = home(); // its start-up sync loads the server's two tips
            ShellFixture.await(() -> home.badgeView.getVisibility() == View.VISIBLE);
            assertEquals("2", home.badgeView.getText().toString());
            home.findViewById(R.id.optionBlockTwo).performClick();
            // The badge hides on the click itself, before the tips screen runs.
            assertEquals(View.GONE, home.badgeView.getVisibility());
            ShellFixture.start(XfReminderActivity.class, shadowOf(home).getNextStartedActivity());
            // Starting the tips screen marks every tip read, so the stored unread count drops to
            // zero.
            assertEquals(0, settings.countUnread());
        } finally {
            TestServer.stop(server);
        }
    }

    @Test
    public void manualSyncRunsWhileTheCardTileFlips() throws Exception {
        AppServer server = TestServer.start();
        ActivityController<HomeActivity> controller = null;
        try {
            assertEquals("", UserAccountService.register(ctx, "lily", "lily@mail.example", "secret1"));
            addTwoCards();
            // The activity is built through a controller so that the finally block can pause it
            // before the server stops.
            controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
            HomeActivity home = controller.get();
            ShellFixture.await(() -> home.badgeView.getVisibility() == View.VISIBLE); // the start-up sync is done
            ShellFixture.idle(3500); // the flip task starts 3 s after the screen shows
            // The flip task has to still be running when the sync is started, which is the overlap
            // under test.
            assertEquals(AsyncTask.Status.RUNNING, home.loadTask.getStatus());
            Thread.sleep(1000); // a booking newer than the last sync stamp, which counts whole seconds
            Transaction t = new Transaction();
            t.accountName = "现金";
            t.amount = 30;
            t.date = new Date(System.currentTimeMillis());
            BookingRepository.addBooking(ctx, t);
            home.findViewById(R.id.optionBlockOne).performClick();
            // The sync ends when loading turns false; its success toast is then checked.
            ShellFixture.await(() -> !home.loading);
            assertEquals("同步完成", ShadowToast.getTextOfLatestToast());
            // The server side keeps exactly one booking row for lily, the one added after the
            // start-up sync.
            assertEquals(1, server.getState().findUserByName("lily").sync.rows("booking").size());
        } finally {
            if (controller != null) controller.pause();
            TestServer.stop(server);
        }
    }
}
