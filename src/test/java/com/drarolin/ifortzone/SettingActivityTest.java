/*
 * Robolectric tests of the settings screens, each from a fresh install. One test clicks every row
 * of SettingActivity and checks the activity it starts against a parallel array of classes. One
 * confirms logout in a dialog and polls until the background clearing shows its toast. One flips
 * two switches in SwitchActivity, picks a reminder day through ListPickerActivity and checks that
 * the alarm time is built from the stored day and hour.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.drarolin.ifortzone.billing.UserQuery;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings rows, logout after a confirm, and the switches with the daily reminder. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
    }

    @Test
    public void everyRowOpensItsScreen() {
        SettingActivity settings = ShellFixture.start(SettingActivity.class, new Intent());
        // rows and screens are parallel arrays, so entry i of one must match entry i of the other
        // in order and length. Four rows share ListPickerActivity, so only the class is checked,
        // not which list it shows.
        int[] rows = {R.id.SetAccountRow, R.id.SetRemindRow, R.id.SetPinRow, R.id.SetCategoryRow, R.id.SetMemberRow,
                R.id.SetProjectRow, R.id.SetAccountEditRow, R.id.SetCategoryEdit, R.id.SetModeRow, R.id.SetWeiboRow,
                R.id.SetRbLimitRow, R.id.SetUserGuideRow, R.id.SetAboutRow, R.id.SetRepeatRow, R.id.SetBookMarkRow,
                R.id.SetContactsRow, R.id.SetLoanRow};
        Class<?>[] screens = {LoginActivity.class, SwitchActivity.class, PinCodeActivity.class, CategoryFavActivity.class,
                ListPickerActivity.class, ListPickerActivity.class, ListPickerActivity.class, ListPickerActivity.class,
                BookExpenseFixedActivity.class, WeiboActivity.class, ReimListActivity.class, UserGuideActivity.class,
                AboutActivity.class, ShareActivity.class, UmengXPActivity.class, FaqActivity.class, LoanActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started.
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertNotNull("row " + i, next);
            assertEquals("row " + i, screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void logoutClearsTheDataAfterAConfirm() {
        // A stored user must exist so logout has something to clear and loadUserInfo can be
        // checked for null afterwards.
        ShellFixture.seedSession(ctx);
        SettingActivity settings = ShellFixture.start(SettingActivity.class, new Intent());
        settings.findViewById(R.id.SetLogOut).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Nothing is cleared until the dialog's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls up to 25 times. Each idle(100) advances the looper by 100 ms and sleeps about 400
        // ms for real, so the test waits up to roughly 10 s for the completion toast.
        for (int i = 0; i < 25 && !"数据已清除".equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShellFixture.idle(100); // the logout task runs on a background thread
        }
        assertNull(UserQuery.loadUserInfo(ctx));
        assertEquals("数据已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesAreStoredAndTheReminderDayIsPickedAndScheduled() {
        SwitchActivity switches = ShellFixture.start(SwitchActivity.class, new Intent());
        PreferenceStore prefs = new PreferenceStore(ctx);
        ToggleButton autoExtract = (ToggleButton) switches.findViewById(R.id.autoextract_toggle);
        // Auto-extract starts on after a fresh install; one click must turn it off in the stored
        // preferences at once.
        assertTrue(autoExtract.isChecked());
        autoExtract.performClick();
        assertFalse(new PreferenceStore(ctx).isSmsAutoBooking());
        ((ToggleButton) switches.findViewById(R.id.whitelist_toggle)).performClick();
        // The whitelist switch must also write through to the store on its first click.
        assertFalse(new PreferenceStore(ctx).isWhiteListEnabled());

        // The reminder details must be visible by default so the day row can be clicked.
        assertEquals(View.VISIBLE, switches.findViewById(R.id.reminder_detail_layout).getVisibility());
        switches.findViewById(R.id.reminder_day_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(switches).getNextStartedActivityForResult();
        assertEquals(ListPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The day picker is offered seven choices.
        assertEquals(7, pick.intent.getStringArrayListExtra("data").size());
        // Returns 3 as the picked day, which must be stored and used for the alarm.
        shadowOf(switches).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result", "3"));
        assertEquals(3, prefs.getNbrd());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // The expected trigger is today plus 3 days at the stored hour with minutes, seconds and
        // milliseconds zeroed; e.g. a pick on the 10th with hour 19 gives the 13th at
        // 19:00:00.000.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, 3);
        expected.set(Calendar.HOUR_OF_DAY, prefs.getNbrt());
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(expected.getTimeInMillis(), alarms.getNextScheduledAlarm().triggerAtTime);
    }
}
