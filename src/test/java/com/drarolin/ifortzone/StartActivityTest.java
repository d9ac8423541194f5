/*
 * Checks where the start screen sends the user after its splash delay: for a fresh install, for a
 * seeded session with a PIN, and for a session alone.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.drarolin.ifortzone.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's routing: after the 1.5 s splash, by the local session and the PIN. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
    }

    private String route() {
        // Nothing is started before the 1500 ms delay has been idled away. After it, the start
        // screen finishes and the next started activity names the route.
        StartActivity start = ShellFixture.start(StartActivity.class, new Intent());
        assertNull(shadowOf(start).getNextStartedActivity());
        ShellFixture.idle(1500);
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void noSessionGoesToFlashRegist() {
        assertEquals(FlashRegistActivity.class.getName(), route());
    }

    @Test
    public void sessionWithPinGoesToPinSafe() {
        ShellFixture.seedSession(ctx);
        // With a session present, a stored PIN routes to the PIN screen instead of home.
        new PreferenceStore(ctx).setPincodeString("1234");
        assertEquals(PinSafeActivity.class.getName(), route());
    }

    @Test
    public void sessionGoesToHome() {
        ShellFixture.seedSession(ctx);
        assertEquals(HomeActivity.class.getName(), route());
    }
}
