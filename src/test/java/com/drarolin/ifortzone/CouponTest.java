/*
 * Tests the coupon flow against a local AppServer that setUp starts and tearDown stops, with the
 * city read from the "location.city" system property. openCoupons moves the coupon tile to the
 * front of the home screen, clicks it, starts the resulting CouponActivity, then polls in 50 ms
 * idle steps until loading ends and a bitmap is held for each coupon. follow chains from screen to
 * screen through the intent each screen started. Like state is checked by counting t_msg_comment
 * rows, and the last two tests call MessageUtil and ImageLoader directly for message expiry and
 * the HTTP 304 image cache path.
 */
package com.drarolin.ifortzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarolin.ifortzone.appserver.AppServer;
import com.drarolin.ifortzone.billing.MessageUtil;
import com.drarolin.ifortzone.paging.PageIndicator;
import com.drarolin.ifortzone.paging.PagedView;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.ImageLoader;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Coupons from the home tile: the location stand-in's fix (上海市 by default) syncs the city's two
 * coupons from the server replacement; pager, detail, like/unlike, QR screen and merchant list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponTest {
    private Context ctx;
    /**
     * Server started fresh for each test; its base URL is used by the image cache test.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
        // The guide flag is set before any activity starts, so the home screen opens straight to
        // its tiles.
        new PreferenceStore(ctx).markGuideShowed();
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // The city property is cleared so a test that sets it does not affect the next one.
        System.clearProperty("location.city");
        TestServer.stop(server);
    }

    /** Home coupon tile → CouponActivity, waited on until the sync and the pictures are in. */
    private CouponActivity openCoupons() {
        // Drops the ",METRO_BLOCK_COUPON" entry from the block list and puts it first, so the
        // first cell of the home pager's first page is the coupon tile.
        new PreferenceStore(ctx).setDefaultMetroOrder("METRO_BLOCK_COUPON,"
                + PreferenceStore.getMetroBlockList().replace(",METRO_BLOCK_COUPON", ""));
        HomeActivity home = ShellFixture.start(HomeActivity.class, new Intent());
        ((GridView) home.pagedView.getChildAt(0)).getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        CouponActivity coupons = ShellFixture.start(CouponActivity.class, next);
        // Up to 50 rounds of 50 ms, about 2.5 s, stopping as soon as the loading view is no longer
        // visible.
        for (int i = 0; i < 50 && coupons.findViewById(R.id.loading_view).getVisibility() == View.VISIBLE; i++) {
            ShellFixture.idle(50);
        }
        // Then waits, with the same cap, until there are as many bitmaps as coupons.
        for (int i = 0; i < 50 && coupons.bitmaps.size() < coupons.coupons.size(); i++) {
            ShellFixture.idle(50);
        }
        return coupons;
    }

    /**
     * Asserts that the last started activity is of the expected class, then starts it with that
     * intent.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return ShellFixture.start(cls, next);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts stored comments by their like flag: 1 after a like, 0 after an unlike, as the tests
     * below use it.
     */
    private static int likeCount(int like) {
        return DatabaseHelper.queryInt(null, "select count(*) from t_msg_comment where like = ?",
                new String[] {String.valueOf(like)});
    }

    @Test
    public void pagerShowsTheCityCouponsWithTheirPictures() {
        CouponActivity coupons = openCoupons();
        PagedView pager = (PagedView) coupons.findViewById(R.id.coupons_paged_view);
        // The default city yields two coupons, so there are two pages and the indicator shows two.
        assertEquals(2, pager.getChildCount());
        assertEquals(2, ((PageIndicator) coupons.findViewById(R.id.coupons_page_indicator)).getPageCount());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.overlayView).getVisibility());
        assertEquals(2, coupons.bitmaps.size());
        ImageView second = (ImageView) pager.getChildAt(1);
        // Polls until the second page holds a 120-pixel-wide bitmap; the placeholder has a
        // different width.
        for (int i = 0; i < 50 && !(second.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) second.getDrawable()).getBitmap() != null
                && ((BitmapDrawable) second.getDrawable()).getBitmap().getWidth() == 120); i++) {
            ShellFixture.idle(50); // the picture is set on the page by a posted runnable
        }
        Bitmap page = ((BitmapDrawable) second.getDrawable()).getBitmap();
        assertEquals(120, page.getWidth()); // the server's picture, not the placeholder
    }

    @Test
    public void noCouponsForTheCityShowsTheEmptyState() {
        // A city with no coupons: the pager stays empty, the empty view shows and loading ends.
        System.setProperty("location.city", "广州市");
        CouponActivity coupons = openCoupons();
        assertEquals(0, ((PagedView) coupons.findViewById(R.id.coupons_paged_view)).getChildCount());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, coupons.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void detailShowsTheCouponAndLikeIsStoredThenSynced() throws Exception {
        CouponActivity coupons = openCoupons();
        ((PagedView) coupons.findViewById(R.id.coupons_paged_view)).getChildAt(0).performClick();
        CouponDetailActivity detail = follow(coupons, CouponDetailActivity.class);
        assertEquals("咖啡第二杯半价", text(detail, R.id.coupon_title));
        assertEquals("上海", text(detail, R.id.coupon_place));
        assertEquals("2025/12/01-2099/12/31", text(detail, R.id.coupon_dates));
        // The option text reports one applicable merchant, matching the single row in the merchant
        // list test.
        assertEquals("适用商户（1家）", text(detail, R.id.coupon_option_text));

        detail.findViewById(R.id.button_favorite).performClick();
        assertTrue(detail.findViewById(R.id.button_favorite).isSelected());
        // Liking stores one comment row with like = 1, and the button becomes selected.
        assertEquals(1, likeCount(1));
        assertTrue(!MessageUtil.hasNoComments(detail.coupon));
        // the next sync sends the like; the server's answer marks it synced
        com.drarolin.ifortzone.billing.UserAccountService.syncRemindMessages(ctx, coupons.lastLocation);
        // The sync marks the stored comment with status 'SYNC'.
        assertEquals(1, DatabaseHelper.queryInt(null, "select count(*) from t_msg_comment where status = 'SYNC'", null));
    }

    @Test
    public void unlikeRemovesTheCouponFromThePager() {
        CouponActivity coupons = openCoupons();
        PagedView pager = (PagedView) coupons.findViewById(R.id.coupons_paged_view);
        pager.getChildAt(1).performClick();
        CouponDetailActivity detail = follow(coupons, CouponDetailActivity.class);
        // Unliking stores a like = 0 row and finishes the detail screen.
        detail.findViewById(R.id.coupon_unlike_button).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(1, likeCount(0));
        // Detail's result code is delivered back to the coupon screen, which drops the coupon, so
        // pager, list and indicator all fall to 1.
        shadowOf(coupons).receiveResult(shadowOf(coupons).getNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), null);
        assertEquals(1, pager.getChildCount());
        assertEquals(1, coupons.coupons.size());
        assertEquals(1, ((PageIndicator) coupons.findViewById(R.id.coupons_page_indicator)).getPageCount());
    }

    @Test
    public void qrScreenAndMerchantList() {
        CouponActivity coupons = openCoupons();
        ((PagedView) coupons.findViewById(R.id.coupons_paged_view)).getChildAt(1).performClick();
        CouponDetailActivity detail = follow(coupons, CouponDetailActivity.class);

        // The map button opens the QR screen for the selected coupon.
        detail.findViewById(R.id.coupon_map_button).performClick();
        CouponQrcodeActivity qr = follow(detail, CouponQrcodeActivity.class);
        assertEquals("SH502", text(qr, R.id.coupon_code));
        assertEquals("午市套餐八折", text(qr, R.id.coupon_qrcode_title));
        // Waits until the QR picture has been set as a bitmap drawable.
        for (int i = 0; i < 50 && !(((ImageView) qr.findViewById(R.id.coupon_image)).getDrawable() instanceof BitmapDrawable); i++) {
            ShellFixture.idle(50);
        }
        assertNotNull(((ImageView) qr.findViewById(R.id.coupon_image)).getDrawable());

        // The option block opens the merchant list for the coupon.
        detail.findViewById(R.id.coupon_option_block).performClick();
        CouponMerListActivity merchants = follow(detail, CouponMerListActivity.class);
        ListView list = (ListView) merchants.findViewById(R.id.activity_base_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("弄堂小馆", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        assertEquals("上海市淮海中路200号", ((TextView) row.findViewById(R.id.text_address)).getText().toString());
    }

    @Test
    public void expiredMessagesAreDropped() {
        // Two messages of the same type, one with a validity time already past and one still
        // valid.
        DatabaseHelper.execSql(ctx, "insert into t_msg(id, type, content, is_deleted, validate_time) values (?, 'coupon_dd', '{}', 0, ?)",
                new String[] {"900", "2000-01-01 00:00:00"}, "old coupon");
        DatabaseHelper.execSql(ctx, "insert into t_msg(id, type, content, is_deleted, validate_time) values (?, 'coupon_dd', '{}', 0, ?)",
                new String[] {"901", "2099-01-01 00:00:00"}, "live coupon");
        assertEquals(1, MessageUtil.loadMessages(ctx, "coupon_dd").size());
        // Loading both deletes the expired row 900 from t_msg and returns only the live message.
        assertEquals(0, DatabaseHelper.queryInt(ctx, "select count(*) from t_msg where id = 900", null));
    }

    @Test
    public void imageCacheIsReusedWhenTheServerAnswers304() throws Exception {
        String url = server.getBaseUrl() + "/appserver/img/coupon501.png";
        ImageLoader loader = new ImageLoader(ctx);
        Bitmap first = loader.loadBitmap(url);
        int served = first.getPixel(0, 0);
        // The cache file is named by the URL-encoded URL inside the app cache directory.
        File cache = new File(ctx.getCacheDir(), URLEncoder.encode(url));
        // Waits up to about 1 s for the loader to write its cached copy.
        for (int i = 0; i < 50 && !cache.exists(); i++) {
            Thread.sleep(20);
        }
        // a cached copy of another colour: only a 304 makes the loader answer with it
        Bitmap other = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        other.eraseColor(0xFF0000FF);
        Thread.sleep(200);
        FileOutputStream out = new FileOutputStream(cache);
        other.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Bitmap second = loader.loadBitmap(url);
        // An 8-pixel width and a pixel different from the first load show the overwritten cached
        // file was returned, not a fresh download.
        assertEquals(8, second.getWidth());
        assertNotEquals(served, second.getPixel(0, 0));
    }
}
