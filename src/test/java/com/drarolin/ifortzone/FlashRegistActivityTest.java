/*
 * Tests the first-run choice screen. The first button asks LoginActivity for a result and the
 * second asks the quick-registration screen; a RESULT_OK from login then opens HomeActivity and
 * finishes the screen. The third button goes home directly. setUp gives each test a fresh install.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** First-run choice: login (and back with RESULT_OK), quick registration, or straight home. */
@RunWith(RobolectricTestRunner.class)
public class FlashRegistActivityTest {
    @Before
    public void setUp() throws Exception {
        ShellFixture.freshInstall();
    }

    @Test
    public void choicesLeadToLoginRegistrationAndHome() {
        FlashRegistActivity activity = ShellFixture.start(FlashRegistActivity.class, new Intent());
        ShadowActivity shadow = shadowOf(activity);

        // Login is started for a result with request code 1 and the extra param set to "callback".
        activity.findViewById(R.id.button1).performClick();
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("callback", login.intent.getStringExtra("param"));
        assertEquals(1, login.requestCode);

        // Registration uses request code 2, which keeps its result apart from the login's.
        activity.findViewById(R.id.button2).performClick();
        ShadowActivity.IntentForResult register = shadow.getNextStartedActivityForResult();
        assertEquals(FlashRegistResultActivity.class.getName(), register.intent.getComponent().getClassName());
        assertEquals(2, register.requestCode);

        // The result is matched to the login request by its intent; RESULT_OK must both start
        // HomeActivity and finish this screen.
        shadow.receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipGoesHome() {
        FlashRegistActivity activity = ShellFixture.start(FlashRegistActivity.class, new Intent());
        // The skip button starts HomeActivity without asking for a result.
        activity.findViewById(R.id.button3).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
