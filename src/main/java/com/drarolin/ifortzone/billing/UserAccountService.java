package com.drarolin.ifortzone.billing;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.baidu.location.BDLocation;
import com.drarolin.ifortzone.data.EncryptedField;
import com.drarolin.ifortzone.data.Message2;
import com.drarolin.ifortzone.data.Option;
import com.drarolin.ifortzone.data.Response;
import com.drarolin.ifortzone.data.ResponseHandler;
import com.drarolin.ifortzone.data.SyncPayload;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.data.User;
import com.drarolin.ifortzone.data.UserProfile;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.LightException;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's client of its own server. Every call posts op, p1 (the op's data) and p2 (the session
 * key, where the op needs one) through CommonUtils.requestService and reads a JSON reply; a refused
 * call answers {"returnType":"ERROR","returnCode":"..."}.
 */
public final class UserAccountService {
    /** Session key of this run; null until a login, then the same value as PreferenceStore's SESSION. */
    private static String sessionKey;
    /** Last location fix handed in by LocationCallback or LocationRunnable; null when unknown. */
    private static Location currentLocation;
    private static LocationCallback locationCallback;
    /** The merchant search waiting for a location fix, or null once it has been sent. */
    private static PendingSearch pendingSearch;
    /** Time of the last mail receive of this run; 0 before the first. */
    private static long lastReceiveTime;
    /** A mail receive runs again only after this many milliseconds. */
    private static final long RECEIVE_INTERVAL = 10 * 60 * 1000L;
    /** How long a merchant search waits for a location fix before it goes without one. */
    private static final long LOCATION_WAIT = 5000L;

    private static final class PendingSearch {
        Context context;
        ResponseHandler handler;
        String keyword;
        int page;
    }

    private static JSONObject request(String op, String p1, String p2) throws JSONException {
        return new JSONObject(CommonUtils.requestService(op, p1, p2));
    }

    private static boolean isSuccess(JSONObject reply) {
        return "SUCCESS".equals(reply.optString("returnType"));
    }

    /** Keeps the user and the session key a login or registration returned. */
    private static void saveLogin(Context context, JSONObject reply) throws JSONException {
        JSONObject json = reply.getJSONObject("user");
        User user = new User();
        user.id = json.getLong("id");
        user.userName = json.optString("userName");
        user.email = json.optString("email");
        user.displayName = json.optString("displayName");
        user.password = reply.getString("sessionKey");
        // an OAuth login names the outside account; saveUserInfo keeps it in t_user_oauth, once a source
        String source = json.optString("source", null);
        if (UserQuery.findOAuthAccount(context, removeMobilePrefix(source)) == null) {
            user.source = source;
            user.externalId = json.optString("externalId", null);
        }
        UserQuery.saveUserInfo(context, user);
        sessionKey = user.password;
        PreferenceStore ps = new PreferenceStore(context);
        ps.setSession(user.password);
    }

    // ---- session and account ----

    /** True once this device holds a user (registered or logged in before). */
    public static boolean hasLocalSession(Context context) {
        try {
            return UserQuery.loadUserInfo(context) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** True while a session key is known: from a login of this run or the one stored before. */
    public static boolean isLoggedIn(PreferenceStore ps) {
        if (sessionKey == null && !CommonUtils.isBlank(ps.getSession())) {
            sessionKey = ps.getSession();
        }
        return sessionKey != null;
    }

    public static boolean isLoggedIn(Context context) {
        return isLoggedIn(new PreferenceStore(context));
    }

    /** A stored key of the session form: 66 characters with ':' at index 13. */
    public static boolean hasValidSessionKey(Context context) {
        String key = new PreferenceStore(context).getSession();
        return key != null && key.length() == 66 && key.indexOf(":") == 13;
    }

    public static String getSessionKey(Context context) {
        if (sessionKey == null) {
            String key = new PreferenceStore(context).getSession();
            sessionKey = CommonUtils.isBlank(key) ? null : key;
        }
        return sessionKey;
    }

    public static void clearSessionKey() {
        sessionKey = null;
    }

    /** Renews the session of a known user; false when the server refuses the key or can't be reached. */
    public static boolean mobileLogin(Context context, String userName, String key) {
        try {
            JSONObject p1 = new JSONObject();
            p1.put("userName", userName);
            p1.put("sessionKey", key);
            JSONObject reply = request("mobileLogin", p1.toString(), null);
            if (!isSuccess(reply)) {
                return false;
            }
            saveLogin(context, reply);
            return true;
        } catch (Exception e) {
            CommonUtils.reportException(context, "mobileLogin", e);
            return false;
        }
    }

    /** 1 logged in, 0 wrong email or password, -1 no answer from the server. */
    public static int checkUserLogin(Context context, String email, String password) {
        try {
            JSONObject p1 = new JSONObject();
            p1.put("email", email);
            p1.put("password", password);
            JSONObject reply = request("login", p1.toString(), null);
            if (!isSuccess(reply)) {
                return 0;
            }
            saveLogin(context, reply);
            return 1;
        } catch (Exception e) {
            CommonUtils.reportException(context, "checkUserLogin", e);
            return -1;
        }
    }

    /** "" when registered (and logged in), else the server's code such as DUPLICATED_USERNAME. */
    public static String register(Context context, String userName, String email, String password) {
        try {
            JSONObject p1 = new JSONObject();
            p1.put("userName", userName);
            p1.put("email", email);
            p1.put("password", password);
            JSONObject reply = request("register", p1.toString(), null);
            if (!isSuccess(reply)) {
                return reply.optString("returnCode", "ERROR");
            }
            saveLogin(context, reply);
            return "";
        } catch (Exception e) {
            CommonUtils.reportException(context, "register", e);
            return "CONNECTION_ERROR";
        }
    }

    /** The device's own number, or null when the phone does not tell it. */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm.getLine1Number();
            return CommonUtils.isBlank(number) ? null : number;
        } catch (Exception e) {
            return null;
        }
    }

    /** The device's number, else a free user name the server makes up for a quick registration. */
    public static String getPhoneNumberOrRegister(Context context) throws IOException {
        String number = getPhoneNumber(context);
        if (number != null) {
            return number;
        }
        try {
            return request("getNumber4Register", null, null).getString("userName");
        } catch (JSONException e) {
            throw new IOException("getNumber4Register: " + e.getMessage());
        }
    }

    public static void forgetPassword(Context context, String email) throws JSONException {
        JSONObject p1 = new JSONObject();
        p1.put("email", email);
        request("resetPass", p1.toString(), null);
    }

    /** The user's profile as the server keeps it; null when it can't be had. */
    public static UserProfile getUserProfile(Context context) {
        try {
            JSONObject reply = request("getUserProfile", null, getSessionKey(context));
            if (!isSuccess(reply)) {
                return null;
            }
            JSONObject json = reply.getJSONObject("profile");
            UserProfile profile = new UserProfile();
            profile.userName = json.optString("userName");
            profile.displayName = json.optString("displayName");
            profile.email = json.optString("email");
            profile.mobileNo = json.optString("mobileNo");
            // saved as "true" for male, which ProfileActivity shows as 0
            profile.gender = "false".equals(json.optString("gender")) ? 1 : 0;
            profile.birthday = json.optString("birthday");
            profile.province = json.optString("province");
            profile.city = json.optString("city");
            profile.marriage = json.optString("marriage", "0");
            profile.education = json.optString("education", "0");
            profile.occupation = json.optString("occupation", "0");
            profile.salaryRange = json.optString("salaryRange", "0");
            return profile;
        } catch (Exception e) {
            CommonUtils.reportException(context, "getUserProfile", e);
            return null;
        }
    }

    /** "" when saved, else DUPLICATED_USERNAME, DUPLICATED_EMAIL or another code. */
    public static String saveUserProfile(Context context, String json) {
        try {
            JSONObject reply = request("updateProfile", json, getSessionKey(context));
            if (!isSuccess(reply)) {
                return reply.optString("returnCode", "ERROR");
            }
            JSONObject profile = new JSONObject(json);
            PreferenceStore ps = new PreferenceStore(context);
            ps.setDisplay(profile.optString("displayName"));
            ps.setEmail(profile.optString("email"));
            return "";
        } catch (Exception e) {
            CommonUtils.reportException(context, "saveUserProfile", e);
            return "CONNECTION_ERROR";
        }
    }

    /** null when no other user has the email, else the server's refusal code. */
    public static String checkEmailAvailable(Context context, String email) {
        try {
            JSONObject p1 = new JSONObject();
            p1.put("email", email);
            JSONObject reply = request("checkEmail", p1.toString(), getSessionKey(context));
            return isSuccess(reply) ? null : reply.optString("returnCode", "ERROR");
        } catch (Exception e) {
            CommonUtils.reportException(context, "checkEmailAvailable", e);
            return null;
        }
    }

    /** True when the user has a mail account to receive bills from. */
    public static boolean checkEmailAvailable(Context context, List<EncryptedField> accounts) {
        return accounts != null && accounts.size() > 0;
    }

    /** "SinaMobileOAuth" becomes "SinaOAuth". */
    public static String removeMobilePrefix(String source) {
        return source == null ? null : source.replace("Mobile", "");
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- sync ----

    /**
     * Opens a sync transaction. The server answers the change set of an earlier transaction that
     * was never closed (it carries that "clientTransId"), or nothing; nothing gives null.
     */
    public static String openSyncTransaction(String clientTransId) throws LightException, JSONException {
        String reply = CommonUtils.requestService("openSyncTrans",
                SyncPayload.buildStatusJson(clientTransId, "ClientPrepared"), sessionKey);
        if (CommonUtils.isBlank(reply) || !reply.contains("clientTransId")) {
            if (reply != null && reply.contains("INVALID_SESSION")) {
                throw new LightException("INVALID_SESSION");
            }
            return null;
        }
        return reply;
    }

    public static void closeSyncTransaction(String clientTransId) {
        CommonUtils.requestService("closeSyncTrans", SyncPayload.buildStatusJson(clientTransId, "ClientClosed"), sessionKey);
    }

    public static String dataSync(String payload) {
        return CommonUtils.requestServiceWithTimeout("dataSync", payload, sessionKey, 30000);
    }

    // ---- mail bills ----

    private static List<EncryptedField> readAccounts(JSONObject reply, boolean importOnly) throws JSONException, LightException {
        if (!isSuccess(reply)) {
            throw new LightException(reply.optString("returnCode", "ERROR"));
        }
        List<EncryptedField> list = new ArrayList<EncryptedField>();
        JSONArray array = reply.getJSONArray("accounts");
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            EncryptedField field = new EncryptedField();
            field.ciphertext = json.getString("email");
            field.encrypted = json.optBoolean("forward");
            field.encryptionKey = json.optString("status");
            field.initVector = json.optString("message");
            if (!importOnly || !field.encrypted) {
                list.add(field);
            }
        }
        return list;
    }

    private static List<EncryptedField> changeEmailAccount(Context context, String op, EncryptedField account, boolean withPassword)
            throws LightException, IOException {
        try {
            JSONObject p1 = new JSONObject();
            p1.put("email", account.ciphertext);
            p1.put("forward", account.encrypted);
            if (withPassword) {
                p1.put("password", account.decrypt());
            }
            return readAccounts(request(op, p1.toString(), getSessionKey(context)), false);
        } catch (LightException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(op + ": " + e.getMessage());
        }
    }

    /** The user's mail accounts, bill import and forward addresses alike. */
    public static List<EncryptedField> getEmailAccounts(Context context) throws IOException, LightException {
        return listEmailAccounts(context, false);
    }

    /** With importOnly, only the accounts bills are imported from (no forward addresses). */
    public static List<EncryptedField> listEmailAccounts(Context context, boolean importOnly) throws IOException, LightException {
        try {
            return readAccounts(request("listCCEmail", null, getSessionKey(context)), importOnly);
        } catch (JSONException e) {
            throw new IOException("listCCEmail: " + e.getMessage());
        }
    }

    public static List<EncryptedField> addEmailAccount(Context context, EncryptedField account) throws LightException, IOException {
        return changeEmailAccount(context, "addCCEmail", account, true);
    }

    public static List<EncryptedField> removeEmailAccount(Context context, EncryptedField account) throws LightException, IOException {
        return changeEmailAccount(context, "removeCCEmail", account, false);
    }

    public static List<EncryptedField> addForwardEmail(Context context, EncryptedField account) throws LightException, IOException {
        return changeEmailAccount(context, "addForwardEmail", account, false);
    }

    public static List<EncryptedField> removeForwardEmail(Context context, EncryptedField account) throws LightException, IOException {
        return changeEmailAccount(context, "removeForwardEmail", account, false);
    }

    /**
     * Has the server log into the user's mail accounts and import the bills it finds; the outcome
     * of each account is told in a notification.
     */
    public static void receiveEmailLogin(Context context) throws JSONException, LightException {
        JSONObject reply = request("CCReceiveEmail", null, getSessionKey(context));
        if (!isSuccess(reply)) {
            throw new LightException(reply.optString("returnCode", "ERROR"));
        }
        lastReceiveTime = System.currentTimeMillis();
        JSONArray accounts = reply.getJSONArray("accounts");
        if (accounts.length() == 0) {
            ReminderNotifier.notifyImportEmail(context, "还没有设置账单邮箱，设置后可自动导入信用卡账单");
            return;
        }
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if ("Failed".equalsIgnoreCase(account.optString("status"))) {
                ReminderNotifier.notifyEmailLoginFailed(context, account.getString("email"));
            } else if (account.optInt("bills") > 0) {
                ReminderNotifier.notifyEmailProcessed(context,
                        account.getString("email") + " 导入了" + account.optInt("bills") + "份账单");
            }
        }
    }

    /** True when no mail receive ran in this session within the last ten minutes. */
    public static boolean isSyncExpired() {
        return System.currentTimeMillis() - lastReceiveTime > RECEIVE_INTERVAL;
    }

    /** The bills of one month (yyyyMM) and bank as a JSON array in the form BillIndex reads. */
    public static String getCreditCardMonthlyBill(Context context, int yearMonth, String bankName) throws JSONException {
        JSONObject p1 = new JSONObject();
        p1.put("yearMonth", yearMonth);
        p1.put("bankName", bankName);
        return CommonUtils.requestService("getMonthlyBill", p1.toString(), getSessionKey(context));
    }

    // ---- messages and coupons ----

    /**
     * Sends the local deletions, likes and comments and stores the messages the server has for
     * this client (coupons of its city when a location is given).
     */
    private static void exchangeMessages(Context context, BDLocation location) throws JSONException {
        JSONObject payload = MessageUtil.buildSyncPayload(context, location);
        JSONObject reply = request("loadRemoteRemindMsg", payload.toString(), getSessionKey(context));
        if (reply.has("delIdList")) {
            MessageUtil.deleteMessagesById(context, reply.getJSONArray("delIdList"));
        }
        if (reply.has("comments")) {
            MessageUtil.markCommentsSynced(reply.getJSONArray("comments"));
        }
        Message2.fromJsonArray(reply.optJSONArray("messages"));
    }

    public static void loadMessages(Context context, BDLocation location) throws JSONException {
        exchangeMessages(context, location);
    }

    public static void syncRemindMessages(Context context, BDLocation location) throws JSONException {
        exchangeMessages(context, location);
    }

    // ---- merchants near the device ----

    /**
     * Searches merchants by keyword near the device, one page at a time. The result reaches the
     * handler as message 1 with a Response (success = more pages), or a null Response on failure.
     * Without a known fix it waits up to LOCATION_WAIT for one, then searches without it.
     */
    public static void searchCommercials(Context context, ResponseHandler handler, String keyword, int page) {
        PendingSearch search = new PendingSearch();
        search.context = context;
        search.handler = handler;
        search.keyword = keyword;
        search.page = page;
        pendingSearch = search;
        if (currentLocation != null) {
            onLocationFix(currentLocation);
            return;
        }
        Location lastKnown = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            lastKnown = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastKnown == null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (locationCallback == null) {
                    locationCallback = new LocationCallback();
                    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationCallback, Looper.getMainLooper());
                }
                new Handler(Looper.getMainLooper()).postDelayed(new LocationRunnable(null), LOCATION_WAIT);
                return;
            }
        } catch (Exception e) {
            CommonUtils.reportException(context, "request location", e);
        }
        onLocationFix(lastKnown);
    }

    public static void stopLocationUpdates(Context context) {
        if (locationCallback != null) {
            try {
                ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationCallback);
            } catch (Exception e) {
                CommonUtils.reportException(context, "stop location", e);
            }
            locationCallback = null;
        }
    }

    /**
     * Takes a location fix (null: none to be had) and sends the waiting merchant search, if any,
     * on a worker thread.
     */
    static void onLocationFix(Location location) {
        if (location != null) {
            currentLocation = location;
        }
        final PendingSearch search = pendingSearch;
        if (search == null) {
            return;
        }
        pendingSearch = null;
        final Location near = currentLocation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    JSONObject p1 = new JSONObject();
                    p1.put("keyword", search.keyword);
                    p1.put("page", search.page);
                    if (near != null) {
                        p1.put("x", near.getLatitude());
                        p1.put("y", near.getLongitude());
                    }
                    JSONObject reply = request("getNearbyCommercial", p1.toString(), null);
                    response = new Response();
                    response.success = reply.optBoolean("hasMore");
                    JSONArray items = reply.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        Option option = new Option();
                        option.name = item.optString("name");
                        option.code = item.optString("address");
                        option.value = item.optString("distance");
                        response.items.add(option);
                    }
                } catch (Exception e) {
                    response = null;
                    CommonUtils.reportException(search.context, "get nearby commercial", e);
                }
                if (search.handler != null) {
                    Message msg = search.handler.obtainMessage(1, response);
                    search.handler.sendMessage(msg);
                }
            }
        }).start();
    }

    // ---- other ----

    /** Turns a spoken sentence such as "午餐 35 元" into transactions. */
    public static List<Transaction> queryVirtualRobot(Context context, String text) throws JSONException {
        JSONObject p1 = new JSONObject();
        p1.put("text", text);
        return Transaction.fromJson(context, CommonUtils.requestService("parseVoiceMsg", p1.toString(), getSessionKey(context)));
    }

    public static void shareToWeibo(Context context, String text) throws JSONException, LightException {
        JSONObject p1 = new JSONObject();
        p1.put("text", text);
        JSONObject reply = request("OAuthSharetoWeibo", p1.toString(), getSessionKey(context));
        if (!isSuccess(reply)) {
            throw new LightException(reply.optString("returnCode", "ERROR"));
        }
    }
}
