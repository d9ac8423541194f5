package com.drarolin.ifortzone.appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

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

/**
 * One user's synced data on the app server replacement: the rows of each table by server id, the
 * server ids given for each device's local ids, booking/installment members, budgets and the sync
 * transactions. A change is stamped with a server second; a client gets every row changed after
 * the serverDate it sends, except those of its own request, in the change-set form DataSync reads.
 */
public final class SyncStore {
    static final String[][] TABLES = {
            {"account", "account_id"}, {"bookingclass", "class_id"}, {"category", "category_id"},
            {"member", "member_id"}, {"commercial", "commercial_id"}, {"installment", "installment_id"},
            {"booking", "booking_id"}, {"transfer", "transfer_id"}};
    private static final String[][] MEMBER_TABLES = {
            {"bookingmember", "booking", "booking_id"}, {"installmentmember", "installment", "installment_id"}};
    /** Columns that hold one device's local ids and mean nothing on another device. */
    private static final Set<String> LOCAL_ONLY = new LinkedHashSet<String>();

    static {
        LOCAL_ONLY.add("created_date");
        LOCAL_ONLY.add("modified_date");
        LOCAL_ONLY.add("status");
        LOCAL_ONLY.add("reimbursed_booking_id");
    }

    /** One stored row. created 0 marks a row every device has from the start (seed data). */
    public static final class Row {
        public JsonObject data;
        public boolean deleted;
        long created;
        long changed;
        String changedBy;
    }

    private final Map<String, Map<String, Row>> tables = new HashMap<String, Map<String, Row>>();
    /** "device|table" -> local id -> server id. */
    private final Map<String, Map<String, String>> idMaps = new HashMap<String, Map<String, String>>();
    /** "table|server id" -> members ({member_id: name, amount}). */
    private final Map<String, List<JsonObject>> members = new HashMap<String, List<JsonObject>>();
    private final Map<String, Row> budgets = new LinkedHashMap<String, Row>();
    /** "device|clientTransId" -> {changeSet, closed}. */
    private final Map<String, JsonObject> transactions = new LinkedHashMap<String, JsonObject>();
    private long nextId = 100000;
    private long issued;
    private long maxStamp;

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** The second a change made now is stamped with: always after every serverDate handed out. */
    long stamp() {
        long t = Math.max(nowSeconds(), issued + 1);
        maxStamp = Math.max(maxStamp, t);
        return t;
    }

    private String issue() {
        issued = Math.max(issued, Math.max(nowSeconds(), maxStamp));
        return ServerState.formatTime(new Date(issued * 1000));
    }

    private static long parseSeconds(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public synchronized Map<String, Row> rows(String table) {
        Map<String, Row> rows = tables.get(table);
        if (rows == null) {
            rows = new LinkedHashMap<String, Row>();
            tables.put(table, rows);
        }
        return rows;
    }

    private Map<String, String> idMap(String device, String table) {
        String key = device + "|" + table;
        Map<String, String> map = idMaps.get(key);
        if (map == null) {
            map = new HashMap<String, String>();
            idMaps.put(key, map);
        }
        return map;
    }

    /** The server id a client means by id: its own local id of a row it created, else the id itself. */
    private String serverId(String device, String table, String id) {
        if (rows(table).containsKey(id)) {
            return id;
        }
        String srv = idMap(device, table).get(id);
        return srv != null ? srv : id;
    }

    String open(JsonObject status) {
        String device = str(status, "deviceUnique");
        for (Map.Entry<String, JsonObject> e : transactions.entrySet()) {
            JsonObject trans = e.getValue();
            if (e.getKey().startsWith(device + "|") && !trans.get("closed").getAsBoolean() && trans.has("changeSet")) {
                return trans.get("changeSet").getAsString();
            }
        }
        JsonObject trans = new JsonObject();
        trans.addProperty("closed", false);
        transactions.put(device + "|" + str(status, "clientTransId"), trans);
        JsonObject reply = new JsonObject();
        reply.addProperty("returnType", "SUCCESS");
        return reply.toString();
    }

    String close(JsonObject status) {
        JsonObject trans = transactions.get(str(status, "deviceUnique") + "|" + str(status, "clientTransId"));
        JsonObject reply = new JsonObject();
        if (trans == null) {
            reply.addProperty("returnType", "ERROR");
            reply.addProperty("returnCode", "UNKNOWN_TRANSACTION");
            return reply.toString();
        }
        trans.addProperty("closed", true);
        reply.addProperty("returnType", "SUCCESS");
        return reply.toString();
    }

    /** Takes the client's rows and answers the rows changed since its serverDate. */
    String dataSync(JsonObject payload, List<JsonObject> bills) {
        String device = str(payload, "deviceUnique");
        String transId = str(payload, "clientTransId");
        String request = device + "|" + transId;
        long since = parseSeconds(str(payload, "serverDate"));
        long now = stamp();
        // the client's own rows are those of this call: a new install numbers its transactions from 1 again
        String call = request + "@" + now;
        JsonObject changeSet = new JsonObject();

        for (String[] table : TABLES) {
            JsonArray allocated = new JsonArray();
            if (payload.has(table[0])) {
                for (JsonElement e : payload.getAsJsonArray(table[0])) {
                    JsonObject alloc = apply(table[0], table[1], e.getAsJsonObject(), device, now, call);
                    if (alloc != null) {
                        allocated.add(alloc);
                    }
                }
            }
            JsonArray out = allocated;
            List<JsonObject> changed = new ArrayList<JsonObject>();
            for (Row row : rows(table[0]).values()) {
                if (row.changed <= since || call.equals(row.changedBy)) {
                    continue;
                }
                boolean isNew = row.created > since;
                if (row.deleted) {
                    if (!isNew) {
                        JsonObject del = new JsonObject();
                        del.add(table[1], row.data.get(table[1]));
                        del.addProperty("status", "DEL");
                        out.add(del);
                    }
                    continue;
                }
                JsonObject copy = row.data.deepCopy();
                copy.addProperty("status", isNew ? "NEW" : "UPDATE");
                changed.add(copy);
            }
            for (JsonObject row : uniformRows(changed)) {
                out.add(row);
            }
            if (out.size() > 0) {
                changeSet.add(table[0], out);
            }
        }

        for (String[] memberTable : MEMBER_TABLES) {
            if (payload.has(memberTable[0])) {
                applyMembers(memberTable, payload.getAsJsonArray(memberTable[0]), device, now, call);
            }
            JsonArray out = new JsonArray();
            JsonArray parents = changeSet.getAsJsonArray(memberTable[1]);
            for (int i = 0; parents != null && i < parents.size(); i++) {
                JsonObject parent = parents.get(i).getAsJsonObject();
                String status = str(parent, "status");
                if (!"NEW".equals(status) && !"UPDATE".equals(status)) {
                    continue;
                }
                String parentId = str(parent, memberTable[2]);
                List<JsonObject> list = members.get(memberTable[1] + "|" + parentId);
                for (int j = 0; list != null && j < list.size(); j++) {
                    JsonObject member = new JsonObject();
                    member.addProperty(memberTable[2], parentId);
                    member.add("member_id", list.get(j).get("member_id"));
                    member.add("amount", list.get(j).get("amount"));
                    member.addProperty("status", "NEW");
                    out.add(member);
                }
            }
            if (out.size() > 0) {
                changeSet.add(memberTable[0], out);
            }
        }

        if (payload.has("budget")) {
            for (JsonElement e : payload.getAsJsonArray("budget")) {
                JsonObject budget = e.getAsJsonObject();
                Row row = new Row();
                row.data = new JsonObject();
                row.data.addProperty("category_group", str(budget, "category_group"));
                row.data.addProperty("target_amount", Double.parseDouble(str(budget, "target_amount")));
                row.changed = now;
                row.changedBy = call;
                budgets.put(str(budget, "category_group"), row);
            }
        }
        JsonArray budgetOut = new JsonArray();
        for (Row row : budgets.values()) {
            if (row.changed > since && !call.equals(row.changedBy)) {
                budgetOut.add(row.data.deepCopy());
            }
        }
        if (budgetOut.size() > 0) {
            changeSet.add("budget", budgetOut);
        }

        JsonArray billOut = new JsonArray();
        for (JsonObject bill : bills) {
            if (bill.get("receivedAt").getAsLong() > since) {
                JsonObject row = new JsonObject();
                String[] columns = {"bank_name", "year_month", "pay_date", "cycle_from", "cycle_to", "cur_new_balance",
                        "cur_min_payment", "credit_total", "quota"};
                for (String column : columns) {
                    row.add(column, bill.has(column) ? bill.get(column) : JsonNull.INSTANCE);
                }
                billOut.add(row);
            }
        }
        if (billOut.size() > 0) {
            changeSet.add("bill", billOut);
        }

        changeSet.addProperty("serverDate", issue());
        changeSet.addProperty("clientTransId", transId);
        JsonObject trans = transactions.get(request);
        if (trans == null) {
            trans = new JsonObject();
            transactions.put(request, trans);
        }
        trans.addProperty("closed", false);
        trans.addProperty("changeSet", changeSet.toString());

        JsonObject reply = new JsonObject();
        reply.addProperty("returnType", "SUCCESS");
        reply.addProperty("returnCode", changeSet.toString());
        return reply.toString();
    }

    /** Stores one client row; a NEW row gets a server id, answered as ALLOCATE_ID. */
    private JsonObject apply(String table, String idKey, JsonObject row, String device, long now, String call) {
        String status = str(row, "status");
        String id = str(row, idKey);
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!LOCAL_ONLY.contains(e.getKey()) && !("booking".equals(table) && "installment_id".equals(e.getKey()))) {
                data.add(e.getKey(), e.getValue());
            }
        }
        JsonObject alloc = null;
        String srv;
        if ("NEW".equals(status) && !"transfer".equals(table)) {
            // always a fresh id: a reinstall numbers its rows from 1 again; member rows of later calls name it by local id
            srv = String.valueOf(nextId++);
            idMap(device, table).put(id, srv);
            alloc = new JsonObject();
            alloc.addProperty(idKey, Long.parseLong(id));
            alloc.addProperty("newId", Long.parseLong(srv));
            alloc.addProperty("status", "ALLOCATE_ID");
        } else {
            srv = serverId(device, table, id);
        }
        data.addProperty(idKey, srv);
        Row stored = rows(table).get(srv);
        if (stored == null) {
            stored = new Row();
            stored.created = "NEW".equals(status) ? now : 0;
            rows(table).put(srv, stored);
        }
        stored.data = data;
        stored.deleted = "DEL".equals(status);
        stored.changed = now;
        stored.changedBy = call;
        return alloc;
    }

    private void applyMembers(String[] memberTable, JsonArray rows, String device, long now, String call) {
        Map<String, List<JsonObject>> received = new LinkedHashMap<String, List<JsonObject>>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            String parent = serverId(device, memberTable[1], str(row, memberTable[2]));
            List<JsonObject> list = received.get(parent);
            if (list == null) {
                list = new ArrayList<JsonObject>();
                received.put(parent, list);
            }
            JsonObject member = new JsonObject();
            member.add("member_id", row.get("member_id"));
            member.add("amount", row.get("amount"));
            list.add(member);
        }
        for (Map.Entry<String, List<JsonObject>> e : received.entrySet()) {
            members.put(memberTable[1] + "|" + e.getKey(), e.getValue());
            Row parent = rows(memberTable[1]).get(e.getKey());
            if (parent != null && !call.equals(parent.changedBy)) {
                parent.changed = now;
                parent.changedBy = call;
            }
        }
    }

    /** Gives every row the same keys in the same order (missing ones null), as DataSync's inserts need. */
    private static List<JsonObject> uniformRows(List<JsonObject> rows) {
        Set<String> keys = new LinkedHashSet<String>();
        for (JsonObject row : rows) {
            keys.addAll(row.keySet());
        }
        keys.remove("status");
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            JsonObject copy = new JsonObject();
            for (String key : keys) {
                copy.add(key, row.has(key) ? row.get(key) : JsonNull.INSTANCE);
            }
            copy.add("status", row.get("status"));
            result.add(copy);
        }
        return result;
    }
}
