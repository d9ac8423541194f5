/*
 * Shared helpers for the shell tests. freshInstall resets the app's static state before each test:
 * it closes the open database, nulls the DatabaseHelper statics by reflection, reloads
 * BookingRepository2 and clears the cached digest, OAuth, session and SMS observer. start builds
 * and shows an activity, then idles. idle and await alternate real sleeps with draining the main
 * looper, so results that background threads post back get run.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.billing.UserQuery;
import com.drarolin.ifortzone.data.User;
import com.drarolin.ifortzone.util.DatabaseHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A freshly installed app for the shell tests (statics of the app reset, no server reachable). */
public final class ShellFixture {
    /**
     * Holds only static helpers; it is never instantiated.
     */
    private ShellFixture() {
    }

    public static Context freshInstall() throws Exception {
        // Set first, before any of the resets below run.
        System.setProperty("ifortzone.server", "http://127.0.0.1:9");
        // Closes the open database before the fields are nulled; nulling them alone would leave
        // the old connection open.
        SQLiteDatabase old = DatabaseHelper.getDatabase();
        if (old != null) old.close();
        // Nulls the private static fields database and instance by reflection; the null target
        // works because they are static. A renamed field makes getDeclaredField throw
        // NoSuchFieldException, and every test then fails in setUp.
        for (String name : new String[]{"database", "instance"}) {
            Field f = DatabaseHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        Context ctx = RuntimeEnvironment.getApplication();
        // Reloaded only after the helper fields have been cleared.
        BookingRepository2.reload(ctx);
        UserQuery.clearDigestCache();
        UserQuery.clearOAuthCache();
        UserAccountService.clearSessionKey();
        // Clears a static observer a previous test's StartActivity may have left.
        StartActivity.smsObserver = null;
        return ctx;
    }

    /** A signed-in user stored on the device, as after a login. */
    static void seedSession(Context ctx) {
        User user = new User();
        user.id = 7;
        user.userName = "demo";
        user.email = "demo@example.com";
        user.displayName = "演示";
        UserQuery.saveUserInfo(ctx, user);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible; the
        // idle then lets work posted during startup finish.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Lets the main looper run for ms, and background tasks post back. */
    static void idle(long ms) {
        // Advances the paused main looper by ms first. Then, twenty times, it sleeps 20 ms of real
        // time and drains the looper, about 400 ms in all, so results posted from other threads in
        // that window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the pumping early without rethrowing.
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets background tasks run and post back until the condition holds; fails after 20 s. */
    static void await(BooleanSupplier cond) throws InterruptedException {
        // Checks every 10 ms, draining the main looper in between, at most 2000 times. The
        // condition is checked once more for the assert, so success on the last pass still counts.
        for (int i = 0; i < 2000 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", cond.getAsBoolean());
    }
}
