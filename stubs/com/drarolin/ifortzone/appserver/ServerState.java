package com.drarolin.ifortzone.appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the app server replacement holds while it runs, and its ops. Every op is answered under
 * one lock, so the state is consistent across concurrent requests. A refusal answers
 * {"returnType":"ERROR","returnCode":CODE}; an op that needs a user takes the session key in p2.
 */
public final class ServerState {
    private final File dataDir;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, UserRecord> users = new LinkedHashMap<Long, UserRecord>();
    private final Map<String, Long> sessions = new HashMap<String, Long>();
    private final Map<String, String> loanForms = new LinkedHashMap<String, String>();
    /** Messages state of clients that send no session. */
    private final UserRecord anonymous = new UserRecord();
    private long nextUserId = 1000;
    private long nextNameNumber = 13800000000L;

    /** One user account with everything the server keeps for it. */
    public static final class UserRecord {
        public long id;
        public String userName;
        public String email;
        public String password;
        public String displayName;
        public JsonObject profile;
        public final List<Date> passwordResets = new ArrayList<Date>();
        /** Mail accounts by address: import accounts and forward addresses. */
        public final Map<String, JsonObject> mailAccounts = new LinkedHashMap<String, JsonObject>();
        /** Imported monthly bills in BillIndex's JSON form, each with the second it arrived. */
        public final List<JsonObject> bills = new ArrayList<JsonObject>();
        public final List<String> weiboPosts = new ArrayList<String>();
        public final Set<Long> sentMessageIds = new LinkedHashSet<Long>();
        public final Set<Long> deletedMessageIds = new LinkedHashSet<Long>();
        public final Map<Long, JsonObject> comments = new LinkedHashMap<Long, JsonObject>();
        /** Like value per coupon id as the client last sent it. */
        public final Map<Long, Integer> couponLikes = new LinkedHashMap<Long, Integer>();
        public final SyncStore sync = new SyncStore();
        /** The outside account last bound by an OAuth login (source such as "SinaMobileOAuth"), or null. */
        public String source;
        public String externalId;
        /** Every outside account bound to the user: open id by source. */
        public final Map<String, String> bindings = new LinkedHashMap<String, String>();
    }

    ServerState(File dataDir) throws IOException {
        this.dataDir = dataDir;
        JsonElement seeded = readData("users.json");
        if (seeded != null) {
            for (JsonElement e : seeded.getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                addUser(u.get("userName").getAsString(), u.get("email").getAsString(), u.get("password").getAsString());
            }
        }
    }

    private JsonElement readData(String name) throws IOException {
        File file = new File(dataDir, name);
        if (!file.isFile()) {
            return null;
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static String error(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("returnType", "ERROR");
        o.addProperty("returnCode", code);
        return o.toString();
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("returnType", "SUCCESS");
        return o;
    }

    static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    private static JsonObject parse(String json) {
        return json == null || json.trim().length() == 0 ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public synchronized UserRecord findUserByName(String userNameOrEmail) {
        for (UserRecord u : users.values()) {
            if (u.userName.equalsIgnoreCase(userNameOrEmail) || u.email.equalsIgnoreCase(userNameOrEmail)) {
                return u;
            }
        }
        return null;
    }

    private UserRecord findByEmail(String email) {
        for (UserRecord u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private UserRecord findByUserName(String userName) {
        for (UserRecord u : users.values()) {
            if (u.userName.equalsIgnoreCase(userName)) {
                return u;
            }
        }
        return null;
    }

    private UserRecord addUser(String userName, String email, String password) {
        UserRecord u = new UserRecord();
        u.id = nextUserId++;
        u.userName = userName;
        u.email = email;
        u.password = password;
        u.displayName = userName;
        users.put(u.id, u);
        return u;
    }

    /** 13 digits of time, ':', 52 hex digits: the 66-character form the app keeps as a session. */
    private String newSession(UserRecord u) {
        StringBuilder key = new StringBuilder(String.format(Locale.US, "%013d", System.currentTimeMillis() % 10000000000000L));
        key.append(':');
        byte[] bytes = new byte[26];
        random.nextBytes(bytes);
        for (byte b : bytes) {
            key.append(String.format("%02x", b & 0xff));
        }
        sessions.put(key.toString(), u.id);
        return key.toString();
    }

    private String loginReply(UserRecord u, String session) {
        JsonObject reply = success();
        JsonObject user = new JsonObject();
        user.addProperty("id", u.id);
        user.addProperty("userName", u.userName);
        user.addProperty("email", u.email);
        user.addProperty("displayName", u.displayName);
        if (u.source != null) {
            user.addProperty("source", u.source);
            user.addProperty("externalId", u.externalId);
        }
        reply.add("user", user);
        reply.addProperty("sessionKey", session);
        return reply.toString();
    }

    /** Answers one op; baseUrl is how the client reached this server (for picture links). */
    public synchronized String handle(String op, String p1, String p2, String baseUrl) throws IOException {
        if (op == null) {
            return error("UNKNOWN_OP");
        }
        JsonObject in = "dataSync".equals(op) || "updateProfile".equals(op) ? null : parse(p1);
        // ops open to anyone
        if ("register".equals(op)) {
            return register(str(in, "userName"), str(in, "email"), str(in, "password"));
        } else if ("getNumber4Register".equals(op)) {
            String name;
            do {
                name = String.valueOf(nextNameNumber++);
            } while (findByUserName(name) != null || findByEmail(name) != null);
            JsonObject reply = success();
            reply.addProperty("userName", name);
            return reply.toString();
        } else if ("login".equals(op)) {
            String email = str(in, "email");
            UserRecord u = email == null ? null : findUserByName(email);
            if (u == null || !u.password.equals(str(in, "password"))) {
                return error("WRONG_PASSWORD");
            }
            return loginReply(u, newSession(u));
        } else if ("mobileLogin".equals(op)) {
            String key = str(in, "sessionKey");
            Long id = key == null ? null : sessions.get(key);
            UserRecord u = id == null ? null : users.get(id);
            if (u == null || !u.userName.equalsIgnoreCase(String.valueOf(str(in, "userName")))) {
                return error("INVALID_SESSION");
            }
            return loginReply(u, key);
        } else if ("resetPass".equals(op)) {
            String email = str(in, "email");
            UserRecord u = email == null ? null : findByEmail(email);
            if (u == null) {
                return error("UNKNOWN_EMAIL");
            }
            u.passwordResets.add(new Date());
            return success().toString();
        } else if ("checkEmail".equals(op)) {
            UserRecord owner = findByEmail(String.valueOf(str(in, "email")));
            UserRecord me = userOf(p2);
            return owner != null && owner != me ? error("DUPLICATED_EMAIL") : success().toString();
        } else if ("loadRemoteRemindMsg".equals(op)) {
            UserRecord me = userOf(p2);
            return MessageOps.exchange(this, me != null ? me : anonymous, in, baseUrl);
        } else if ("getNearbyCommercial".equals(op)) {
            return MessageOps.searchMerchants(this, in);
        } else if ("parseVoiceMsg".equals(op)) {
            return MessageOps.parseVoice(this, userOf(p2), str(in, "text"));
        }

        UserRecord u = userOf(p2);
        if (u == null) {
            return error("INVALID_SESSION");
        }
        if ("getUserProfile".equals(op)) {
            JsonObject reply = success();
            reply.add("profile", profileOf(u));
            return reply.toString();
        } else if ("updateProfile".equals(op)) {
            JsonObject profile = parse(p1);
            String userName = str(profile, "userName");
            String email = str(profile, "email");
            UserRecord other = isBlank(userName) ? null : findByUserName(userName);
            if (other != null && other != u) {
                return error("DUPLICATED_USERNAME");
            }
            other = isBlank(email) ? null : findByEmail(email);
            if (other != null && other != u) {
                return error("DUPLICATED_EMAIL");
            }
            if (!isBlank(userName)) {
                u.userName = userName;
            }
            if (!isBlank(email)) {
                u.email = email;
            }
            if (!isBlank(str(profile, "displayName"))) {
                u.displayName = str(profile, "displayName");
            }
            u.profile = profile;
            return success().toString();
        } else if ("openSyncTrans".equals(op)) {
            return u.sync.open(in);
        } else if ("closeSyncTrans".equals(op)) {
            return u.sync.close(in);
        } else if ("dataSync".equals(op)) {
            return u.sync.dataSync(parse(p1), u.bills);
        } else if ("listCCEmail".equals(op)) {
            return accountsReply(u, null);
        } else if ("addCCEmail".equals(op) || "addForwardEmail".equals(op)) {
            String email = str(in, "email");
            if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return error("INVALID_EMAIL");
            }
            JsonObject account = new JsonObject();
            account.addProperty("email", email.trim());
            account.addProperty("forward", "addForwardEmail".equals(op));
            account.addProperty("status", "Pending");
            account.addProperty("message", "");
            u.mailAccounts.put(email.trim().toLowerCase(Locale.US), account);
            return accountsReply(u, null);
        } else if ("removeCCEmail".equals(op) || "removeForwardEmail".equals(op)) {
            String email = String.valueOf(str(in, "email")).trim().toLowerCase(Locale.US);
            if (u.mailAccounts.remove(email) == null) {
                return error("UNKNOWN_EMAIL");
            }
            return accountsReply(u, null);
        } else if ("CCReceiveEmail".equals(op)) {
            return receiveMail(u);
        } else if ("getMonthlyBill".equals(op)) {
            JsonArray result = new JsonArray();
            String yearMonth = str(in, "yearMonth");
            String bank = str(in, "bankName");
            for (JsonObject bill : u.bills) {
                if (String.valueOf(str(bill, "year_month")).equals(yearMonth) && String.valueOf(str(bill, "bank_name")).equals(bank)) {
                    JsonObject copy = bill.deepCopy();
                    copy.remove("receivedAt");
                    result.add(copy);
                }
            }
            return result.toString();
        } else if ("OAuthSharetoWeibo".equals(op)) {
            String text = str(in, "text");
            if (isBlank(text)) {
                return error("EMPTY_TEXT");
            }
            u.weiboPosts.add(text);
            return success().toString();
        }
        return error("UNKNOWN_OP");
    }

    private UserRecord userOf(String session) {
        Long id = session == null ? null : sessions.get(session);
        return id == null ? null : users.get(id);
    }

    private String register(String userName, String email, String password) {
        if (isBlank(userName) || isBlank(email) || isBlank(password)) {
            return error("MISSING_FIELD");
        }
        if (findByUserName(userName) != null || findByEmail(userName) != null) {
            return error("DUPLICATED_USERNAME");
        }
        if (findByEmail(email) != null || findByUserName(email) != null) {
            return error("DUPLICATED_EMAIL");
        }
        UserRecord u = addUser(userName, email, password);
        return loginReply(u, newSession(u));
    }

    private JsonObject profileOf(UserRecord u) {
        JsonObject profile = u.profile != null ? u.profile.deepCopy() : new JsonObject();
        profile.addProperty("userName", u.userName);
        profile.addProperty("email", u.email);
        profile.addProperty("displayName", u.displayName);
        String[] blanks = {"mobileNo", "birthday", "province", "city"};
        for (String name : blanks) {
            if (!profile.has(name)) {
                profile.addProperty(name, "");
            }
        }
        String[] indexes = {"marriage", "education", "occupation", "salaryRange"};
        for (String name : indexes) {
            if (!profile.has(name)) {
                profile.addProperty(name, "0");
            }
        }
        if (!profile.has("gender")) {
            profile.addProperty("gender", "true");
        }
        return profile;
    }

    private String accountsReply(UserRecord u, Map<String, Integer> billCounts) {
        JsonObject reply = success();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : u.mailAccounts.entrySet()) {
            JsonObject account = e.getValue().deepCopy();
            if (billCounts != null) {
                account.addProperty("bills", billCounts.containsKey(e.getKey()) ? billCounts.get(e.getKey()) : 0);
            }
            list.add(account);
        }
        reply.add("accounts", list);
        return reply.toString();
    }

    /**
     * Stands in for logging into each mail account: the bills of an address come from
     * mail/ADDRESS.json in the data folder; an address without a file fails to log in.
     */
    private String receiveMail(UserRecord u) throws IOException {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        for (Map.Entry<String, JsonObject> e : u.mailAccounts.entrySet()) {
            JsonObject account = e.getValue();
            JsonElement mailBills = readData("mail/" + e.getKey() + ".json");
            if (mailBills == null) {
                account.addProperty("status", "Failed");
                account.addProperty("message", "邮箱登录失败，请检查邮箱地址和密码");
                continue;
            }
            account.addProperty("status", "Validated");
            account.addProperty("message", "");
            int count = 0;
            for (JsonElement b : mailBills.getAsJsonArray()) {
                JsonObject bill = b.getAsJsonObject();
                boolean known = false;
                for (JsonObject have : u.bills) {
                    if (String.valueOf(str(have, "year_month")).equals(str(bill, "year_month"))
                            && String.valueOf(str(have, "bank_name")).equals(str(bill, "bank_name"))) {
                        known = true;
                    }
                }
                if (!known) {
                    JsonObject stored = bill.deepCopy();
                    stored.addProperty("receivedAt", u.sync.stamp());
                    u.bills.add(stored);
                    count++;
                }
            }
            counts.put(e.getKey(), count);
        }
        return accountsReply(u, counts);
    }

    /**
     * The provider's side of an OAuth login, which is not rebuilt: the provider names the outside
     * account (source such as "SinaMobileOAuth" and its open id) and hands back the state of the
     * login page, the session of a signed-in user. It is bound to the user of session when one is
     * given (who keeps that session), else to the user already bound to it, else to a new user.
     * Answers the query the app's callback URL then carries: userName and sessionKey.
     */
    public synchronized String oauthCallback(String source, String openId, String session) {
        UserRecord u = userOf(session);
        String key = u == null ? null : session;
        for (UserRecord r : users.values()) {
            if (u == null && openId.equals(r.bindings.get(source))) {
                u = r;
            }
        }
        if (u == null) {
            String name = source.replace("MobileOAuth", "").toLowerCase(Locale.US) + "_" + openId;
            u = addUser(name, name, Long.toHexString(random.nextLong()));
        }
        u.source = source;
        u.externalId = openId;
        u.bindings.put(source, openId);
        try {
            return "userName=" + URLEncoder.encode(u.userName, "UTF-8") + "&sessionKey="
                    + URLEncoder.encode(key != null ? key : newSession(u), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The page op OAuthGetLoginPage answers (AuthorizationActivity loads it). The provider's page is
     * not rebuilt: a plain page names it and holds as its state the session p2 of a signed-in user,
     * which the provider hands back to oauthCallback; the provider reaching the app's callback URL
     * completes it.
     */
    public synchronized String oauthLoginPage(String p1, String p2) {
        String name = p1 == null ? "" : String.valueOf(str(parse(p1), "name"));
        return "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                + "<p>" + name + " 授权登录（本机替代页面）</p>"
                + "<input type=\"hidden\" name=\"state\" value=\"" + (userOf(p2) != null ? p2 : "") + "\">"
                + "</body></html>";
    }

    /** The partner loan form: one entry per phone number. */
    public synchronized String submitLoanForm(String name, String phone, String channel) {
        if (isBlank(phone)) {
            return "mobile_phone is required";
        }
        if (loanForms.containsKey(phone)) {
            return "mobile_phone is not distinct";
        }
        loanForms.put(phone, name);
        return "ok";
    }

    // ---- for looking at the state from tests ----

    public synchronized Map<String, String> getLoanForms() {
        return new LinkedHashMap<String, String>(loanForms);
    }

    File getDataDir() {
        return dataDir;
    }

    JsonElement data(String name) throws IOException {
        return readData(name);
    }

    static final Pattern AMOUNT = Pattern.compile("(\\d+(?:\\.\\d+)?)");

    static String firstAmount(String text) {
        Matcher m = AMOUNT.matcher(text);
        return m.find() ? m.group(1) : null;
    }
}
