package com.drarolin.ifortzone.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.drarolin.ifortzone.TestServer;
import com.drarolin.ifortzone.appserver.AppServer;
import com.drarolin.ifortzone.data.BillIndex;
import com.drarolin.ifortzone.data.CreditBill;
import com.drarolin.ifortzone.data.Discount;
import com.drarolin.ifortzone.data.EncryptedField;
import com.drarolin.ifortzone.data.Response;
import com.drarolin.ifortzone.data.ResponseHandler;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.data.UserProfile;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.LightException;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * UserAccountService against the app server replacement started in-process: each op's success
 * and its refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerClientTest {
    private Context ctx;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        SQLiteDatabase old = DatabaseHelper.getDatabase();
        if (old != null) old.close();
        for (String name : new String[]{"database", "instance"}) {
            Field f = DatabaseHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        ctx = RuntimeEnvironment.getApplication();
        BookingRepository2.reload(ctx);
        UserAccountService.clearSessionKey();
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
    public void registerLoginAndSessionRules() throws Exception {
        register("lily", "secret1");
        assertTrue(UserAccountService.hasLocalSession(ctx));
        assertTrue(UserAccountService.hasValidSessionKey(ctx));
        assertEquals("DUPLICATED_USERNAME", UserAccountService.register(ctx, "lily", "other@mail.example", "x12345"));
        assertEquals("DUPLICATED_EMAIL", UserAccountService.register(ctx, "tom", "lily@mail.example", "x12345"));

        assertEquals(0, UserAccountService.checkUserLogin(ctx, "lily@mail.example", "wrong"));
        assertEquals(1, UserAccountService.checkUserLogin(ctx, "lily@mail.example", "secret1"));
        String key = UserAccountService.getSessionKey(ctx);
        assertEquals(key, new PreferenceStore(ctx).getSession());
        assertTrue(UserAccountService.mobileLogin(ctx, "lily", key));
        assertFalse(UserAccountService.mobileLogin(ctx, "lily", key.substring(0, 14) + "0000"));

        UserAccountService.forgetPassword(ctx, "lily@mail.example");
        assertEquals(1, server.getState().findUserByName("lily").passwordResets.size());

        String suggested = UserAccountService.getPhoneNumberOrRegister(ctx);
        assertEquals("", UserAccountService.register(ctx, suggested, suggested, "pass12"));
        assertEquals(1, UserAccountService.checkUserLogin(ctx, suggested, "pass12"));
    }

    @Test
    public void profileIsSavedAndEmailsStayUnique() throws Exception {
        register("lily", "secret1");
        register("tom", "secret2");
        assertNotNull(UserAccountService.checkEmailAvailable(ctx, "lily@mail.example"));
        assertNull(UserAccountService.checkEmailAvailable(ctx, "tom@mail.example"));

        assertEquals("DUPLICATED_EMAIL", UserAccountService.saveUserProfile(ctx,
                "{\"userName\":\"tom\",\"email\":\"lily@mail.example\",\"displayName\":\"汤姆\"}"));
        assertEquals("", UserAccountService.saveUserProfile(ctx,
                "{\"userName\":\"tom\",\"email\":\"tom@new.example\",\"displayName\":\"汤姆\",\"gender\":\"false\",\"marriage\":\"2\"}"));
        UserProfile profile = UserAccountService.getUserProfile(ctx);
        assertEquals("汤姆", profile.displayName);
        assertEquals("tom@new.example", profile.email);
        assertEquals(1, profile.gender);
        assertEquals("2", profile.marriage);

        UserAccountService.clearSessionKey();
        new PreferenceStore(ctx).setSession("");
        assertNull(UserAccountService.getUserProfile(ctx));
    }

    @Test
    public void syncSendsLocalRowsAndBringsAnotherDevicesRows() throws Exception {
        register("lily", "secret1");
        SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
        db.execSQL("UPDATE t_data SET modified_date = '2020-01-01 00:00:00'");
        db.execSQL("INSERT INTO t_booking (account_id, date, amount, category_id, class_id, commercial_id, is_income, "
                + "created_date, modified_date) VALUES (1, '2026-01-02', 35.5, 2, 1, 0, 0, DATETIME(), DATETIME())");
        long localId = DatabaseHelper.queryInt(ctx, "SELECT max(booking_id) FROM t_booking", null);

        DataSync.syncData(ctx);
        assertTrue(DatabaseHelper.queryInt(ctx, "SELECT srv_id FROM t_booking WHERE booking_id = ?",
                new String[]{String.valueOf(localId)}) >= 100000);

        // another phone of the same user books a lunch
        String otherDevice = "{\"booking\":[{\"booking_id\":\"3\",\"account_id\":\"现金\",\"category_id\":\"餐饮,午餐\","
                + "\"amount\":\"88.0\",\"date\":\"2026-01-03\",\"is_income\":\"0\",\"comments\":\"另一台手机\",\"status\":\"NEW\"}],"
                + "\"v\":\"2\",\"clientTransId\":\"1\",\"deviceUnique\":\"other-phone\",\"serverDate\":\"2012-01-01 00:00:01\"}";
        JSONObject reply = new JSONObject(CommonUtils.requestService("dataSync", otherDevice, UserAccountService.getSessionKey(ctx)));
        assertTrue(reply.getString("returnCode").contains("ALLOCATE_ID"));
        assertTrue(reply.getString("returnCode").contains("35.5"));

        DataSync.syncData(ctx);
        assertEquals(1, DatabaseHelper.queryInt(ctx, "SELECT count(*) FROM t_booking WHERE comments = ? AND amount = 88", new String[]{"另一台手机"}));
        assertTrue(CommonUtils.requestService("dataSync", otherDevice, "bogus").contains("INVALID_SESSION"));
    }

    @Test
    public void mailBillsAreReceivedAndReadByMonthAndBank() throws Exception {
        register("lily", "secret1");
        EncryptedField account = new EncryptedField();
        account.ciphertext = "demo@bills.example";
        account.setValue("mailpass");
        assertEquals("Pending", UserAccountService.addEmailAccount(ctx, account).get(0).encryptionKey);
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

        UserAccountService.receiveEmailLogin(ctx);
        List<EncryptedField> accounts = UserAccountService.listEmailAccounts(ctx, true);
        assertEquals("Validated", accounts.get(0).encryptionKey);
        assertEquals("Failed", accounts.get(1).encryptionKey);
        assertFalse(UserAccountService.isSyncExpired());

        String json = UserAccountService.getCreditCardMonthlyBill(ctx, 202601, "招商银行");
        List<CreditBill> bills = BillIndex.parseFromJson(json).getBillsByKey(CreditBill.buildKey(202601, "招商银行"));
        assertEquals(1, bills.size());
        assertEquals(3, bills.get(0).getTransactions().size());

        // the imported bills reach the phone's t_monthly_bill with the next sync
        DataSync.syncData(ctx);
        assertEquals(2, DatabaseHelper.queryInt(ctx, "SELECT count(*) FROM t_monthly_bill WHERE bank_name = ?", new String[]{"招商银行"}));
    }

    @Test
    public void couponsOfTheCityArriveAndDeletionsGoBack() throws Exception {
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
        UserAccountService.onLocationFix(here);

        UserAccountService.searchCommercials(ctx, handler, "", 1);
        waitFor(got);
        assertTrue(got[0].success);
        assertEquals(10, got[0].items.size());
        assertEquals("街角咖啡", got[0].items.get(0).name);
        assertEquals("0米", got[0].items.get(0).value);

        got[0] = null;
        UserAccountService.searchCommercials(ctx, handler, "咖啡", 1);
        waitFor(got);
        assertFalse(got[0].success);
        assertEquals(2, got[0].items.size());
    }

    private static void waitFor(Object[] slot) throws InterruptedException {
        for (int i = 0; i < 100 && slot[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(slot[0]);
    }

    @Test
    public void voiceParseWeiboShareAndLoanForm() throws Exception {
        List<Transaction> parsed = UserAccountService.queryVirtualRobot(ctx, "午餐 35 元");
        assertEquals(35.0, parsed.get(0).amount, 0.001);
        assertEquals("餐饮", parsed.get(0).categoryGroup);
        assertEquals("午餐", parsed.get(0).categoryName);
        assertTrue(UserAccountService.queryVirtualRobot(ctx, "午餐").isEmpty());

        try {
            UserAccountService.shareToWeibo(ctx, "今天午餐 35 元");
            fail("sharing needs a session");
        } catch (LightException expected) {
        }
        register("lily", "secret1");
        UserAccountService.shareToWeibo(ctx, "今天午餐 35 元");
        assertEquals("今天午餐 35 元", server.getState().findUserByName("lily").weiboPosts.get(0));

        assertEquals("ok", CommonUtils.submitContact("李雷", "13900001111"));
        assertEquals("mobile_phone is not distinct", CommonUtils.submitContact("李雷", "13900001111"));
    }
}
