/*
 * Two-way synchronization between the app's local SQLite bookkeeping tables and a server. syncData
 * logs in, reads the last-sync cutoff from t_data, rejects a phone clock behind that cutoff, and
 * registers a row in t_sync_trans as the client transaction. It then collects every row created,
 * changed or deleted since the cutoff into a SyncPayload tagged NEW, UPDATE or DEL. The server's
 * JSON reply goes through applyServerResponse and applyRecordChanges, which sort records by status
 * and hand them to the id-allocation, update, soft-delete and batched insert helpers. Foreign keys
 * travel as names, and resolveForeignId turns them back into local ids, creating missing entities.
 * syncData sets up the static database handle and appContext and clears them when it ends, so the
 * private helpers only work inside a sync.
 */
package com.drarolin.ifortzone.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.data.Preference;
import com.drarolin.ifortzone.data.Receipt;
import com.drarolin.ifortzone.data.SummaryItem;
import com.drarolin.ifortzone.data.SyncPayload;
import com.drarolin.ifortzone.data.User;

import com.drarolin.ifortzone.util.Clock;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.LightException;
import com.drarolin.ifortzone.util.PreferenceStore;
import com.drarolin.ifortzone.util.TypedTextOne;
import com.drarolin.ifortzone.util.TypedTextTwo;

import dalvik.system.VMRuntime;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All-static sync engine whose helpers share the static fields below; those fields only hold valid
 * values between the start of syncData and its finally block.
 */
public final class DataSync {
    /**
     * Lazily opened by getDatabase and reset to null when a sync ends, so each sync obtains a
     * fresh handle from DatabaseHelper.
     */
    private static SQLiteDatabase database = null;
    /**
     * Reset to zero at the start of each sync. It is incremented once per record or bill received
     * from the server, then by request.recordCount after a successful upload.
     */
    private static int syncedCount = 0;
    /**
     * Assigned by syncData before any other work and nulled in its finally block.
     * resolveForeignId, getDatabase and the SQL helpers pass it on, so calling them outside a sync
     * hands them null.
     */
    private static Context appContext;
    /**
     * Reentrancy flag, read and set together under the DataSync.class lock in syncData so a second
     * concurrent call returns at once. It is cleared under the same lock in the finally block.
     */
    public static boolean isSyncing = false;

    /**
     * Returns the cached writable database, opening it through DatabaseHelper with appContext on
     * the first call after a sync starts.
     */
    private static SQLiteDatabase getDatabase() {
        if (database == null) {
            // Evaluates to appContext itself in both branches, so a null appContext reaches
            // DatabaseHelper.getInstance as null.
            Context context = appContext != null ? appContext : null;
            database = DatabaseHelper.getInstance(context).getWritableDatabase();
        }
        return database;
    }

    /**
     * Turns a foreign-key value that the server sends as a name back into a local id for account,
     * commercial, category, class and member columns, matching how the upload queries export names
     * in place of ids. When the lookup returns 0, the entity is created and the id that the save
     * call puts on the new object is returned. Example: account_id "Wallet" with no such account
     * saves a new Receipt named Wallet and returns its new id as text.
     */
    private static String resolveForeignId(String column, String value) {
        String key = column;
        String rawValue = value;

        if ("account_id".equals(key) || "from_account_id".equals(key) || "to_account_id".equals(key)) {
            long id = BookingRepository2.findIdByName(BookingRepository2.getAccounts(appContext), rawValue);
            // A lookup result of 0 means no entity with that name exists yet.
            if (id == 0L) {
                Receipt item = new Receipt();
                item.name = rawValue;
                BookingRepository2.saveAccount(appContext, item);
                rawValue = String.valueOf(item.id);
            } else {
                rawValue = String.valueOf(id);
            }
            return rawValue;
        }

        if ("commercial_id".equals(key)) {
            long id = BookingRepository2.findIdByName(BookingRepository2.getCommercials(appContext), rawValue);
            if (id == 0L) {
                NamedEntity item = new NamedEntity();
                item.name = rawValue;
                BookingRepository2.saveCommercial(appContext, item);
                rawValue = String.valueOf(item.id);
            } else {
                rawValue = String.valueOf(id);
            }
            return rawValue;
        }

        if ("category_id".equals(key)) {
            // Expense categories arrive as "group,name", income categories as the group alone
            if (rawValue.contains(",")) {
                // An expense category value such as "Food,Lunch" gives group Food and name Lunch.
                // Only the first two comma-separated parts are used for the lookup and for a
                // created category.
                String[] parts = rawValue.split(",");
                long id = BookingRepository2.findCategoryIdInList(BookingRepository2.getExpenseCategories(appContext), parts[0], parts[1]);
                if (id == 0L) {
                    Preference item = new Preference();
                    item.key = parts[0];
                    item.name = parts[1];
                    item.enabled = false;
                    BookingRepository2.saveCategory(appContext, item);
                    rawValue = String.valueOf(item.id);
                } else {
                    rawValue = String.valueOf(id);
                }
                return rawValue;
            }

            // Income categories are exported as category_group alone, so the same text serves as
            // both group and name for the lookup and for a created category.
            long id = BookingRepository2.findCategoryIdInList(BookingRepository2.getIncomeCategories(appContext), rawValue, rawValue);
            if (id == 0L) {
                Preference item = new Preference();
                item.key = rawValue;
                item.name = rawValue;
                item.enabled = false;
                BookingRepository2.saveCategory(appContext, item);
                rawValue = String.valueOf(item.id);
            } else {
                rawValue = String.valueOf(id);
            }
            return rawValue;
        }

        if ("class_id".equals(key)) {
            long id = BookingRepository2.findIdByName(BookingRepository2.getClasses(appContext), rawValue);
            if (id == 0L) {
                NamedEntity item = new NamedEntity();
                item.name = rawValue;
                BookingRepository2.saveClass(appContext, item);
                rawValue = String.valueOf(item.id);
            } else {
                rawValue = String.valueOf(id);
            }
            return rawValue;
        }

        if ("member_id".equals(key)) {
            long id = BookingRepository2.findIdByName(BookingRepository2.getMembers(appContext), rawValue);
            if (id == 0L) {
                NamedEntity item = new NamedEntity();
                item.name = rawValue;
                BookingRepository2.saveMember(appContext, item);
                rawValue = String.valueOf(item.id);
            } else {
                rawValue = String.valueOf(id);
            }
            return rawValue;
        }

        // Columns that are not foreign keys are returned unchanged, so callers can pass every
        // column through this method.
        return rawValue;
    }

    /**
     * Maps server ids to local ids for one table with a single IN query, keyed by srv_id text with
     * the local id as value. Example: t_account, account_id and ids ["17", null] give SELECT
     * account_id,srv_id FROM t_account WHERE srv_id IN(?,null); with the single argument "17".
     * Query failures are reported and whatever was read so far is returned, so callers see a
     * missing key rather than an exception.
     */
    private static Hashtable<String, String> queryLocalIdsBySrvIds(String tableName, String idColumn, List<String> srvIds) {
        Hashtable<String, String> mapping = new Hashtable<String, String>();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append(idColumn).append(",srv_id FROM ").append(tableName).append(" WHERE srv_id IN(");
        List<String> args = new ArrayList<String>();
        boolean first = true;
        for (String srvId : srvIds) {
            if (first) {
                first = false;
            } else {
                sql.append(",");
            }
            // A null id is written as the literal null instead of a placeholder, which keeps the
            // argument array aligned with the question marks. SQL null never compares equal inside
            // IN, so it matches no row.
            if (srvId == null) {
                sql.append("null");
            } else {
                sql.append("?");
                args.add(srvId);
            }
        }
        sql.append(");");

        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql.toString(), args.toArray(new String[args.size()]));
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // If two rows share a srv_id, the later one overwrites the earlier mapping.
                mapping.put(cursor.getString(1), cursor.getString(0));
            }
        } catch (Exception ex) {
            CommonUtils.reportException(appContext, "getLocalIdFromSrvIds", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mapping;
    }

    /**
     * Inserts JSON rows with one INSERT INTO ... SELECT ... UNION SELECT ... statement per batch.
     * It returns the idColumn values in row order, or an empty list when idColumn is null. The
     * column list comes from the columns argument when that is non-empty, otherwise from the keys
     * of the first row; in the second case every row must iterate the same keys in the same order,
     * since each row's values are read from its own keys. The idColumn value is stored in srv_id
     * rather than in its own column, and created_date and modified_date are set to DATETIME().
     */
    private static List<String> insertRecords(String tableName, List<JSONObject> rows, String idColumn, String... columns) throws JSONException {
        List<String> insertedIds = new ArrayList<String>();
        StringBuilder unionSql = new StringBuilder();
        unionSql.append("INSERT INTO ").append(tableName).append("(");

        int rowCount = rows.size();
        if (rowCount == 0) {
            return insertedIds;
        }

        Iterator<String> columnIterator = rows.get(0).keys();
        boolean firstColumn = true;
        // An empty varargs array, as passed by new String[0], counts as no column list.
        boolean useCustomColumns = columns != null && columns.length > 0;
        int columnLimit = useCustomColumns ? columns.length : 0;
        List<StringBuilder> valueBlocks = new ArrayList<StringBuilder>();
        StringBuilder currentBlock = new StringBuilder();

        for (int columnIndex = 0; useCustomColumns ? columnIndex < columnLimit : columnIterator.hasNext(); ) {
            String name = useCustomColumns ? columns[columnIndex] : columnIterator.next();
            columnIndex++;

            // This skip rule must match the one in the value loop below exactly, or the number of
            // values in a SELECT would differ from the number of columns named here.
            if ((idColumn != null && idColumn.equals(name)) || isExcludedColumn(name, tableName) || isColumnSynced(columns, name)) {
                continue;
            }

            if (firstColumn) {
                firstColumn = false;
            } else {
                unionSql.append(", ");
            }
            unionSql.append(quoteIdentifier(name));
        }

        // srv_id and the two timestamps come after the data columns, in the same order the per-row
        // values are appended.
        if (idColumn != null) {
            unionSql.append(",srv_id");
        }
        unionSql.append(",created_date,modified_date) ");

        // Rows are inserted as SELECT ... UNION SELECT ... statements split into batches of 500
        for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
            // A new block starts before each row whose index plus one is a multiple of 500.
            // Example: 1200 rows split before rows 499 and 999, giving statements of 499, 500 and
            // 201 rows.
            if (rowIndex != 0 && (rowIndex + 1) % 500 == 0) {
                valueBlocks.add(currentBlock);
                currentBlock = new StringBuilder();
            }

            // Because rows are joined with UNION rather than UNION ALL, two rows with identical
            // values within one block are inserted once.
            if (currentBlock.length() == 0) {
                currentBlock.append(" SELECT ");
            } else {
                currentBlock.append(" UNION SELECT ");
            }

            JSONObject row = rows.get(rowIndex);
            Iterator<String> valueIterator = row.keys();
            boolean firstValue = true;
            String recordId = null;
            int columnIndex = 0;

            // Values are produced in the same order as the header: by index through the column
            // list, or through the row's own keys.
            while (useCustomColumns ? columnIndex < columnLimit : valueIterator.hasNext()) {
                String key = useCustomColumns ? columns[columnIndex] : valueIterator.next();
                ++columnIndex;

                if (isExcludedColumn(key, tableName) || isColumnSynced(columns, key)) {
                    continue;
                }

                // The id value is held back and written later into the srv_id position, not as a
                // data column.
                if (idColumn != null && idColumn.equals(key)) {
                    recordId = row.getString(key);
                    continue;
                }

                if (firstValue) {
                    firstValue = false;
                } else {
                    currentBlock.append(",");
                }

                // With a column list, a name absent from the row also yields null, so bills and
                // card records may carry only some of the listed fields.
                if (!row.has(key) || row.isNull(key)) {
                    currentBlock.append("null");
                    continue;
                }

                String rawValue = row.getString(key);
                // These tables carry account, category, class, commercial and member references as
                // names, which are turned into local ids here. This may insert new reference
                // entities as a side effect.
                if ("t_booking".equals(tableName)
                        || "t_booking_member".equals(tableName)
                        || "t_installment".equals(tableName)
                        || "t_installment_member".equals(tableName)
                        || "t_transfer".equals(tableName)) {
                    rawValue = String.valueOf(resolveForeignId(key, rawValue));
                }

                rawValue = CommonUtils.escapeSql(rawValue);
                currentBlock.append("'").append(rawValue).append("'");
            }

            if (idColumn != null) {
                // Each recordId is also added to the result in row order, which callers use to
                // look up the local ids of the rows just inserted.
                currentBlock.append(",'").append(recordId == null ? null : recordId.replace("'", "''")).append("' ");
                insertedIds.add(recordId);
            }

            currentBlock.append(",DATETIME(),DATETIME() ");
        }

        // The last block is always added, and it holds at least one row because an empty input
        // returned earlier.
        valueBlocks.add(currentBlock);
        for (StringBuilder block : valueBlocks) {
            String sql = unionSql.toString().concat(block.toString());
            // Each block is executed as its own statement through DatabaseHelper.execSql.
            DatabaseHelper.execSql(appContext, sql, null, "addRecords");
        }

        return insertedIds;
    }

    /**
     * Issues one UPDATE per JSON row, matching the local row whose srv_id equals the row's
     * idColumn value, and returns those values. With a column list only listed keys are written;
     * without one, every key except idColumn and the excluded names is written. Every updated row
     * is also marked not deleted and gets a fresh modified_date. A row whose statement throws is
     * reported and skipped, but its id was added to the result before execution, so it still
     * appears in the returned list.
     */
    private static List<String> updateRecords(List<JSONObject> rows, String tableName, String idColumn, String... columns) {
        List<String> updatedIds = new ArrayList<String>();
        StringBuilder sql = new StringBuilder();
        SQLiteDatabase db = getDatabase();
        int rowCount = rows.size();

        for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
            try {
                sql.append("UPDATE ").append(tableName).append(" SET ");
                JSONObject row = rows.get(rowIndex);
                Iterator<String> iterator = row.keys();
                boolean first = true;

                while (iterator.hasNext()) {
                    String name = iterator.next();

                    // idColumn must be non-null here; every caller passes the table's id key.
                    if (isExcludedColumn(name, tableName) || idColumn.equals(name) || isColumnSynced(columns, name)) {
                        continue;
                    }

                    if (first) {
                        first = false;
                    } else {
                        sql.append(", ");
                    }

                    sql.append(quoteIdentifier(name));
                    if (row.isNull(name)) {
                        sql.append("=null");
                        continue;
                    }

                    String rawValue = row.getString(name);
                    if ("t_booking".equals(tableName)
                            || "t_booking_member".equals(tableName)
                            || "t_installment".equals(tableName)
                            || "t_installment_member".equals(tableName)
                            || "t_transfer".equals(tableName)) {
                        rawValue = String.valueOf(resolveForeignId(name, rawValue));
                    }

                    // Single quotes are doubled so the value can sit inside a SQL string literal.
                    rawValue = rawValue.replace("'", "''");
                    sql.append("='").append(rawValue).append("' ");
                }

                String recordId = row.getString(idColumn);
                updatedIds.add(recordId);
                // The WHERE clause uses srv_id, the server's id, rather than the local primary key
                // column named by idColumn.
                sql.append(", is_deleted=0, modified_date=DATETIME() WHERE srv_id='").append(recordId.replace("'", "''")).append("';");
                db.execSQL(sql.toString());
            } catch (Exception ex) {
                CommonUtils.reportException(appContext, "data sync updateRecords", ex);
            } finally {
                // Clearing in finally resets the shared builder for the next row even when this
                // row failed.
                sql.setLength(0);
            }
        }

        return updatedIds;
    }

    /**
     * Runs one full sync and returns immediately if another is in progress. It throws
     * LightException when no user is stored or the server does not report SUCCESS, TypedTextOne
     * when login fails, and TypedTextTwo when the phone clock is behind the stored last-sync time.
     * Any server reply from opening the transaction is applied before local changes are collected,
     * and the upload response is applied afterwards. The finally block clears the cached database,
     * appContext and isSyncing even on failure.
     */
    public static void syncData(Context context) throws LightException, JSONException {
        // Checking and setting the flag in one locked block means two callers cannot both pass the
        // check; the rest of the sync runs outside the lock.
        synchronized (DataSync.class) {
            if (isSyncing) {
                return;
            }

            isSyncing = true;
        }
        // appContext must be assigned before getDatabase and every helper below, since they all
        // read it.
        syncedCount = 0;
        appContext = context;
        SQLiteDatabase db = getDatabase();

        SyncPayload request = new SyncPayload();
        Cursor cursor = null;
        try {
            VMRuntime.getRuntime().setMinimumHeapSize(16777216L);
            VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
            User user = UserQuery.loadUserInfo(context);
            if (user == null) {
                throw new LightException("User can not be null when sync");
            }
            PreferenceStore pref = new PreferenceStore(context);
            // When a session key is available, the user is logged in again and refreshed from
            // PreferenceStore, with the session key stored in the password field. A failure to
            // save the refreshed user is ignored and the sync continues.
            if (UserAccountService.hasValidSessionKey(context)) {
                UserAccountService.mobileLogin(context, user.userName, user.password);
                user.userName = pref.getUserName();
                user.email = pref.getEmail();
                user.displayName = pref.getDisplay();
                user.id = pref.getUid();
                user.password = UserAccountService.getSessionKey(context);
                try {
                    UserQuery.saveUserInfo(context, user);
                } catch (Exception ignored) {
                }
            }

            // Another login is tried only when the service does not already report one; if it
            // returns false, the sync stops with TypedTextOne.
            if (!UserAccountService.isLoggedIn(context)
                    && !UserAccountService.mobileLogin(context, user.userName, user.password)) {
                throw new TypedTextOne("Login failed");
            }

            SQLiteDatabase readDb = getDatabase();
            try {
                // t_data holds the last-sync time in modified_date, written by applyServerResponse
                // when a serverDate arrives, plus the server's own date. The first becomes
                // request.status, the cutoff for every change query below. With no row in t_data,
                // both fields keep whatever values SyncPayload starts with.
                cursor = readDb.rawQuery("SELECT modified_date lastDate, server_date serverDate FROM t_data", null);
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    request.status = cursor.getString(0);
                    request.serverDate = cursor.getString(1);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Refuse to sync when the phone clock is behind the last sync time
            try {
                cursor = readDb.rawQuery("SELECT DATETIME();", null);
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    Date phoneDate = null;
                    Date storedDate;
                    // If either timestamp fails to parse, storedDate ends up null and the clock
                    // check is skipped rather than failing the sync.
                    try {
                        phoneDate = CommonUtils.parseDateTime(cursor.getString(0));
                        storedDate = CommonUtils.parseDateTime(request.status);
                    } catch (Exception bad) {
                        storedDate = null;
                    }
                    if (phoneDate != null && storedDate != null && phoneDate.before(storedDate)) {
                        throw new TypedTextTwo("phone time error");
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // The new t_sync_trans rowid becomes the client transaction id that is sent to the
            // server and closed at the end of the sync.
            int transactionId = insertSyncTransaction();
            request.clientTransId = String.valueOf(transactionId);
            // A non-null reply is applied exactly like a sync result, and its transaction is
            // closed using the clientTransId read from the reply itself.
            String response = UserAccountService.openSyncTransaction(request.clientTransId);
            if (response != null) {
                JSONObject json = new JSONObject(response);
                applyServerResponse(json);
                UserAccountService.closeSyncTransaction(json.getString("clientTransId"));
            }

            // Each array's length equals the number of ? placeholders in the queries that use it.
            // There are four for the single-table queries (one in the CASE, three in the WHERE),
            // six for the account query with its extra credit card clause, and three for the
            // member UNION queries; all bind the same cutoff.
            String[] dateArgs = new String[]{request.status, request.status, request.status, request.status};
            String[] statusDateArgs = new String[]{request.status, request.status, request.status, request.status, request.status, request.status};
            String[] bookingDateArgs = new String[]{request.status, request.status, request.status};

            // Each query sends the server id when known and the local id otherwise, labelling rows
            // DEL when soft-deleted, NEW when created after the cutoff and UPDATE otherwise. The
            // WHERE picks undeleted rows created after the cutoff plus older rows modified after
            // it, so a row both created and deleted since the last sync is never sent. A local id
            // sent here comes back as ALLOCATE_ID with the server's newId.
            request.appendRows("category", db.rawQuery(CommonUtils.concatStrings(new String[]{
                    "SELECT IFNULL(srv_id, category_id) AS 'category_id', category_group , category_name , is_income, created_date , modified_date, CASE WHEN is_deleted=1 THEN 'DEL' WHEN created_date > ? THEN 'NEW' ELSE 'UPDATE' END AS status ",
                    "FROM t_booking_category ",
                    "WHERE (is_deleted=0 AND created_date > ?) OR (created_date <= ? AND modified_date > ?) "
            }), dateArgs));

            // The LEFT JOIN with t_creditcard sends an account when only its credit card row
            // changed, carrying the card's last-paid fields along with the account columns.
            request.appendRows("account", db.rawQuery(CommonUtils.concatStrings(new String[]{
                    " SELECT IFNULL(a.srv_id, a.account_id) AS 'account_id',a.account_name, a.account_category, card_name, bank_name, card_no, open_card_date, expired, immunity_time,",
                    " immunity_amt, quota, pay_day, bill_Day, logo_id, ccy, init_amt, comment, source, bill_day_fee_flag , annual_fee_date, a.term_date, a.term_amount, c.last_paid_year_month, c.last_paid_amount, c.paid_status, ",
                    " CASE WHEN a.is_deleted=1 THEN 'DEL' WHEN a.created_date > ? THEN 'NEW' ELSE 'UPDATE' END AS status ",
                    " FROM t_account a LEFT JOIN t_creditcard c ON c.account_id=a.account_id ",
                    " WHERE (a.is_deleted=0 AND a.created_date > ?) OR (a.created_date <= ? AND a.modified_date > ?) OR (c.created_date <= ? AND c.modified_date > ?) "
            }), statusDateArgs));

            request.appendRows("member", db.rawQuery("SELECT IFNULL(srv_id, member_id) AS 'member_id',member_name,created_date , modified_date,CASE WHEN is_deleted=1 THEN 'DEL' WHEN created_date > ? THEN 'NEW' ELSE 'UPDATE' END AS status FROM t_member " +
                    "WHERE (is_deleted=0 AND created_date > ?) OR (created_date <= ? AND modified_date > ?) ", dateArgs));

            request.appendRows("commercial", db.rawQuery("SELECT IFNULL(srv_id, commercial_id) AS 'commercial_id',commercial_name,created_date , modified_date, CASE WHEN is_deleted=1 THEN 'DEL' WHEN created_date > ? THEN 'NEW' ELSE 'UPDATE' END AS status FROM t_commercial " +
                    "WHERE (is_deleted=0 AND created_date > ?) OR (created_date <= ? AND modified_date > ?)  ", dateArgs));

            request.appendRows("bookingclass", db.rawQuery("SELECT IFNULL(srv_id, class_id) AS 'class_id',class_name,created_date , modified_date, CASE WHEN is_deleted=1 THEN 'DEL' WHEN created_date > ? THEN 'NEW' ELSE 'UPDATE' END AS status FROM t_booking_class WHERE " +
                    " (is_deleted=0 AND created_date > ?) OR (created_date <= ? AND modified_date > ?) ", dateArgs));

            // References are exported as names: account_name for account_id, class_name,
            // commercial_name, and for categories either category_group (income) or "group,name"
            // (expenses), which is the form resolveForeignId parses on import. The join condition
            // commercial_id<>0 means a commercial id of 0 is sent as null.
            request.appendRows("installment", db.rawQuery("SELECT CASE WHEN i.srv_id IS NOT NULL THEN i.srv_id ELSE i.installment_id END AS installment_id, " +
                    "i.installment_name, a.account_name as account_id, CASE i.is_income WHEN 1 THEN ca.category_group ELSE ca.category_group|| ','||ca.category_name " +
                    "END as category_id, cl.class_name as class_id, co.commercial_name as commercial_id, " +
                    "i.amount, i.start_date, i.end_date, i.repeat_frequency , i.repeat_type, i.happen_day, i.is_reimburse , " +
                    "i.is_income, i.created_date , i.modified_date, CASE WHEN i.created_date > ? AND i.is_deleted=0 THEN 'NEW' WHEN i.is_deleted=1 THEN 'DEL' ELSE 'UPDATE' END AS status " +
                    "FROM t_installment i LEFT JOIN t_account a ON a.account_id=i.account_id " +
                    "LEFT JOIN t_booking_category ca ON ca.category_id=i.category_id " +
                    "LEFT JOIN t_booking_class cl ON cl.class_id=i.class_id LEFT JOIN t_commercial co ON co.commercial_id=i.commercial_id AND co.commercial_id<>0 " +
                    "WHERE (i.created_date > ? AND i.is_deleted=0) OR (i.created_date <= ? AND i.modified_date > ?)  ", dateArgs));

            // Bookings follow the installment export, adding date, comments, reimbursed_booking_id
            // and source.
            request.appendRows("booking", db.rawQuery("SELECT CASE WHEN i.srv_id IS NOT NULL THEN i.srv_id ELSE i.booking_id END AS booking_id, " +
                    "i.installment_id, a.account_name as account_id,  CASE i.is_income WHEN 1 THEN ca.category_group ELSE ca.category_group|| ','||ca.category_name " +
                    "END as category_id,  cl.class_name as class_id, co.commercial_name as commercial_id, " +
                    "i.amount, i.date, i.is_reimburse ,  i.is_income, i.comments, i.reimbursed_booking_id, i.created_date , i.modified_date, " +
                    " CASE WHEN i.created_date > ? AND i.is_deleted=0 THEN 'NEW' WHEN i.is_deleted=1 THEN 'DEL' ELSE 'UPDATE' END AS status, i.source  " +
                    "FROM t_booking i LEFT JOIN t_account a ON a.account_id=i.account_id  " +
                    "LEFT JOIN t_booking_category ca ON ca.category_id=i.category_id  " +
                    "LEFT JOIN t_booking_class cl ON cl.class_id=i.class_id  " +
                    "LEFT JOIN t_commercial co ON co.commercial_id=i.commercial_id AND co.commercial_id<>0 " +
                    "WHERE (i.created_date > ? AND i.is_deleted=0) OR (i.created_date <= ? AND i.modified_date > ?) ", dateArgs));

            // Member rows carry member_name in place of member_id and have no deleted state here.
            // Rows created after the cutoff are NEW, and older rows modified after it are UPDATE.
            request.appendRows("bookingmember", db.rawQuery("SELECT booking_id,member_name as member_id,amount,'NEW' AS status FROM t_booking_member WHERE created_date > ? " +
                    " UNION SELECT booking_id,member_name as member_id,amount,'UPDATE' AS status FROM t_booking_member WHERE created_date <= ? AND modified_date > ?", bookingDateArgs));

            request.appendRows("installmentmember", db.rawQuery("SELECT installment_id,member_name as member_id,amount,'NEW' AS status FROM t_installment_member WHERE created_date > ? " +
                    " UNION SELECT installment_id,member_name as member_id,amount,'UPDATE' AS status FROM t_installment_member WHERE created_date <= ? AND modified_date > ?", bookingDateArgs));

            // Budget rows carry no id or status; the server's budget array is applied by
            // category_group in applyServerResponse.
            request.appendRows("budget", db.rawQuery("SELECT b.target_amount, b.category_group FROM t_budget_plan b WHERE b.modified_date > ?", new String[]{request.status}));

            // Transfers export both account references as account names, which resolveForeignId
            // maps back for from_account_id and to_account_id on import.
            request.appendRows("transfer", db.rawQuery("SELECT IFNULL(t.srv_id, transfer_id) AS 'transfer_id', a1.account_name AS from_account_id, a2.account_name AS to_account_id, date,amount,ref_from_id,ref_to_id, t.source,t.comments, " +
                    "CASE WHEN t.is_deleted=1 THEN 'DEL' WHEN t.created_date > ? THEN 'NEW' ELSE 'UPDATE' END AS status " +
                    " FROM t_transfer t LEFT JOIN t_account a1 ON a1.account_id=t.from_account_id LEFT JOIN t_account a2 ON a2.account_id=t.to_account_id " +
                    " WHERE (t.created_date > ? AND t.is_deleted=0) OR (t.created_date <= ? AND t.modified_date > ?) ", dateArgs));

            String requestBody = request.toJson();
            request.clear();
            response = UserAccountService.dataSync(requestBody);
            JSONObject syncResult = new JSONObject(response);
            // Any returnType other than SUCCESS ends the sync with LightException. On success,
            // returnCode holds the server changes as a JSON string that is parsed a second time.
            if (!"SUCCESS".equals(syncResult.getString("returnType"))) {
                throw new LightException("DATA_SYNC_SERVER_ERROR");
            }

            JSONObject serverData = new JSONObject(syncResult.getString("returnCode"));
            applyServerResponse(serverData);
            UserAccountService.closeSyncTransaction(request.clientTransId);
            // syncedCount now holds the number of server records and bills applied, plus
            // request.recordCount from the payload.
            syncedCount += request.recordCount;
        } finally {
            // These resets run on every exit path, including exceptions, so the next sync starts
            // with a new database handle and a fresh isSyncing check.
            database = null;
            appContext = null;
            synchronized (DataSync.class) {
                isSyncing = false;
            }
            UserQuery.clearDigestCache();
        }
    }

    /**
     * Starts a sync only when a local session exists, some network is active, and either the
     * auto-sync preference is on or the active network is Wi-Fi. Every exception, including those
     * from syncData, is reported under errorCode and not rethrown. A call made while a sync is
     * running returns through syncData's flag check.
     */
    public static void syncIfConnected(Context context, ConnectivityManager connectivity, String errorCode) {
        try {
            if (UserAccountService.hasLocalSession(context)) {
                NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
                if (networkInfo != null) {
                    PreferenceStore pref = new PreferenceStore(context);
                    // Type 1 is ConnectivityManager.TYPE_WIFI
                    if (pref.isFlagAutoSync() || networkInfo.getType() == 1) {
                        syncData(context);
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.reportException(context, errorCode, ex);
        }
    }

    /**
     * Writes server-assigned ids into srv_id with one CASE update, pairing oldIds and newIds by
     * index, so both lists must have the same length. Example: t_account, account_id, [3,5] and
     * [101,102] give UPDATE t_account SET srv_id= CASE account_id  WHEN 3 THEN 101 WHEN 5 THEN 102
     * END ,modified_date=DATETIME() WHERE account_id IN (3,5);. Its only caller passes non-empty
     * lists.
     */
    private static void updateServerIds(String tableName, String idColumn, List<Long> oldIds, List<Long> newIds) {
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ").append(tableName).append(" SET srv_id= CASE ").append(idColumn).append(" ");
        for (int index = 0; index < oldIds.size(); ++index) {
            sql.append(" WHEN ").append(oldIds.get(index)).append(" THEN ").append(newIds.get(index));
        }
        sql.append(" END ,modified_date=DATETIME() WHERE " + idColumn + " IN (");
        for (int index = 0; index < oldIds.size(); ++index) {
            if (index != 0) {
                sql.append(",");
            }
            sql.append(oldIds.get(index));
        }
        sql.append(");");
        DatabaseHelper.execSql(appContext, sql.toString(), null, "updateIdFromSrv");
    }

    /**
     * Soft-deletes rows by srv_id; for t_booking and t_installment it first hard-deletes their
     * member rows through a subquery on the same ids. Example: t_booking with [7,9] runs DELETE
     * FROM t_booking_member WHERE booking_id IN (SELECT booking_id FROM t_booking b WHERE b.srv_id
     * IN (7,9)), then UPDATE t_booking SET is_deleted=1 WHERE srv_id IN (7,9). An empty list
     * returns before any SQL runs.
     */
    private static void markDeletedByIds(String tableName, List<Long> srvIds) {
        StringBuilder sql = new StringBuilder();
        StringBuilder memberSql = new StringBuilder();
        sql.append("UPDATE ").append(tableName).append(" SET is_deleted=1 WHERE srv_id IN (");

        if ("t_booking".equals(tableName)) {
            memberSql.append("DELETE FROM t_booking_member WHERE booking_id IN (SELECT booking_id FROM t_booking b WHERE b.srv_id IN (");
        } else if ("t_installment".equals(tableName)) {
            memberSql.append("DELETE FROM t_installment_member WHERE installment_id IN (SELECT installment_id FROM t_installment i WHERE i.srv_id IN (");
        }

        if (srvIds.size() == 0) {
            return;
        }

        boolean first = true;
        for (long srvId : srvIds) {
            if (first) {
                first = false;
            } else {
                sql.append(",");
                // memberSql is non-empty only for the two tables with member rows, so separators
                // and ids are added to it only then.
                if (memberSql.length() > 0) {
                    memberSql.append(",");
                }
            }
            sql.append(srvId);
            if (memberSql.length() > 0) {
                memberSql.append(srvId);
            }
        }

        if (memberSql.length() > 0) {
            memberSql.append("))");
            DatabaseHelper.execSql(appContext, memberSql.toString(), null, "delMemberRecords");
        }

        sql.append(")");
        DatabaseHelper.execSql(appContext, sql.toString(), null, "delrecords");
    }

    /**
     * Soft-deletes rows whose idColumn equals one of the given string ids, each quoted with single
     * quotes doubled. It is used for transfers whose server ids are 36-character strings. An empty
     * list returns without running SQL.
     */
    private static void markDeletedByStrIds(String tableName, List<String> srvIds, String idColumn) {
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ").append(tableName).append(" SET is_deleted=1 WHERE ").append(idColumn).append(" IN (");
        if (srvIds.size() == 0) {
            return;
        }

        boolean first = true;
        for (String srvId : srvIds) {
            if (first) {
                first = false;
            } else {
                sql.append(",");
            }
            sql.append("'").append(srvId.replace("'", "''")).append("'");
        }
        sql.append(")");
        DatabaseHelper.execSql(appContext, sql.toString(), null, "delTransfer");
    }

    /**
     * Applies a server reply in a fixed order. Accounts, classes, categories, members and
     * commercials come first, then BookingRepository2.reloadFrom on the current database.
     * Installments, bookings and transfers follow, with their name-based references going through
     * resolveForeignId. Bills, budget targets and the server date are handled last.
     */
    private static void applyServerResponse(JSONObject json) throws JSONException {
        applyRecordChanges(json, "account", "t_account", "account_id", null);
        applyRecordChanges(json, "bookingclass", "t_booking_class", "class_id", null);
        applyRecordChanges(json, "category", "t_booking_category", "category_id", null);
        applyRecordChanges(json, "member", "t_member", "member_id", null);
        applyRecordChanges(json, "commercial", "t_commercial", "commercial_id", null);
        BookingRepository2.reloadFrom(appContext, getDatabase());

        applyRecordChanges(json, "installment", "t_installment", "installment_id", "installmentmember");
        applyRecordChanges(json, "booking", "t_booking", "booking_id", "bookingmember");
        applyRecordChanges(json, "transfer", "t_transfer", "transfer_id", null);

        if (!json.isNull("bill")) {
            JSONArray billArray = json.getJSONArray("bill");
            if (billArray != null) {
                int billCount = billArray.length();
                List<String> accountIds = new ArrayList<String>();
                List<JSONObject> bills = new ArrayList<JSONObject>();

                // Each bill counts toward syncedCount. Bills without an account_id are kept but
                // skip the id mapping.
                for (int index = 0; index < billCount; ++index) {
                    JSONObject bill = (JSONObject) billArray.get(index);
                    if (bill.has("account_id") && !bill.isNull("account_id")) {
                        accountIds.add(bill.getString("account_id"));
                    }
                    bills.add(bill);
                    ++syncedCount;
                }

                // Bills name their account by server id and are rewritten here to local account
                // ids. A server id with no local account maps to null, and org.json's put with a
                // null value removes the key, so that bill's account_id is inserted as null.
                Hashtable<String, String> accountIdMap = queryLocalIdsBySrvIds("t_account", "account_id", accountIds);
                for (int index = 0; index < billCount; ++index) {
                    JSONObject bill = bills.get(index);
                    if (bill.has("account_id") && !bill.isNull("account_id")) {
                        bill.put("account_id", accountIdMap.get(bill.getString("account_id")));
                    }
                }

                if (bills.size() > 0) {
                    for (JSONObject bill : bills) {
                        try {
                            Context context = appContext;
                            String accountId = bill.optString("account_id");
                            String yearMonth = bill.optString("year_month");
                            // An existing local bill for the same account and year_month is
                            // deleted first, so the server's copy replaces it. A failure is
                            // reported and the loop moves on to the next bill.
                            if (CreditcardBills.hasMonthlyBill(context, accountId, yearMonth)) {
                                DatabaseHelper.execSql(context,
                                        "delete from t_monthly_bill where account_id = ? and year_month = ?",
                                        new String[]{accountId, yearMonth},
                                        "Delete monthly bill to use bill info from server side");
                            }
                        } catch (Exception ex) {
                            CommonUtils.reportException(appContext, "clean local monthly bill before insert", ex);
                        }
                    }

                    // No idColumn is given, so bill_id is inserted as an ordinary column and no
                    // srv_id is written. Listed fields missing from a bill are inserted as null.
                    insertRecords("t_monthly_bill", bills, null, "bill_id", "account_id", "bank_name",
                            "year_month", "pay_date", "cycle_from", "cycle_to", "cur_new_balance",
                            "cur_min_payment", "cur_bill_amount", "cur_adjustment", "cur_interest", "ccy",
                            "cur_new_balance_fe", "cur_min_payment_fe", "last_balance", "last_payment",
                            "credit_total", "credit_new", "credit_adjusted", "credit_award", "credit_used",
                            "card_status", "cashQuota", "milesQuota", "curPaid", "arguments", "quota",
                            "ccy", "cur_new_balance_fe", "cur_min_payment_fe");
                }
            }
        }

        if (!json.isNull("budget")) {
            JSONArray budgetArray = json.getJSONArray("budget");
            int budgetCount = budgetArray.length();
            for (int index = 0; index < budgetCount; ++index) {
                // Each budget entry sets the target amount for one category group through
                // BookingRepository2.updateBudgetItem.
                JSONObject budget = budgetArray.getJSONObject(index);
                SummaryItem item = new SummaryItem();
                item.label = budget.getString("category_group");
                item.amount = budget.getDouble("target_amount");
                BookingRepository2.updateBudgetItem(appContext, getDatabase(), item);
            }
        }

        if (!json.isNull("serverDate")) {
            // Stores the server's date and stamps modified_date with the local DATETIME().
            // syncData reads this modified_date as the cutoff for the next upload.
            String serverDate = json.getString("serverDate");
            DatabaseHelper.execSql(appContext, "UPDATE t_data SET modified_date=DATETIME(), server_date=?",
                    new Object[]{serverDate}, "saveDate");
        }
    }

    /**
     * Applies one table's records from the server reply, grouped by status. ALLOCATE_ID pairs a
     * local id with the server's newId, UPDATE and NEW carry full rows, and DEL names a row to
     * soft-delete. The groups run in the order id allocation, updates, deletes, inserts. Accounts
     * also update t_creditcard, transfers are keyed by transfer_id, and installments and bookings
     * bring their member rows along via memberKey; a missing or null array does nothing.
     */
    private static void applyRecordChanges(JSONObject json, String arrayKey, String tableName,
                                           String idKey, String memberKey) throws JSONException {
        if (json.isNull(arrayKey)) {
            return;
        }

        JSONArray array = json.getJSONArray(arrayKey);
        if (array == null) {
            return;
        }

        int itemCount = array.length();
        // Parallel lists: the row whose local id is allocateOldIds.get(i) gets srv_id
        // allocateNewIds.get(i).
        List<Long> allocateOldIds = new ArrayList<Long>();
        List<Long> allocateNewIds = new ArrayList<Long>();
        List<Long> deleteOldIds = new ArrayList<Long>();
        List<String> deleteSrvIds = new ArrayList<String>();
        List<JSONObject> newRecords = new ArrayList<JSONObject>();
        List<JSONObject> updatedRecords = new ArrayList<JSONObject>();

        for (int index = 0; index < itemCount; ++index) {
            JSONObject record = (JSONObject) array.get(index);
            String status = record.getString("status");

            if ("ALLOCATE_ID".equals(status)) {
                allocateOldIds.add(record.getLong(idKey));
                allocateNewIds.add(record.getLong("newId"));
            } else if ("UPDATE".equals(status)) {
                updatedRecords.add(record);
            } else if ("NEW".equals(status)) {
                newRecords.add(record);
            } else if ("DEL".equals(status)) {
                String srvId = record.getString(idKey);
                // 36-character ids are UUID strings rather than numeric ids
                if (!CommonUtils.isBlank(srvId) && srvId.length() == 36) {
                    deleteSrvIds.add(srvId);
                } else {
                    deleteOldIds.add(record.getLong(idKey));
                }
            }

            // Every record counts, including one whose status matches none of the four cases and
            // is otherwise ignored.
            ++syncedCount;
        }

        if (allocateOldIds.size() > 0) {
            updateServerIds(tableName, idKey, allocateOldIds, allocateNewIds);
            // Credit card rows share the account's account_id, so the same id mapping is applied
            // to t_creditcard.
            if (tableName.equals("t_account")) {
                updateServerIds("t_creditcard", idKey, allocateOldIds, allocateNewIds);
            }
        }

        if (updatedRecords.size() > 0) {
            if (tableName.equals("t_account")) {
                // For accounts only the listed keys are written. Because status and newId are
                // always excluded and account_id is the match key, in practice these are the name,
                // term and category fields, plus srv_id when present.
                updateRecords(updatedRecords, tableName, idKey,
                        "account_name", "account_id", "srv_id", "status", "newId",
                        "term_date", "term_amount", "account_category");

                // Records with a card_name also carry credit card fields and update t_creditcard,
                // again matched by srv_id.
                ArrayList<JSONObject> creditCardUpdates = new ArrayList<JSONObject>();
                for (JSONObject record : updatedRecords) {
                    if (!record.isNull("card_name")) {
                        creditCardUpdates.add(record);
                    }
                }
                if (creditCardUpdates.size() > 0) {
                    updateRecords(creditCardUpdates, "t_creditcard", idKey,
                            "account_id", "srv_id", "annual_fee_date", "ccy", "bank_name", "expired",
                            "quota", "term_end_amt", "pay_day", "term_end", "bill_day", "open_card_date",
                            "bill_day_fee_flag", "card_no", "logo_id", "card_name", "remind_days",
                            "init_amt", "source", "card_type", "immunity_time", "immunity_amt", "comment",
                            "last_paid_year_month", "last_paid_amount", "paid_status");
                }
            } else if (tableName.equals("t_transfer")) {
                // Transfers are matched on their transfer_id column rather than srv_id, with the
                // listed columns written.
                updateRecordsByKey(updatedRecords, tableName, "transfer_id",
                        "from_account_id", "to_account_id", "date", "amount", "ref_from_id",
                        "ref_to_id", "source", "comments");
            } else {
                // The returned server ids of the updated installments or bookings tell
                // deleteServerMembers whose member rows to replace.
                List<String> updatedIds = updateRecords(updatedRecords, tableName, idKey);
                if (memberKey != null) {
                    if (memberKey.equals("installmentmember")) {
                        deleteServerMembers(json, memberKey, "t_installment_member", "installment_id", updatedIds);
                    } else if (memberKey.equals("bookingmember")) {
                        deleteServerMembers(json, memberKey, "t_booking_member", "booking_id", updatedIds);
                    }
                }
            }
        }

        if (deleteOldIds.size() > 0) {
            markDeletedByIds(tableName, deleteOldIds);
            if (tableName.equals("t_account")) {
                markDeletedByIds("t_creditcard", deleteOldIds);
            }
        }

        // String ids are acted on only for t_transfer, where they are matched against transfer_id.
        if (deleteSrvIds.size() > 0 && tableName.equals("t_transfer")) {
            markDeletedByStrIds("t_transfer", deleteSrvIds, "transfer_id");
        }

        if (newRecords.size() <= 0) {
            return;
        }

        if (tableName.equals("t_account")) {
            // New accounts are inserted first. The returned server ids are then mapped to the
            // freshly assigned local account_ids so card records can point at them.
            List<String> srvIds = insertRecords(tableName, newRecords, idKey,
                    "account_name", "account_id", "status", "newId", "term_date", "term_amount", "account_category");
            Hashtable<String, String> idMap = queryLocalIdsBySrvIds("t_account", "account_id", srvIds);

            ArrayList<JSONObject> creditCardRecords = new ArrayList<JSONObject>();
            for (JSONObject record : newRecords) {
                if (!record.isNull("card_name")) {
                    // put mutates the record objects in newRecords. An account id not found in the
                    // map becomes a removed key and is inserted as null.
                    record.put("account_id", idMap.get(record.getString("account_id")));
                    creditCardRecords.add(record);
                }
            }

            if (creditCardRecords.size() > 0) {
                insertRecords("t_creditcard", creditCardRecords, null,
                        "account_id", "srv_id", "annual_fee_date", "ccy", "bank_name", "expired",
                        "quota", "term_end_amt", "pay_day", "term_end", "bill_day", "open_card_date",
                        "bill_day_fee_flag", "card_no", "logo_id", "card_name", "remind_days",
                        "init_amt", "source", "card_type", "immunity_time", "immunity_amt", "comment",
                        "last_paid_year_month", "last_paid_amount", "paid_status");

                // Copies srv_id from the owning account into every t_creditcard row whose account
                // exists, not only into the rows just inserted.
                DatabaseHelper.execSql(appContext,
                        "update t_creditcard set srv_id=(select t_account.srv_id FROM t_account where t_account.account_id=t_creditcard.account_id limit 1) where exists(select * from t_account where t_account.account_id=t_creditcard.account_id);",
                        null, "add srv_id in t_creditcard");
            }
            return;
        }

        if (tableName.equals("t_transfer")) {
            // With idColumn null, transfer_id is stored as a plain column and nothing is collected
            // for member rows.
            insertRecords(tableName, newRecords, null,
                    "transfer_id", "from_account_id", "to_account_id", "date", "amount",
                    "ref_from_id", "ref_to_id", "source", "comments");
            return;
        }

        // With no column list, every key of the first record is inserted. The returned server ids
        // decide which member rows insertServerMembers attaches.
        List<String> newSrvIds = insertRecords(tableName, newRecords, idKey, new String[0]);
        if (memberKey != null) {
            if (memberKey.equals("installmentmember")) {
                insertServerMembers(json, memberKey, "t_installment_member", "installment_id", newSrvIds);
            } else if (memberKey.equals("bookingmember")) {
                insertServerMembers(json, memberKey, "t_booking_member", "booking_id", newSrvIds);
            }
        }
    }

    /**
     * Inserts the NEW member rows whose parent is among the parents just inserted, rewriting each
     * member's parent reference from the server id to the local id. Members whose parent is not in
     * parentSrvIds, or whose status is not NEW, are skipped. Their member_id values are names,
     * which insertRecords resolves because the target table is one of the member tables.
     */
    private static void insertServerMembers(JSONObject json, String arrayKey, String tableName, String parentIdKey, List<String> parentSrvIds) throws JSONException {
        if (json.isNull(arrayKey)) {
            return;
        }

        JSONArray memberArray = json.getJSONArray(arrayKey);
        int memberCount = memberArray.length();
        if (memberCount == 0) {
            return;
        }

        // Only the two member tables are passed in by callers, so parentTable is always one of the
        // two parent tables here.
        String parentTable = null;
        if ("t_booking_member".equals(tableName)) {
            parentTable = "t_booking";
        } else if ("t_installment_member".equals(tableName)) {
            parentTable = "t_installment";
        }

        Hashtable<String, String> parentIdMap = queryLocalIdsBySrvIds(parentTable, parentIdKey, parentSrvIds);
        List<JSONObject> newMembers = new ArrayList<JSONObject>();

        for (int index = 0; index < memberCount; ++index) {
            JSONObject member = memberArray.getJSONObject(index);
            if ("NEW".equals(member.getString("status"))) {
                String localParentId = parentIdMap.get(member.getString(parentIdKey));
                if (!CommonUtils.isBlank(localParentId)) {
                    member.put(parentIdKey, localParentId);
                    newMembers.add(member);
                }
            }
        }

        if (newMembers.size() > 0) {
            insertRecords(tableName, newMembers, null, new String[0]);
        }
    }

    // True when a column list is given and the column is not in it
    private static boolean isColumnSynced(String[] columns, String columnName) {
        // An empty or null list keeps every column. Example: with columns {"a","b"}, name "a"
        // returns false and is kept, while "c" returns true and is skipped.
        if (columns != null && columns.length != 0) {
            for (String column : columns) {
                if (columnName.equals(column)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Inserts a ClientPrepared row into t_sync_trans with Clock.lastTick bound as user_id. It
     * returns the rowid, read back with last_insert_rowid on the same connection right after the
     * insert.
     */
    private static int insertSyncTransaction() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            db.execSQL("INSERT INTO t_sync_trans (user_id, sync_status,created_date) VALUES(?,'ClientPrepared',DATETIME())",
                    new Object[]{Clock.lastTick});
            cursor = db.rawQuery("SELECT last_insert_rowid()", null);
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads the stored server date of the last sync. It works outside a sync because it opens its
     * own database handle from the given context and never touches the static fields. It returns
     * null when no row passes the date filter or on any query or parse error, which is reported.
     */
    public static Date getLastSyncDate(Context context) {
        Date result = null;
        Cursor cursor = null;

        try {
            cursor = DatabaseHelper.getInstance(context).getWritableDatabase()
                    .rawQuery("SELECT server_date serverDate FROM t_data WHERE server_date > '2011-01-01'", null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                result = CommonUtils.parseDateTime(cursor.getString(0));
            }
        } catch (Exception ex) {
            CommonUtils.reportException(context, "getlastsyncdate", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Runs the same per-row UPDATE as updateRecords, except that the row is matched on keyColumn
     * itself instead of srv_id, and keyColumn supplies the returned values. Failures are reported
     * per row, and because the key is added before execution, a failed row is still listed.
     */
    private static List<String> updateRecordsByKey(List<JSONObject> rows, String tableName, String keyColumn, String... columns) {
        List<String> updatedKeys = new ArrayList<String>();
        StringBuilder sql = new StringBuilder();
        SQLiteDatabase db = getDatabase();
        int rowCount = rows.size();

        for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
            try {
                sql.append("UPDATE ").append(tableName).append(" SET ");
                JSONObject row = rows.get(rowIndex);
                Iterator<String> iterator = row.keys();
                boolean first = true;

                while (iterator.hasNext()) {
                    String name = iterator.next();

                    if (isExcludedColumn(name, tableName) || keyColumn.equals(name) || isColumnSynced(columns, name)) {
                        continue;
                    }

                    if (first) {
                        first = false;
                    } else {
                        sql.append(", ");
                    }

                    sql.append(quoteIdentifier(name));
                    if (row.isNull(name)) {
                        sql.append("=null");
                        continue;
                    }

                    String rawValue = row.getString(name);
                    if ("t_booking".equals(tableName)
                            || "t_booking_member".equals(tableName)
                            || "t_installment".equals(tableName)
                            || "t_installment_member".equals(tableName)
                            || "t_transfer".equals(tableName)) {
                        rawValue = String.valueOf(resolveForeignId(name, rawValue));
                    }

                    rawValue = rawValue.replace("'", "''");
                    sql.append("='").append(rawValue).append("' ");
                }

                String keyValue = row.getString(keyColumn);
                updatedKeys.add(keyValue);
                sql.append(", is_deleted=0, modified_date=DATETIME() WHERE ").append(keyColumn).append("='").append(keyValue.replace("'", "''")).append("';");
                db.execSQL(sql.toString());
            } catch (Exception ex) {
                CommonUtils.reportException(appContext, "data sync updateRecords", ex);
            } finally {
                sql.setLength(0);
            }
        }

        return updatedKeys;
    }

    /**
     * Replaces the member rows of updated parents. Every member in the reply whose parent server
     * id maps to a local parent adds that local id to one DELETE, then the NEW members among them
     * are reinserted with the local parent id. Members whose parent is not in parentSrvIds are
     * ignored.
     */
    private static void deleteServerMembers(JSONObject json, String arrayKey, String tableName, String parentIdKey, List<String> parentSrvIds) throws JSONException {
        if (json.isNull(arrayKey)) {
            return;
        }

        JSONArray memberArray = json.getJSONArray(arrayKey);
        int memberCount = memberArray.length();
        if (memberCount == 0) {
            return;
        }

        String parentTable = null;
        if ("t_booking_member".equals(tableName)) {
            parentTable = "t_booking";
        } else if ("t_installment_member".equals(tableName)) {
            parentTable = "t_installment";
        }

        Hashtable<String, String> parentIdMap = queryLocalIdsBySrvIds(parentTable, parentIdKey, parentSrvIds);
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM ").append(tableName).append(" WHERE ").append(parentIdKey).append(" IN (");
        boolean first = true;
        List<Object> args = new ArrayList<Object>();
        List<JSONObject> newMembers = new ArrayList<JSONObject>();

        for (int index = 0; index < memberCount; ++index) {
            JSONObject member = memberArray.getJSONObject(index);
            String srvParentId = member.getString(parentIdKey);
            String localParentId = parentIdMap.get(srvParentId);

            if (CommonUtils.isBlank(localParentId)) {
                continue;
            }

            if (first) {
                first = false;
            } else {
                sql.append(",");
            }

            sql.append("?");
            args.add(localParentId);
            if ("NEW".equals(member.getString("status"))) {
                member.put(parentIdKey, localParentId);
                newMembers.add(member);
            }
        }

        sql.append(");");
        // When no parent matched, args is empty and null is passed as the argument array.
        DatabaseHelper.execSql(appContext, sql.toString(), args.isEmpty() ? null : args.toArray(), "updateServerMemberData");
        if (newMembers.size() > 0) {
            insertRecords(tableName, newMembers, null, new String[0]);
        }
    }

    /**
     * Wraps a JSON key in double quotes as an SQL identifier, doubling any embedded double quotes.
     * Example: a"b becomes "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Names never written as columns: status and newId are sync protocol fields on every table,
     * member_id is skipped on booking and installment rows, and target_amount is skipped on
     * category rows.
     */
    private static boolean isExcludedColumn(String columnName, String tableName) {
        return "status".equals(columnName)
                || "newId".equals(columnName)
                || ("member_id".equals(columnName) && ("t_booking".equals(tableName) || "t_installment".equals(tableName)))
                || ("target_amount".equals(columnName) && "t_booking_category".equals(tableName));
    }
}
