package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.drarolin.ifortzone.dragdrop.DragLayer;
import com.drarolin.ifortzone.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tile order: a long-press drag of one tile onto another swaps them; saved; reset restores. */
@RunWith(RobolectricTestRunner.class)
public class HomeBlockOrderActivityTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
    }

    private static void touch(DragLayer layer, int action, Rect r) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, r.exactCenterX(), r.exactCenterY(), 0);
        layer.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private static Rect bounds(DragLayer layer, View v) {
        Rect r = new Rect();
        v.getDrawingRect(r);
        layer.offsetDescendantRectToMyCoords(v, r);
        return r;
    }

    @Test
    public void dragSwapsTwoTilesAndResetRestoresTheDefault() {
        HomeBlockOrderActivity activity = ShellFixture.start(HomeBlockOrderActivity.class, new Intent());
        DragLayer layer = (DragLayer) activity.findViewById(R.id.drag_layer);
        GridView grid = (GridView) activity.findViewById(R.id.block_order_grid);
        String[] before = PreferenceStore.getMetroBlockList().split(",");
        View from = grid.getChildAt(0);
        Rect to = bounds(layer, grid.getChildAt(2));

        touch(layer, MotionEvent.ACTION_DOWN, bounds(layer, from));
        from.performLongClick();
        touch(layer, MotionEvent.ACTION_MOVE, to);
        touch(layer, MotionEvent.ACTION_UP, to);

        String[] after = new PreferenceStore(ctx).getMetroOrder().split(",");
        assertEquals(before[2], after[0]);
        assertEquals(before[0], after[2]);
        assertEquals(before[1], after[1]);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.block_order_reset_button).getVisibility());

        HomeActivity home = ShellFixture.start(HomeActivity.class, new Intent());
        assertEquals(before[2], home.blockTags.get(0));

        activity.findViewById(R.id.block_order_reset_button).performClick();
        assertEquals(PreferenceStore.getMetroBlockList(), new PreferenceStore(ctx).getMetroOrder());
        assertTrue(activity.findViewById(R.id.block_order_reset_button).getVisibility() == View.GONE);
    }
}
