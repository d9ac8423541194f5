/*
 * Checks the feedback path from the settings screen: its feedback button opens the feedback
 * screen, the test fills in the message and the phone, QQ and email fields and submits, and then
 * reads back what was stored. The stored record is the first element of a JSON array kept under
 * "feedbacks" in the feedback screen's own preferences, with the content, a contact object and a
 * remark object.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.umeng.fb.FeedbackActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback from the settings screen: the contact fields the app's listener reads are kept with it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackIsSubmittedWithTheContactFields() throws Exception {
        Context ctx = ShellFixture.freshInstall();
        SettingActivity settings = ShellFixture.start(SettingActivity.class, new Intent());
        settings.findViewById(R.id.SetFBButton).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        // The feedback screen is started with the exact intent the settings screen produced, so
        // any extras it set are kept.
        FeedbackActivity feedback = ShellFixture.start(FeedbackActivity.class, next);

        ((EditText) feedback.getWindow().getDecorView().findViewWithTag("feedback_content")).setText("希望增加导出功能");
        ((EditText) feedback.findViewById(R.id.feedback_phone)).setText("13800138000");
        ((EditText) feedback.findViewById(R.id.feedback_qq)).setText("10001");
        ((EditText) feedback.findViewById(R.id.feedback_email)).setText("lily@mail.example");
        feedback.getWindow().getDecorView().findViewWithTag("feedback_submit").performClick();

        // A submit finishes the screen straight away, with no waiting on the looper.
        assertTrue(feedback.isFinishing());
        // The "[]" default makes getJSONObject(0) throw when nothing was stored, so a missing save
        // fails here.
        JSONObject kept = new JSONArray(ctx.getSharedPreferences(FeedbackActivity.PREFS, Context.MODE_PRIVATE)
                .getString("feedbacks", "[]")).getJSONObject(0);
        assertEquals("希望增加导出功能", kept.getString("content"));
        assertEquals("13800138000", kept.getJSONObject("contact").getString("phone"));
        assertEquals("10001", kept.getJSONObject("contact").getString("qq"));
        // The email is kept under remark rather than contact, with " | default" appended to the
        // typed address.
        assertEquals("lily@mail.example | default", kept.getJSONObject("remark").getString("email"));
    }
}
