/*
 * Robolectric tests that start the about, FAQ, share, name-input and offer-wall screens through
 * ShellFixture and check their text, loaded pages and returned results. A CrashHandler is also
 * called directly to check that it logs the exception and passes it on to the default handler that
 * was installed before it. Every test begins from ShellFixture.freshInstall().
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarolin.ifortzone.error.CrashHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** About, FAQ and share pages, name input, the offer walls on the ad stand-ins, crash reporting. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    @Before
    public void setUp() throws Exception {
        ShellFixture.freshInstall();
    }

    @Test
    public void infoPagesShowTheVersionAndLoadTheirPages() {
        AboutActivity about = ShellFixture.start(AboutActivity.class, new Intent());
        // The version label must read exactly "1.0", so a change to the app's version name breaks
        // this assertion.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.versionVal)).getText().toString());
        FaqActivity faq = ShellFixture.start(FaqActivity.class, new Intent());
        WebView faqView = (WebView) faq.findViewById(R.id.faq_web_view);
        // Only the path suffix is checked, so the base part of the URL can change without breaking
        // the test.
        assertTrue(shadowOf(faqView).getLastLoadedUrl().endsWith("/include/faq.html"));
        // The test fires the client's onPageFinished itself with the recorded URL. The next
        // assertion expects the progress bar to be GONE once that callback has run.
        shadowOf(faqView).getWebViewClient().onPageFinished(faqView, shadowOf(faqView).getLastLoadedUrl());
        assertEquals(View.GONE, faq.findViewById(R.id.skn_barprogress).getVisibility());
        ShareActivity share = ShellFixture.start(ShareActivity.class, new Intent());
        assertTrue(shadowOf((WebView) share.findViewById(R.id.AboutWebView)).getLastLoadedUrl().endsWith("/include/share.html"));
    }

    @Test
    public void nameInputReturnsTheTypedName() {
        // The "title" extra becomes the caption and the "param" extra pre-fills the input; the
        // save button returns the edited text under "result".
        Intent in = new Intent().putExtra("title", "卡片别名").putExtra("param", "招行");
        NameActivity name = ShellFixture.start(NameActivity.class, in);
        assertEquals("卡片别名", ((TextView) name.findViewById(R.id.caption)).getText().toString());
        EditText input = (EditText) name.findViewById(R.id.new_name);
        assertEquals("招行", input.getText().toString());
        input.setText("招行白金卡");
        name.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        assertEquals("招行白金卡", shadowOf(name).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void offerWallsOpenEmpty() {
        WpsAdActivity wps = ShellFixture.start(WpsAdActivity.class, new Intent());
        assertEquals(0, ((ListView) wps.findViewById(R.id.exchange_list)).getCount());
        UmengXPActivity xp = ShellFixture.start(UmengXPActivity.class, new Intent());
        assertEquals(0, ((ListView) xp.findViewById(R.id.exchange_list)).getCount());
    }

    @Test
    public void crashHandlerReportsAndHandsOnToThePreviousHandler() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        // A one-element array lets the lambda record the exception, because a lambda can only
        // capture effectively final locals.
        final Throwable[] handedOn = new Throwable[1];
        try {
            // The recording handler is installed before the CrashHandler is built, so it is the
            // default in place when CrashHandler is created and the one it is expected to hand the
            // exception to.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
            CrashHandler handler = new CrashHandler(org.robolectric.RuntimeEnvironment.getApplication());
            RuntimeException boom = new RuntimeException("boom");
            handler.uncaughtException(Thread.currentThread(), boom);
            assertSame(boom, handedOn[0]);
            assertTrue(ShadowLog.getLogsForTag("ifzException").stream().anyMatch(l -> l.msg.contains("Fatal android quit")));
        } finally {
            // Restoring the saved handler keeps the recording lambda from staying installed for
            // later tests in the same JVM.
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }
}
