/*
 * Calls UserAccountService, DataSync and related helpers against an AppServer started for each
 * test on a free port. It checks replies, stored rows and thrown LightExceptions. setUp starts the
 * server after a fresh install, and tearDown stops it and points the server setting at a closed
 * port, so each test begins with new server state. Accounts come from register, and later calls in
 * the same test use the session that the last registration leaves.
 */
package com.drarolin.ifortzone.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.drarolin.ifortzone.ShellFixture;
import com.drarolin.ifortzone.TestServer;
import com.drarolin.ifortzone.appserver.AppServer;
import com.drarolin.ifortzone.data.Discount;
import com.drarolin.ifortzone.data.EncryptedField;
import com.drarolin.ifortzone.data.Response;
import com.drarolin.ifortzone.data.ResponseHandler;
import com.drarolin.ifortzone.data.UserProfile;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.LightException;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * UserAccountService against the app server replacement started in-process: the refusals and
 * rules the screens' tests (AccountTest, EmailBillsTest, CouponTest, ...) don't take.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerClientTest {
    private Context ctx;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ctx = ShellFixture.freshInstall();
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    private void register(String name, String password) {
        assertEquals("", UserAccountService.register(ctx, name, name + "@mail.example", password));
    }

    @Test
    public void duplicateEmailUnknownSessionAndShareWithoutOne() throws Exception {
        // Before any registration there is no session, so sharing throws.
        try {
            UserAccountService.shareToWeibo(ctx, "今天午餐 35 元");
            fail("sharing needs a session");
        } catch (LightException expected) {
        }
        register("lily", "secret1");
        assertEquals("DUPLICATED_EMAIL", UserAccountService.register(ctx, "tom", "lily@mail.example", "x12345"));
        // The session key of the last registration logs in. The same key with everything after its
        // first 14 characters replaced by 0000 does not, so the key must have at least 14
        // characters.
        String key = UserAccountService.getSessionKey(ctx);
        assertTrue(UserAccountService.mobileLogin(ctx, "lily", key));
        assertFalse(UserAccountService.mobileLogin(ctx, "lily", key.substring(0, 14) + "0000"));
    }

    @Test
    public void profileRefusesAnotherUsersEmailAndNeedsASession() throws Exception {
        register("lily", "secret1");
        register("tom", "secret2");
        assertNull(UserAccountService.checkEmailAvailable(ctx, "tom@mail.example"));
        assertEquals("DUPLICATED_EMAIL", UserAccountService.saveUserProfile(ctx,
                "{\"userName\":\"tom\",\"email\":\"lily@mail.example\",\"displayName\":\"汤姆\"}"));
        // A gender sent as the string false comes back as 1, and marriage stays 2.
        assertEquals("", UserAccountService.saveUserProfile(ctx,
                "{\"userName\":\"tom\",\"email\":\"tom@new.example\",\"displayName\":\"汤姆\",\"gender\":\"false\",\"marriage\":\"2\"}"));
        UserProfile profile = UserAccountService.getUserProfile(ctx);
        assertEquals(1, profile.gender);
        assertEquals("2", profile.marriage);

        // Both the cached key and the stored session must be cleared before the profile request is
        // refused with null.
        UserAccountService.clearSessionKey();
        new PreferenceStore(ctx).setSession("");
        assertNull(UserAccountService.getUserProfile(ctx));
    }

    @Test
    public void mailLoginFailuresAndBillsReachingThePhoneBySync() throws Exception {
        register("lily", "secret1");
        // EncryptedField holds the mail address in ciphertext and the password through setValue;
        // the second account uses an address whose login is expected to fail.
        EncryptedField account = new EncryptedField();
        account.ciphertext = "demo@bills.example";
        account.setValue("mailpass");
        UserAccountService.addEmailAccount(ctx, account);
        EncryptedField unknown = new EncryptedField();
        unknown.ciphertext = "nobody@bills.example";
        unknown.setValue("x");
        UserAccountService.addEmailAccount(ctx, unknown);
        EncryptedField forward = new EncryptedField();
        forward.encrypted = true;
        forward.ciphertext = "not-an-address";
        try {
            UserAccountService.addForwardEmail(ctx, forward);
            fail("a forward address must be a mail address");
        } catch (LightException expected) {
        }

        // Login checks run for the added accounts, and their outcomes come back in encryptionKey,
        // in the order the accounts were added.
        UserAccountService.receiveEmailLogin(ctx);
        List<EncryptedField> accounts = UserAccountService.listEmailAccounts(ctx, true);
        assertEquals("Validated", accounts.get(0).encryptionKey);
        assertEquals("Failed", accounts.get(1).encryptionKey);

        // the imported bills reach the phone's t_monthly_bill with the next sync
        DataSync.syncData(ctx);
        assertEquals(2, DatabaseHelper.queryInt(ctx, "SELECT count(*) FROM t_monthly_bill WHERE bank_name = ?", new String[]{"招商银行"}));
    }

    @Test
    public void couponsOfTheCityArriveAndDeletionsGoBack() throws Exception {
        // A location in Shanghai brings that city's two coupons, whose image URLs point at this
        // server, and two messages.
        UserAccountService.syncRemindMessages(ctx, new BDLocation(31.23, 121.47, "上海市"));
        List<Discount> coupons = Discount.loadAll(ctx);
        assertEquals(2, coupons.size());
        assertTrue(coupons.get(0).getImageUrl().startsWith(server.getBaseUrl() + "/appserver/img/"));
        assertEquals(2, MessageUtil.getMessageList(ctx).size());

        // the user deletes a coupon; the next exchange tells the server, which keeps it from coming back
        DatabaseHelper.execSql(ctx, "UPDATE t_msg SET content = '' WHERE id = 501", null, "delete coupon");
        UserAccountService.syncRemindMessages(ctx, new BDLocation(31.23, 121.47, "上海市"));
        assertEquals(1, Discount.loadAll(ctx).size());
        assertEquals(0, DatabaseHelper.queryInt(ctx, "SELECT count(*) FROM t_msg WHERE id = 501 AND content <> ''", null));
    }

    @Test
    public void merchantSearchPagesNearestFirst() throws Exception {
        // A one-element array lets the anonymous handler store the reply for the test thread.
        final Response[] got = new Response[1];
        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void onResponse(Response response) {
                got[0] = response;
            }
        };
        android.location.Location here = new android.location.Location("network");
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        // The search uses this last fix. Page 1 with an empty keyword holds 10 items, and the
        // first merchant sits at this very point, hence 0米.
        UserAccountService.onLocationFix(here);

        UserAccountService.searchCommercials(ctx, handler, "", 1);
        waitFor(got);
        assertTrue(got[0].success);
        assertEquals(10, got[0].items.size());
        assertEquals("街角咖啡", got[0].items.get(0).name);
        assertEquals("0米", got[0].items.get(0).value);
    }

    private static void waitFor(Object[] slot) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time so
        // a reply posted there is delivered; it fails if none arrived.
        for (int i = 0; i < 100 && slot[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(slot[0]);
    }
}
