/*
 * Exercises the theme screen and the guide screens by clicking their views, then checks the
 * preferences they write and the activities they start. Screens started for a result are answered
 * through the shadow activity.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckedTextView;

import com.drarolin.ifortzone.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Theme colours, the picked background, the tile-order button, and the user guides. */
@RunWith(RobolectricTestRunner.class)
public class ThemeAndGuideTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
    }

    @Test
    public void colourCellSetsTheThemeAndAPickedImageBecomesTheBackground() {
        ThemeActivity theme = ShellFixture.start(ThemeActivity.class, new Intent());
        ShadowActivity shadow = shadowOf(theme);
        CheckedTextView red = (CheckedTextView) theme.findViewById(R.id.theme_item3);
        // The third colour cell stores #E51400 as the metro colour and shows itself checked.
        red.performClick();
        assertEquals(Color.parseColor("#E51400"), new PreferenceStore(ctx).getDefaultMetroColor(ctx));
        assertTrue(red.isChecked());

        theme.findViewById(R.id.li_default_theme).performClick();
        assertEquals(HomeBlockOrderActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        theme.findViewById(R.id.li_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertFalse(new PreferenceStore(ctx).isDefaultMetroBg());
        // The background flag stays off until the picker returns RESULT_OK; an empty result intent
        // is enough to turn it on, and the theme screen then finishes with RESULT_OK.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertTrue(new PreferenceStore(ctx).isDefaultMetroBg());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(theme.isFinishing());
    }

    @Test
    public void manualGuideMarksAStepDoneWhenItsScreenReturnsOk() {
        UserGuideActivity guide = ShellFixture.start(UserGuideActivity.class, new Intent());
        // Starting the guide screen alone marks the guide as shown.
        assertTrue(new PreferenceStore(ctx).isGuideShowed());
        guide.toManual(null);
        assertEquals(UserGuideManualActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        UserGuideManualActivity manual = ShellFixture.start(UserGuideManualActivity.class, new Intent());
        manual.findViewById(R.id.guide_book).performClick();
        ShadowActivity.IntentForResult book = shadowOf(manual).getNextStartedActivityForResult();
        assertEquals(BookExpenseActivity.class.getName(), book.intent.getComponent().getClassName());
        assertEquals("MANUAL_BOOK", book.intent.getStringExtra("param"));
        // A RESULT_OK from the booking screen, even with no data, marks the booking step done.
        shadowOf(manual).receiveResult(book.intent, Activity.RESULT_OK, null);
        assertTrue(new PreferenceStore(ctx).isBookStatus());
        manual.findViewById(R.id.guide_repeat).performClick();
        // The repeat entry opens the budget screen with its own MANUAL_BUDGET marker.
        ShadowActivity.IntentForResult budget = shadowOf(manual).getNextStartedActivityForResult();
        assertEquals(BudgetActivity.class.getName(), budget.intent.getComponent().getClassName());
        assertEquals("MANUAL_BUDGET", budget.intent.getStringExtra("param"));

        UserGuideCardActivity card = ShellFixture.start(UserGuideCardActivity.class, new Intent());
        card.findViewById(R.id.guide_card1).performClick();
        assertEquals(CardMngActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }
}
