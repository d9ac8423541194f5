/*
 * Drives the tile-order screen with real touch events sent through the window's input pipeline: a
 * held press on the first tile, a move onto the third and a release swap the two tiles. The new
 * order is saved in PreferenceStore and used by HomeActivity, and the reset button then restores
 * the default list and hides itself. The touch helper shares downTime across calls, so a press has
 * to start with ACTION_DOWN before any move or release.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.drarolin.ifortzone.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tile order: a long-press drag of one tile onto another swaps them; saved; reset restores. */
@RunWith(RobolectricTestRunner.class)
public class HomeBlockOrderActivityTest {
    private Context ctx;
    /**
     * Set on ACTION_DOWN and reused by the later move and up events, so all three form one
     * gesture.
     */
    private long downTime;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
    }

    /** A finger on the screen, delivered through the window's input pipeline. */
    private void touch(View window, int action, View over, long holdMs) {
        int[] loc = new int[2];
        // The event is placed at the centre of the target view in window coordinates, which is
        // what the root view expects.
        over.getLocationInWindow(loc);
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent ev = MotionEvent.obtain(downTime, now, action, loc[0] + over.getWidth() / 2f, loc[1] + over.getHeight() / 2f, 0);
        window.getViewRootImpl().dispatchInputEvent(ev);
        // Idling for holdMs after the press is what turns it into a long press; the test holds for
        // 1000 ms.
        ShellFixture.idle(holdMs);
    }

    @Test
    public void dragSwapsTwoTilesAndResetRestoresTheDefault() {
        HomeBlockOrderActivity activity = ShellFixture.start(HomeBlockOrderActivity.class, new Intent());
        View window = activity.getWindow().getDecorView();
        GridView grid = (GridView) activity.findViewById(R.id.block_order_grid);
        String[] before = PreferenceStore.getMetroBlockList().split(",");
        View from = grid.getChildAt(0);
        // The first and third tiles are swapped; the middle one shows that only the two touched
        // tiles moved.
        View to = grid.getChildAt(2);

        touch(window, MotionEvent.ACTION_DOWN, from, 1000);
        touch(window, MotionEvent.ACTION_MOVE, to, 0);
        touch(window, MotionEvent.ACTION_UP, to, 0);

        String[] after = new PreferenceStore(ctx).getMetroOrder().split(",");
        assertEquals(before[2], after[0]);
        assertEquals(before[0], after[2]);
        assertEquals(before[1], after[1]);
        View reset = activity.findViewById(R.id.block_order_reset_button);
        // The reset button appears only once the order differs from the default.
        assertEquals(View.VISIBLE, reset.getVisibility());

        HomeActivity home = ShellFixture.start(HomeActivity.class, new Intent());
        // A new dashboard starts from the saved order, so the moved tile is first.
        assertEquals(before[2], home.blockTags.get(0));

        reset.performClick();
        // Reset writes the default list back as the stored order and hides the button again.
        assertEquals(PreferenceStore.getMetroBlockList(), new PreferenceStore(ctx).getMetroOrder());
        assertEquals(View.GONE, reset.getVisibility());
    }
}
