package com.drarolin.ifortzone.appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The app server replacement's messages and coupons (messages.json, coupons.json), merchant search
 * (merchants.json) and voice parsing (categories.json), all read from its data folder.
 */
final class MessageOps {
    static final int PAGE_SIZE = 10;

    private MessageOps() {
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * Takes the client's deletions, comments and coupon likes, and answers the messages it lacks:
     * messages created after its lastDate and, with a city, that city's coupons it does not hold.
     */
    static String exchange(ServerState state, ServerState.UserRecord user, JsonObject in, String baseUrl) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnType", "SUCCESS");
        JsonArray delIds = new JsonArray();
        if (in.has("delIdList")) {
            for (JsonElement e : in.getAsJsonArray("delIdList")) {
                user.deletedMessageIds.add(e.getAsLong());
                delIds.add(e.getAsLong());
            }
        }
        JsonArray synced = new JsonArray();
        if (in.has("comments")) {
            for (JsonElement e : in.getAsJsonArray("comments")) {
                JsonObject comment = e.getAsJsonObject();
                user.comments.put(comment.get("id").getAsLong(), comment);
                JsonObject ack = new JsonObject();
                ack.add("id", comment.get("id"));
                synced.add(ack);
            }
        }
        Set<Long> held = new HashSet<Long>();
        if (in.has("couponSources")) {
            for (JsonElement e : in.getAsJsonArray("couponSources")) {
                JsonObject source = e.getAsJsonObject();
                long id = source.get("couponId").getAsLong();
                held.add(id);
                user.couponLikes.put(id, source.has("like") ? source.get("like").getAsInt() : 0);
                if (source.has("deleted") && source.get("deleted").getAsBoolean()) {
                    user.deletedMessageIds.add(id);
                }
            }
        }

        JsonArray messages = new JsonArray();
        String lastDate = in.has("lastDate") ? str(in, "lastDate") : null;
        JsonElement tips = state.data("messages.json");
        for (int i = 0; tips != null && i < tips.getAsJsonArray().size(); i++) {
            JsonObject tip = tips.getAsJsonArray().get(i).getAsJsonObject();
            long id = tip.get("id").getAsLong();
            if (tip.has("withdrawn") && tip.get("withdrawn").getAsBoolean()) {
                delIds.add(id);
                continue;
            }
            if (user.deletedMessageIds.contains(id)
                    || (lastDate != null && str(tip, "createdTime").compareTo(lastDate) <= 0)) {
                continue;
            }
            messages.add(tip.deepCopy());
        }

        String city = in.has("city") ? str(in, "city") : null;
        JsonElement coupons = city == null ? null : state.data("coupons.json");
        if (coupons != null) {
            for (Map.Entry<String, JsonElement> e : coupons.getAsJsonObject().entrySet()) {
                if (!city.contains(e.getKey()) && !e.getKey().contains(city)) {
                    continue;
                }
                for (JsonElement c : e.getValue().getAsJsonArray()) {
                    JsonObject coupon = c.getAsJsonObject();
                    long id = coupon.get("couponId").getAsLong();
                    if (held.contains(id) || user.deletedMessageIds.contains(id)) {
                        continue;
                    }
                    JsonObject discount = JsonParser.parseString(coupon.get("discount").toString().replace("${server}", baseUrl)).getAsJsonObject();
                    JsonObject source = new JsonObject();
                    source.addProperty("couponId", id);
                    source.addProperty("city", e.getKey());
                    JsonObject message = new JsonObject();
                    message.addProperty("id", id);
                    message.addProperty("type", "coupon_dd");
                    message.addProperty("title", str(discount, "dis_title"));
                    message.addProperty("content", discount.toString());
                    message.addProperty("imgThumb", str(discount, "dis_imgsrc100"));
                    message.addProperty("imgBig", str(discount, "citypic"));
                    message.addProperty("source", source.toString());
                    message.addProperty("createdTime", str(coupon, "createdTime"));
                    message.addProperty("validateTime", str(coupon, "validateTime"));
                    messages.add(message);
                }
            }
        }
        reply.add("messages", messages);
        reply.add("delIdList", delIds);
        reply.add("comments", synced);
        return reply.toString();
    }

    /** Merchants whose name or address holds the keyword, nearest first when a location is given. */
    static String searchMerchants(ServerState state, JsonObject in) throws IOException {
        final String keyword = in.has("keyword") ? str(in, "keyword") : "";
        int page = in.has("page") ? Math.max(1, in.get("page").getAsInt()) : 1;
        final boolean located = in.has("x") && in.has("y");
        final double lat = located ? in.get("x").getAsDouble() : 0;
        final double lng = located ? in.get("y").getAsDouble() : 0;
        List<JsonObject> found = new ArrayList<JsonObject>();
        JsonElement merchants = state.data("merchants.json");
        for (int i = 0; merchants != null && i < merchants.getAsJsonArray().size(); i++) {
            JsonObject m = merchants.getAsJsonArray().get(i).getAsJsonObject();
            if (keyword == null || keyword.trim().length() == 0 || str(m, "name").contains(keyword.trim())
                    || str(m, "address").contains(keyword.trim())) {
                JsonObject item = new JsonObject();
                item.addProperty("name", str(m, "name"));
                item.addProperty("address", str(m, "address"));
                double meters = located ? distance(lat, lng, m.get("lat").getAsDouble(), m.get("lng").getAsDouble()) : -1;
                item.addProperty("meters", meters);
                item.addProperty("distance", located ? Math.round(meters) + "米" : "");
                found.add(item);
            }
        }
        if (located) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(a.get("meters").getAsDouble(), b.get("meters").getAsDouble());
                }
            });
        }
        JsonArray items = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            found.get(i).remove("meters");
            items.add(found.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("returnType", "SUCCESS");
        reply.addProperty("hasMore", found.size() > from + PAGE_SIZE);
        reply.add("items", items);
        return reply.toString();
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /**
     * "午餐 35 元" becomes one transaction: the first number is the amount, the longest category
     * name found in the text gives the category (income names make it income), an account name
     * found in the text the account. The members named in the text (the six default members
     * under server ids 1-6 as the app seeds them, or the user's synced ones) share the
     * amount; with none named it goes to the app's default member, the seed member of server id 1,
     * whose name the app looks up by that id. No number, no transaction.
     */
    static String parseVoice(ServerState state, ServerState.UserRecord user, String text) throws IOException {
        JsonArray result = new JsonArray();
        String amount = text == null ? null : ServerState.firstAmount(text);
        if (amount == null) {
            return result.toString();
        }
        JsonObject categories = state.data("categories.json").getAsJsonObject();
        String group = null;
        String name = null;
        boolean income = false;
        for (Map.Entry<String, JsonElement> e : categories.getAsJsonObject("expense").entrySet()) {
            for (JsonElement n : e.getValue().getAsJsonArray()) {
                if (text.contains(n.getAsString()) && (name == null || n.getAsString().length() > name.length())) {
                    group = e.getKey();
                    name = n.getAsString();
                }
            }
            if (name == null && text.contains(e.getKey())) {
                group = e.getKey();
            }
        }
        for (JsonElement n : categories.getAsJsonArray("income")) {
            if (text.contains(n.getAsString()) && (name == null || n.getAsString().length() > name.length())) {
                group = n.getAsString();
                name = n.getAsString();
                income = true;
            }
        }
        String account = null;
        for (JsonElement n : categories.getAsJsonArray("accounts")) {
            if (text.contains(n.getAsString())) {
                account = n.getAsString();
            }
        }
        JsonObject tran = new JsonObject();
        tran.addProperty("amount", Double.parseDouble(amount));
        if (account != null) {
            tran.addProperty("accountName", account);
        }
        if (group != null) {
            tran.addProperty("categoryGroup", group);
        }
        if (name != null) {
            tran.addProperty("categoryName", name);
        }
        tran.addProperty("isIncome", income);
        tran.addProperty("isReimburse", false);
        tran.addProperty("source", "MobileVR");
        tran.addProperty("comments", text);
        tran.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        // the default members every install seeds under server ids 1-6, then the user's synced ones
        Map<String, String> known = new LinkedHashMap<String, String>();
        JsonArray defaults = categories.getAsJsonArray("members");
        for (int i = 0; i < defaults.size(); i++) {
            known.put(String.valueOf(i + 1), defaults.get(i).getAsString());
        }
        for (SyncStore.Row row : user == null ? Collections.<SyncStore.Row>emptyList() : user.sync.rows("member").values()) {
            known.remove(str(row.data, "member_id"));
            if (!row.deleted && str(row.data, "member_name") != null) {
                known.put(str(row.data, "member_id"), str(row.data, "member_name"));
            }
        }
        JsonArray members = new JsonArray();
        for (Map.Entry<String, String> e : known.entrySet()) {
            if (text.contains(e.getValue())) {
                JsonObject m = new JsonObject();
                m.addProperty("id", Long.parseLong(e.getKey()));
                m.addProperty("name", e.getValue());
                members.add(m);
            }
        }
        if (members.size() == 0) {
            JsonObject m = new JsonObject();
            m.addProperty("id", 1);
            members.add(m);
        }
        for (JsonElement m : members) {
            m.getAsJsonObject().addProperty("amount", Double.parseDouble(amount) / members.size());
        }
        tran.add("Members", members);
        result.add(tran);
        return result.toString();
    }
}
