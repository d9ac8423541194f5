/*
 * Robolectric tests of the reminders and the tips list. One test backdates a booking in SQL, then
 * schedules the daily alarm and fires its PendingIntent. It checks the day count in the
 * notification, where a tap leads and that another alarm follows. The repayment test calls
 * AlarmReceiver directly and checks the notification and the next alarm's distance in days. The
 * tips test imports two messages, opens XfReminderActivity and deletes them one at a time and then
 * all at once, checking the adapter and the stored list in step.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.drarolin.ifortzone.billing.AlarmReceiver;
import com.drarolin.ifortzone.billing.ReminderNotifier;
import com.drarolin.ifortzone.billing.BookingRepository;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.sql.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** The alarms' notifications and rescheduling (with the day count), and the tips list. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Application context from ShellFixture, replaced before each test.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
    }

    private Notification lastNotification() {
        ShadowNotificationManager nm = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
        // Fails unless exactly one notification is posted, so each test must trigger a single one
        // before calling this.
        assertEquals(1, nm.size());
        return nm.getAllNotifications().get(0);
    }

    @Test
    public void noBookingReminderCountsTheDaysSinceTheLastBookingAndReschedules() throws Exception {
        Transaction t = new Transaction();
        t.accountName = "现金";
        t.categoryGroup = "餐饮";
        t.categoryName = "午餐";
        t.amount = 20;
        t.date = new Date(System.currentTimeMillis());
        BookingRepository.addBooking(ctx, t);
        // Four days pass: the booking was entered four days ago.
        String fourDaysAgo = new Date(System.currentTimeMillis() - 4 * 86400000L).toString() + " 12:00:00";
        // Updates created_date on every row of t_booking to noon four days ago: 4 * 86400000 ms is
        // four days, and java.sql.Date.toString gives yyyy-mm-dd, to which a fixed time is
        // appended.
        DatabaseHelper.execSql(ctx, "UPDATE t_booking SET created_date = ?", new Object[]{fourDaysAgo}, "four days ago");

        // The daily alarm, as SwitchActivity schedules it, fires and reaches the manifest's AlarmReceiver.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // Arguments 1 and 19 are passed as SwitchActivity passes them; the test relies only on the
        // alarm this leaves scheduled.
        ReminderNotifier.scheduleDailyAlarm(ctx, 1, 19);
        // Sending the alarm's PendingIntent delivers the broadcast now instead of at the trigger
        // time.
        alarms.getNextScheduledAlarm().operation.send();
        // Gives the receiver's work time to post the notification before it is read.
        ShellFixture.idle(0);
        Notification n = lastNotification();
        // The 4 in the text must come from the created_date backdated above, not from the
        // booking's own date.
        assertEquals("您已经有4天没有记账了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(10, open.getIntExtra("param", -1));
        // Another alarm must still be pending after the first one fired, so the reminder sets
        // itself up again.
        assertNotNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void repaymentReminderNotifiesAndSetsTheNextMonthlyAlarm() {
        // Calls the receiver directly with the credit-card action, due date 15 and 3 days' notice;
        // the title must carry the 3.
        new AlarmReceiver().onReceive(ctx, new Intent("com.drarolin.ifortzone.creditcard").putExtra("date", 15).putExtra("days", 3));
        Notification n = lastNotification();
        assertEquals("还有3天就要还信用卡咯~", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(CardListActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // Turns the gap to the next alarm into whole days. The extra minute stops an alarm due
        // exactly N days ahead from rounding down to N-1 once a few milliseconds have passed, e.g.
        // (3 * 86400000 - 5 + 60000) / 86400000 = 3. Any result from 1 to 31 passes, since the
        // next monthly date depends on today.
        long days = (alarm.triggerAtTime - System.currentTimeMillis() + 60000) / 86400000L;
        assertTrue(days >= 1 && days <= 31);
    }

    @Test
    public void tipsListMarksReadAndDeletesOneOrAll() throws Exception {
        PreferenceStore prefs = new PreferenceStore(ctx);
        // The XFNotification key lists the tip ids t1 and t2, and each id maps to its text.
        prefs.importNotifications(ctx, new JSONObject("{\"XFNotification\":\"t1,t2\",\"t1\":\"月底记得对账\",\"t2\":\"预算快用完了\"}"));
        assertEquals(2, prefs.countUnread());
        XfReminderActivity tips = ShellFixture.start(XfReminderActivity.class, new Intent());
        ListView list = (ListView) tips.findViewById(R.id.reminder_list);
        assertEquals(2, list.getAdapter().getCount());
        // Opening the list must mark both tips as read.
        assertEquals(0, new PreferenceStore(ctx).countUnread());

        // Deletes the first row through its own delete button; the adapter and the stored messages
        // must both drop to one.
        list.getChildAt(0).findViewById(R.id.reminder_del).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, new PreferenceStore(ctx).getXfMessages().size());
        // Clear empties both the list and the store and must then hide itself.
        tips.findViewById(R.id.clear).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, new PreferenceStore(ctx).getXfMessages().size());
        assertFalse(tips.findViewById(R.id.clear).isShown());
    }
}
