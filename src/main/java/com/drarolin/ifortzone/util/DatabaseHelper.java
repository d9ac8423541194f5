/*
 * Keeps one shared read-write SQLite connection, builds and seeds the schema, migrates older files
 * step by step, and wraps raw SQL in static helpers that return strings, numbers, dates or maps.
 * ensureOpen constructs the helper when needed; the constructor opens the file through the
 * overridden getWritableDatabase, which stores the connection in the static database field, and
 * SQLiteOpenHelper calls onCreate or onUpgrade as the file's version requires. onCreate and
 * dropAllTables both rebuild through createTables, which runs table DDL, seed rows and the
 * whitelist script in that order. queryRows and queryMap read the static field without opening it,
 * so an earlier call must have done so.
 */
package com.drarolin.ifortzone.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.billing.UserAccountService;
import com.drarolin.ifortzone.billing.UserQuery;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private, so the only ways to get an instance are ensureOpen and getInstance.
 * State lives in two static fields rather than in each object, and a new helper replaces the old
 * one whenever the shared connection is missing or closed.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper opens a file with this name in the app's database directory. The fallback
     * open inside the two get*Database overrides builds its own absolute path from the same name.
     */
    private static final String DATABASE_NAME = "ifortzone";

    /**
     * This is the schema version recorded in the file. When a file carries a lower number,
     * SQLiteOpenHelper calls onUpgrade with that number as oldVersion, while a new file runs only
     * onCreate. Raising this value therefore needs both a new oldVersion < 14 style block in
     * onUpgrade and the matching DDL in createTables. Without both, fresh installs and upgraded
     * installs end up with different schemas.
     */
    private static final int DATABASE_VERSION = 13;

    /**
     * Every helper in this class uses this one connection. Only the two get*Database overrides
     * assign it, and it stays null until the first ensureOpen. getDatabase, queryRows and queryMap
     * read it as it stands, without reopening it.
     */
    private static SQLiteDatabase database;

    /**
     * This is the current helper object. ensureOpen replaces it whenever it or the connection is
     * missing or closed, so a reference kept from an earlier getInstance call can differ from the
     * one held here.
     */
    private static DatabaseHelper instance;

    /**
     * Returns the shared connection without opening it. The result is null before any ensureOpen
     * call, and it still refers to the old connection object if that connection was closed
     * elsewhere.
     */
    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Runs ensureOpen first, so the helper returned is the one whose constructor opened the
     * current connection. It is never a stale helper whose connection has since been closed.
     */
    public static DatabaseHelper getInstance(Context context) {
        ensureOpen(context);
        return instance;
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no rows. It
     * opens the connection if needed and passes args to rawQuery as bind values for the ?
     * placeholders. args must therefore match the placeholder count, or be null when the SQL has
     * none. queryDouble, queryInt and queryDate are all built on this method.
     */
    public static String queryString(Context context, String sql, String[] args) {
        // cursor starts as null so the finally block can tell whether rawQuery ever produced a
        // cursor to close.
        Cursor cursor = null;
        String result = null;
        try {
            ensureOpen(context);
            // getWritableDatabase here is the override below, so it returns the shared static
            // connection and reopens it only if it is closed.
            cursor = instance.getWritableDatabase().rawQuery(sql, args);
            // On an empty result moveToFirst returns false and isAfterLast reports true, so result
            // stays null. When there are rows, the cursor sits on the first one.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                // Only column 0 is read, whatever else the query selects, and a numeric value
                // comes back in text form that queryDouble and queryInt parse later.
                result = cursor.getString(0);
            }
        } finally {
            // cursor is still null when ensureOpen or rawQuery threw, so the close is guarded. The
            // exception itself is not caught and reaches the caller after finally runs.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Reads every row into a list of maps from column label to text, in the order the query
     * returns them. Unlike queryString it uses the static database field directly and does not
     * call ensureOpen. It therefore needs a connection already opened by an earlier call; with a
     * null field the rawQuery call throws NullPointerException. An empty result gives an empty
     * list, never null.
     */
    public static List<Map<String, String>> queryRows(String sql, String[] args) {
        // An ArrayList keeps the result's row order, so an ORDER BY in sql carries through to the
        // list.
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            cursor.moveToFirst();
            // The loop starts on the row that moveToFirst chose. For zero rows isAfterLast is true
            // at once, and no map is added.
            while (!cursor.isAfterLast()) {
                // Labels are taken as the result reports them, so an alias such as SELECT amount
                // AS a yields the key "a". If two result columns share a label, as in a join that
                // selects user_id from two tables, only one map entry survives for that label.
                String[] columns = cursor.getColumnNames();
                // Each row gets its own HashMap, so callers can change one row's map without
                // affecting the others. Key order within a row is not the column order.
                Map<String, String> row = new HashMap<String, String>();
                for (String column : columns) {
                    // CommonUtils.getColumnString turns each value into text, so every value in
                    // the map is a String whatever its SQL type. Callers parse numbers themselves.
                    row.put(column, CommonUtils.getColumnString(cursor, column));
                }
                result.add(row);

                // Advancing comes after the row has been stored; without moveToNext the loop would
                // never reach isAfterLast and would repeat the first row.
                cursor.moveToNext();
            }
        } finally {
            // Closing here also covers an exception thrown halfway through the rows. In that case
            // the rows collected so far are discarded along with the exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Builds a map from a query whose result has columns labelled key and value, for example
     * SELECT key, value FROM t_cache. It takes no bind arguments and uses the static connection
     * without opening it. When two rows share a key, the later row's value replaces the earlier
     * one, so without an ORDER BY the value that survives depends on SQLite's row order.
     */
    public static Map<String, String> queryMap(String sql) {
        Cursor cursor = null;
        Map<String, String> result = new HashMap<String, String>();
        try {
            // Because null is passed as the selection args, any filter values must be written into
            // sql itself.
            cursor = database.rawQuery(sql, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Both lookups go by label, so a query whose columns are named differently needs
                // the aliases AS key and AS value. Every other column in the result is ignored.
                result.put(CommonUtils.getColumnString(cursor, "key"),
                        CommonUtils.getColumnString(cursor, "value"));

                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Runs one statement that returns no rows, binding params to ? placeholders when params is
     * non-null. Any exception is caught and passed to CommonUtils.reportException, including one
     * raised while opening the connection. Callers therefore get no return value or exception that
     * tells them the statement failed.
     */
    public static void execSql(Context context, String sql, Object[] params, String processName) {
        try {
            // A null params array selects the execSQL overload without bind arguments. That form
            // needs the SQL to contain no ? placeholders, because there is nothing to bind them
            // to.
            if (params != null) {
                ensureOpen(context);
                // Both branches call ensureOpen right before use, so a connection closed since the
                // last call is reopened before the statement runs.
                instance.getWritableDatabase().execSQL(sql, params);
            } else {
                ensureOpen(context);
                instance.getWritableDatabase().execSQL(sql);
            }
        } catch (Exception e) {
            // The report message is processName followed directly by the SQL, with no separator.
            // For example, processName "save" and sql "DELETE FROM t_sms" give "saveDELETE FROM
            // t_sms".
            CommonUtils.reportException(context, processName + sql, e);
        }
    }

    /**
     * Starts a transaction by sending a plain BEGIN statement on the given connection. It must be
     * paired with commitTransaction or rollbackTransaction on the same connection. A null
     * connection is ignored, and no exception is raised for it.
     */
    public static void beginTransaction(SQLiteDatabase db) {
        if (db != null) {
            // SQLite does not nest BEGIN, so calling this while a transaction is already open on
            // the connection makes execSQL throw. That exception is not caught here.
            db.execSQL("BEGIN");
        }
    }

    // Runs each statement on its own; a failing one is reported and the rest still run.
    private static void executeAll(SQLiteDatabase db, String message, String... statements) {
        // The statements are walked by index in array order. The order matters because later
        // statements can depend on earlier ones, such as an ALTER TABLE that adds a column which a
        // following INSERT names.
        int i = 0;

        while (i < statements.length) {
            try {
                // execSQL runs a single statement, so each array element must hold exactly one. A
                // trailing semicolon, as on some of the CREATE strings, is accepted.
                db.execSQL(statements[i]);
            } catch (Exception e) {
                // The report uses a null Context and the caller's message. For example, an ALTER
                // TABLE ADD for a column that already exists fails here, is reported under "error
                // when upgrade", and the loop moves on to the next index.
                CommonUtils.reportException(null, message, e);
            }
            ++i;
        }
    }

    /**
     * Reads the first column of the first row through queryString and parses it as a double,
     * rounded by CommonUtils.roundToTwoDecimals. No row, or text that
     * CommonUtils.isBlankOrNullLiteral treats as blank, gives 0.0, so a zero total and a missing
     * row look the same. Text that is not a number makes Double.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    public static double queryDouble(Context context, String sql, String[] args) {
        String result = queryString(context, sql, args);
        // 0 is the default returned whenever the check below rejects the text.
        double number = 0D;
        if (!CommonUtils.isBlankOrNullLiteral(result)) {
            number = CommonUtils.roundToTwoDecimals(Double.valueOf(result));
        }
        return number;
    }

    /**
     * Creates a new helper, whose constructor opens the file, when there is no helper yet, no
     * connection yet, or the connection has been closed. Otherwise it does nothing. The old helper
     * object is simply replaced, without being closed.
     */
    public static void ensureOpen(Context context) {
        // Checking isOpen as well as null means a connection closed elsewhere is replaced here
        // rather than handed to rawQuery or execSQL.
        if (instance == null || database == null || !database.isOpen()) {
            instance = new DatabaseHelper(context);
        }
    }

    /**
     * Ends the transaction begun by beginTransaction with a plain COMMIT. On a connection with no
     * open transaction, execSQL throws. A null connection is ignored.
     */
    public static void commitTransaction(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL("COMMIT");
        }
    }

    /**
     * Parses the first column of the first row with Integer.valueOf, returning 0 for no row or
     * text treated as blank. Integer.valueOf accepts only whole-number text in int range, so a
     * value like "2.5", "3.0" or one above 2147483647 throws NumberFormatException. Queries used
     * with this helper must yield integer text, as COUNT(*) does.
     */
    public static int queryInt(Context context, String sql, String[] args) {
        String result = queryString(context, sql, args);
        int number = 0;
        if (!CommonUtils.isBlankOrNullLiteral(result)) {
            number = Integer.valueOf(result);
        }
        return number;
    }

    /**
     * Resets the local store in several steps. It clears the PreferenceStore, then drops every app
     * table and recreates and reseeds them through createTables, and then commits. After the
     * commit it calls UserAccountService.clearSessionKey and the two UserQuery clear methods, and
     * finally BookingRepository2.reload with the context.
     */
    public static void dropAllTables(Context context) {
        // Preferences are cleared before any SQL runs, so they are gone even if the table work
        // that follows throws.
        new PreferenceStore(context).clearAll();
        ensureOpen(context);
        // The connection is fetched after ensureOpen, so the BEGIN, drops, creates and COMMIT all
        // go to the shared connection and not to a closed one.
        SQLiteDatabase db = instance.getWritableDatabase();
        // The drops and the rebuild run inside one raw BEGIN/COMMIT pair on that connection.
        beginTransaction(db);

        // Every table that createTables makes is listed here, so the rebuild starts from scratch
        // and the seed INSERTs with fixed ids do not meet old rows. SQLite table names are
        // case-insensitive, so 'T_BANK_SMS' drops the table created as t_bank_sms. Indexes go away
        // with their tables and are recreated by createTables.
        executeAll(db, "error when drop db", "DROP TABLE IF EXISTS 't_account'",
                "DROP TABLE IF EXISTS 't_booking'", "DROP TABLE IF EXISTS 't_booking_category'",
                "DROP TABLE IF EXISTS 't_booking_class'", "DROP TABLE IF EXISTS 't_booking_member'",
                "DROP TABLE IF EXISTS 't_budget_plan'", "DROP TABLE IF EXISTS 't_commercial'",
                "DROP TABLE IF EXISTS 't_installment'",
                "DROP TABLE IF EXISTS 't_installment_member'", "DROP TABLE IF EXISTS 't_member'",
                "DROP TABLE IF EXISTS 't_sync_trans'", "DROP TABLE IF EXISTS 't_user'",
                "DROP TABLE IF EXISTS 't_user_oauth'", "DROP TABLE IF EXISTS 't_user_profile'",
                "DROP TABLE IF EXISTS 't_message'", "DROP TABLE IF EXISTS 't_data'",
                "DROP TABLE IF EXISTS 't_creditcard'", "DROP TABLE IF EXISTS 't_sms'",
                "DROP TABLE IF EXISTS 't_monthly_bill'", "DROP TABLE IF EXISTS 't_transfer'",
                "DROP TABLE IF EXISTS 't_cache'", "DROP TABLE IF EXISTS 't_msg'",
                "DROP TABLE IF EXISTS 't_msg_comment'",
                "DROP TABLE IF EXISTS 'TBL_WHITELIST'", "DROP TABLE IF EXISTS 'T_BANK_SMS'");
        // This is the same routine onCreate uses, so a reset database gets the same tables, seed
        // rows and whitelist as a freshly installed one.
        createTables(db);

        // executeAll catches each statement's exception, so COMMIT is reached even if some drops
        // or creates failed. Those failures appear only in the reports.
        commitTransaction(db);
        // These calls run after the commit, so these classes are reset and BookingRepository2 is
        // reloaded only once the rebuilt tables are committed.
        UserAccountService.clearSessionKey();
        UserQuery.clearDigestCache();
        UserQuery.clearOAuthCache();
        BookingRepository2.reload(context);
    }

    /**
     * Undoes the transaction begun by beginTransaction with a plain ROLLBACK. As with COMMIT,
     * execSQL throws if no transaction is open, and a null connection is ignored.
     */
    public static void rollbackTransaction(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL("ROLLBACK");
        }
    }

    /**
     * Reads date-time text from the first column and parses it with CommonUtils.parseDateTime. A
     * parse failure is reported and then treated like a missing value. In both cases the method
     * returns whatever parseDateTime(null) gives, or null if that call throws as well.
     */
    public static Date queryDate(Context context, String sql, String[] args) {
        String result = queryString(context, sql, args);
        Date date = null;
        // The same blank check as queryDouble and queryInt decides whether there is anything to
        // parse. When there is no row, queryString returns null, so execution goes straight to the
        // fallback.
        if (!CommonUtils.isBlankOrNullLiteral(result)) {
            try {
                // Returning from inside the try skips the fallback only when parsing succeeds. A
                // thrown exception falls through to the report and then to the fallback.
                return CommonUtils.parseDateTime(result);
            } catch (Exception e) {
                // Both failure paths report under the same message, "getDateTime", with the
                // caller's context.
                CommonUtils.reportException(context, "getDateTime", e);
            }
        }

        // no usable value: fall back to what the parser gives for null
        try {
            date = CommonUtils.parseDateTime(null);
        } catch (Exception e) {
            CommonUtils.reportException(context, "getDateTime", e);
        }
        // date is still null here only if parseDateTime(null) threw.
        return date;
    }

    /**
     * Builds the full current schema on db and fills it with starting data. It runs three batches
     * through executeAll in a fixed order: table and index DDL, then seed rows that write into
     * those tables, then whitelistSql. onCreate uses it for a new file and dropAllTables uses it
     * for a reset, so it has to describe the newest schema that onUpgrade reaches.
     */
    private static void createTables(SQLiteDatabase db) {
        // Every CREATE uses IF NOT EXISTS, so running this list against tables that already exist
        // leaves them and their rows untouched. SQLite does not enforce lengths such as
        // VARCHAR(50). Quoted defaults such as DEFAULT '0' are stored as the integer 0 in INTEGER
        // columns through type affinity. Each CREATE INDEX comes after the table it indexes; an
        // index listed before its table would fail and only be reported.
        String[] sqls = new String[]{

                "CREATE  TABLE IF NOT EXISTS 't_account' (" + "  'user_id' INTEGER, "
                        + "'account_id' INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "'srv_id' INTEGER, 'account_name' VARCHAR(50), 'is_favorite' INTEGER DEFAULT '0', "
                        + "'account_group_id' INTEGER, 'currency' CHAR(3) DEFAULT 'CNY', 'total_asset' DOUBLE DEFAULT '0', 'account_category' VARCHAR(20), "
                        + "'account_no' VARCHAR(50), 'account_pwd' VARCHAR(255), 'owner_name' VARCHAR(20), 'comments' VARCHAR(255), "
                        + "'term_date' TEXT, 'term_amount' REAL, "
                        + "'is_deleted' INTEGER DEFAULT '0', 'is_hidden' INTEGER DEFAULT '0', 'is_expired' INTEGER DEFAULT '0', 'is_cancelled' INTEGER DEFAULT '0', "
                        + "'created_date' DATETIME DEFAULT '2012-01-01', " + " 'modified_date' DATETIME "
                        + " DEFAULT '2012-01-01')",

                "CREATE  TABLE IF NOT EXISTS 't_booking' (" + "  'user_id' INTEGER, "
                        + "'booking_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'srv_id' INTEGER, "
                        + "'account_id' INTEGER, 'date' DATE, 'amount' FLOAT, 'category_id' INTEGER, "
                        + "'class_id' INTEGER, 'commercial_id' INTEGER, 'item_name' VARCHAR(50), 'comments' "
                        + "VARCHAR(200), 'is_adjustment' INTEGER DEFAULT '0', 'is_deleted' INTEGER DEFAULT '0', "
                        + "'is_reimburse' INTEGER, 'reimbursed_booking_id' INTEGER, 'is_income' INTEGER DEFAULT '0', "
                        + "'installment_id' INTEGER, 'effective_date' DATETIME, 'source' VARCHAR, 'ccy' VARCHAR, 'amt_fe' REAL,"
                        + "'created_date' DATETIME, 'modified_date' DATETIME)",

                "CREATE  TABLE IF NOT EXISTS 't_booking_category' (" + "  'user_id' INTEGER, "
                        + "'category_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'srv_id' INTEGER, "
                        + "'category_group' VARCHAR(50), 'category_name' VARCHAR(50), 'is_favorite' INTEGER DEFAULT '0', "
                        + "'is_income' INTEGER DEFAULT '0', 'is_deleted' INTEGER DEFAULT '0', 'is_hidden' INTEGER DEFAULT '0', "
                        + "'counter' INT(11) DEFAULT '0', " + "'comments' VARCHAR(255), "
                        + "'created_date' DATETIME DEFAULT '2012-01-01', "
                        + "'modified_date' DATETIME DEFAULT '2012-01-01')",

                "CREATE  TABLE IF NOT EXISTS 't_booking_class' (" + "  'user_id' INTEGER, "
                        + "'class_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'srv_id' INTEGER, "
                        + "'class_name' VARCHAR(20), 'is_favorite' INTEGER DEFAULT '0', "
                        + "'is_deleted' INTEGER DEFAULT '0', "
                        + "'created_date' DATETIME DEFAULT '2012-01-01', "
                        + "'modified_date' DATETIME DEFAULT '2012-01-01')",

                "CREATE  TABLE IF NOT EXISTS 't_booking_member' (" + "  'user_id' INTEGER, "
                        + "'booking_id' INTEGER, 'member_id' INTEGER, 'member_name' VARCHAR(20), 'amount' FLOAT DEFAULT '0', "
                        + "'is_deleted' INTEGER DEFAULT '0', "
                        + "'created_date' DATETIME, " + "'modified_date' DATETIME)",

                "CREATE  TABLE IF NOT EXISTS 't_budget_plan' (" + "  'user_id' INTEGER, "
                        + "'budget_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'budget_plan_name' VARCHAR(50), "
                        + "'currency' CHAR(3) DEFAULT 'CNY', 'class_id' INTEGER, 'category_group' VARCHAR(50), "
                        + "'target_amount' DOUBLE, 'target_year' SMALLINT(4), 'target_quarter' INTEGER, 'target_month' INTEGER, "
                        + "'start_date' DATE, 'end_date' DATE, 'comments' VARCHAR(255), 'is_deleted' INTEGER DEFAULT '0', "
                        + "'created_date' DATETIME, " + "'modified_date' DATETIME )",

                "CREATE  TABLE IF NOT EXISTS 't_commercial' (" + "  'user_id' INTEGER, "
                        + "'commercial_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'srv_id' INTEGER, 'commercial_name' VARCHAR(50), "
                        + "'is_favorite' INTEGER DEFAULT '0', 'is_deleted' INTEGER DEFAULT '0', "
                        + "'created_date' DATETIME DEFAULT '2012-01-01', "
                        + "'modified_date' DATETIME DEFAULT '2012-01-01')",

                "CREATE  TABLE IF NOT EXISTS 't_installment' (" + "  'user_id' INTEGER, "
                        + "'installment_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'srv_id' INTEGER, 'installment_name' VARCHAR(50), "
                        + "'account_id' INTEGER, 'category_id' INTEGER, 'class_id' INTEGER, "
                        + "'commercial_id' INTEGER, 'amount' DOUBLE, 'start_date' DATE, 'end_date' DATE, "
                        + "'repeat_frequency' INTEGER DEFAULT '1', 'repeat_type' CHAR(1) DEFAULT 'M',"
                        + " 'happen_day' INTEGER, " + "'is_reimburse' INTEGER, "
                        + "'is_income' INTEGER DEFAULT '0', "
                        + "'comments' TEXT, 'is_deleted' INTEGER DEFAULT '0', 'created_date' DATETIME, "
                        + "'modified_date' DATETIME )",

                "CREATE  TABLE IF NOT EXISTS 't_installment_member' (" + "  'user_id' INTEGER, "
                        + "'installment_id' INTEGER, 'member_id' INTEGER, 'member_name' VARCHAR(50), 'amount' DOUBLE, "
                        + "'is_deleted' INTEGER, " + "'created_date' DATETIME, " + "'modified_date' DATETIME)",

                "CREATE  TABLE IF NOT EXISTS 't_member' (" + "  'user_id' INTEGER, "
                        + "'member_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'srv_id' INTEGER, 'member_name' VARCHAR(20), "
                        + "'is_favorite' INTEGER DEFAULT '0', 'is_deleted' INTEGER DEFAULT '0', "
                        + "'created_date' DATETIME DEFAULT '2012-01-01', "
                        + "'modified_date' DATETIME DEFAULT '2012-01-01')",

                "CREATE  TABLE IF NOT EXISTS 't_sync_trans' (" + "  'user_id' INTEGER, "
                        + "'srv_trans_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'trans_id' INTEGER, 'device_unique' VARCHAR(200), 'sync_status' VARCHAR(45), "
                        + "'created_date' DATETIME, " + "'modified_date' DATETIME)",

                "CREATE  TABLE IF NOT EXISTS 't_user' (" + "  'user_id' INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "'user_name' VARCHAR(100), 'pwd' VARCHAR(255), 'email' VARCHAR(100), 'display_name' VARCHAR(100), "
                        + "'last_login_date' DATETIME, " + "'created_date' DATETIME, "
                        + "'modified_date' DATETIME, 'is_deleted' INTEGER DEFAULT '0', "
                        + "'default_account_id' INTEGER, 'default_category_id' INTEGER, 'db_server_name' VARCHAR(20), "
                        + "'source' VARCHAR(50), 'external_id' VARCHAR(50), 'token' VARCHAR(45), 'token_expired_date' DATE, "
                        + "'external_info' VARCHAR(50), " + "'language' VARCHAR(5) )",

                "CREATE  TABLE IF NOT EXISTS 't_user_oauth' (" + "\t'user_id' INTEGER, "
                        + "'source' varchar(45) , 'open_id' varchar(100), 'user_name' varchar(100), 'display_name' varchar(100), 'email' varchar(100), "
                        + "'token' varchar(100), 'secret' varchar(100), 'extra_info' varchar(200), 'is_deleted' INTEGER DEFAULT '0', "
                        + "'created_date' datetime, 'modified_date' datetime) ",

                "CREATE  TABLE IF NOT EXISTS 't_user_profile' (" + "  'user_id' INTEGER, "
                        + "'occupation' VARCHAR(50), 'salary_range' SMALLINT(6), 'mobile_no' VARCHAR(20), "
                        + "'gender' INTEGER, 'birthday' DATE, 'province' VARCHAR(20), "
                        + "'city' VARCHAR(20), 'education' VARCHAR(4), 'work_status' VARCHAR(4), "
                        + "'marriage' VARCHAR(10), "
                        + "'created_date' DATETIME, 'modified_date' DATETIME, "
                        + "'last_login_date' DATETIME, "
                        + "'register_IP' VARCHAR(45), 'last_login_IP' VARCHAR(45), 'system_info' VARCHAR(50), "
                        + "'browser_info' VARCHAR(200)" + ")",

                "CREATE  TABLE IF NOT EXISTS 't_message' (" + "  'user_id' INTEGER, "
                        + "'subject' VARCHAR(50), "
                        + " 'message' VARCHAR(200), "
                        + " 'importance' INTEGER, "
                        + " 'is_html' INTEGER, "
                        + " 'type' VARCHAR(10), "
                        + " 'status' VARCHAR(10), "
                        + " 'created_date' DATETIME, 'modified_date' DATETIME)",

                "CREATE  TABLE IF NOT EXISTS 't_data' ('user_id' INTEGER , "
                        + "'created_date' VARCHAR, 'modified_date' VARCHAR, 'server_date' VARCHAR)",
                "CREATE  TABLE IF NOT EXISTS 't_cache' ('type' VARCHAR, "
                        + "'key' VARCHAR, "
                        + "'value' VARCHAR, 'created_date' DATETIME);",
                "CREATE INDEX IF NOT EXISTS  idx_cache_key ON t_cache(key);",

                "CREATE TABLE IF NOT EXISTS 't_msg' ("
                        + "'id' INTEGER PRIMARY KEY, "
                        + "'importance' INTEGER, "
                        + "'is_html' integer default 0, "
                        + "'is_global' integer default 0, "
                        + "'type' VARCHAR(50), "
                        + "'category_id' INTEGER,"
                        + "'category_name' VARCHAR(50), "
                        + "'title' VARCHAR(100), "
                        + "'content' TEXT, "
                        + "'img_thumb' VARCHAR(100), "
                        + "'img_big' VARCHAR(100), "
                        + "'is_deleted' integer default 0, "
                        + "'status' VARCHAR(50), "
                        + "'source'  VARCHAR(50), "
                        + "'created_time' DATETIME, "
                        + "'validate_time' DATETIME, "
                        + "'modified_time' DATETIME)",

                "CREATE TABLE IF NOT EXISTS 't_msg_comment' ("
                        + "'id' INTEGER PRIMARY KEY, "
                        + "'comment_id' INTEGER, "
                        + "'msg_id' INTEGER, "
                        + "'like' integer default 0, "
                        + "'content' VARCHAR(300), "
                        + "'is_deleted' BOOLEAN, "
                        + "'status' VARCHAR(20), "
                        + "'created_time' DATETIME, "
                        + "'modified_time' DATETIME)" ,

                "CREATE  TABLE IF NOT EXISTS 't_creditcard' ('user_id' INTEGER, 'account_id' INTEGER, 'srv_id' INTEGER, 'card_name' VARCHAR, 'bank_name' VARCHAR, "
                        + "'card_no' VARCHAR, 'open_card_date' VARCHAR, 'expired' VARCHAR, 'immunity_time' INTEGER, "
                        + "'immunity_amt' INTEGER, 'quota' REAL, 'pay_day' INTEGER, 'bill_day' INTEGER, 'logo_id' INTEGER, 'ccy' VARCHAR, 'remind_days' INTEGER, "
                        + "'init_amt' REAL, 'comment' VARCHAR, 'term_end_amt' REAL, 'term_end' VARCHAR, 'card_type' VARCHAR, "
                        + "'source' VARCHAR, 'annual_fee_date' DATETIME, 'bill_day_fee_flag' INTEGER DEFAULT '0', "
                        + "'last_paid_year_month' INTEGER, 'last_paid_amount' TEXT, 'paid_status' TEXT, 'is_deleted' INTEGER DEFAULT '0',"
                        + "'created_date' DATETIME, 'modified_date' DATETIME);",

                "CREATE  TABLE IF NOT EXISTS 't_sms' ('user_id' INTEGER, 'booking_id' INTEGER, 'text' VARCHAR, 'created_date' VARCHAR)",

                "CREATE  TABLE IF NOT EXISTS 't_monthly_bill' ('user_id' INTEGER, 'account_id' INTEGER, 'bank_name' TEXT, "
                        + "'bill_id' INTEGER, 'year_month' INTEGER, 'pay_date' TEXT, 'cycle_from' TEXT, 'cycle_to' TEXT, "
                        + "'cur_new_balance' REAL, 'cur_min_payment' REAL, 'cur_bill_amount' REAL, 'cur_adjustment' REAL, 'cur_interest' REAL, "
                        + "'ccy' TEXT, 'cur_new_balance_fe' REAL, 'cur_min_payment_fe' REAL, "
                        + "'last_balance' REAL, 'last_payment' REAL, 'credit_total' REAL, 'credit_new' REAL, "
                        + "'credit_adjusted' REAL, 'credit_award' REAL, 'credit_used' REAL, "
                        + "'card_status' TEXT, 'cashQuota' REAL, 'milesQuota' REAL, 'curPaid' REAL, 'arguments' REAL, 'quota' REAL, 'created_date' DATETIME, 'modified_date' DATETIME);",

                "CREATE TABLE IF NOT EXISTS 't_transfer' ('transfer_id' TEXT PRIMARY KEY, 'user_id' INTEGER, 'srv_id' INTEGER, "
                        + "'from_account_id' INTEGER,'from_account_name' INTEGER,'to_account_id' INTEGER,'to_account_name' TEXT,'date' TEXT,'amount' REAL,"
                        + "'ref_from_id' TEXT,'ref_to_id' TEXT,'source' TEXT,'comments' TEXT,"
                        + "'is_deleted' INTEGER DEFAULT '0','created_date' TEXT,'modified_date' TEXT)",

                "CREATE TABLE IF NOT EXISTS 'TBL_WHITELIST' (id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(50), address varchar(50))",

                "CREATE TABLE IF NOT EXISTS 't_bank_sms' (id INTEGER PRIMARY KEY, type VARCHAR(15), address VARCHAR(20)"
                        + ", body TEXT, bank_name VARCHAR(20), date DATETIME"
                        + ", is_deleted INTEGER DEFAULT '0')"

                , "CREATE INDEX IF NOT EXISTS  idx_monthlybill_bank_name ON t_monthly_bill(bank_name);"
                , "CREATE INDEX IF NOT EXISTS  idx_booking_date ON t_booking(date);"
                , "CREATE INDEX IF NOT EXISTS  idx_booking_category_id ON t_booking(category_id);"
                , "CREATE INDEX IF NOT EXISTS  idx_category_group ON t_booking_category(category_group);"
                , "CREATE INDEX IF NOT EXISTS  idx_booking_member_booking_id ON t_booking_member(booking_id);"
                , "CREATE INDEX IF NOT EXISTS  idx_booking_member_member_id ON t_booking_member(member_id);"
                , "CREATE INDEX IF NOT EXISTS  idx_budget_category_id ON t_budget_plan(category_group);"
                , "CREATE INDEX IF NOT EXISTS  idx_budget_class_id ON t_budget_plan(class_id);"
        };

        // Seed rows for a new or reset database. Each INSERT except t_data and t_budget_plan gives
        // explicit ids and sets srv_id equal to the local id, so the order in which UNION SELECT
        // yields rows does not change which id a row gets. The category ids are written as text
        // such as '1', which INTEGER PRIMARY KEY affinity stores as the integer 1. Accounts get
        // ids 1 to 4, classes and members 1 to 6, and the one commercial row gets id 0.
        String[] initData = new String[]{

                "INSERT INTO t_account (account_id,srv_id,account_name,account_category) "
                        + "SELECT 1,1,'现金','现金' "
                        + "UNION SELECT 2,2,'信用卡','信用卡' "
                        + "UNION SELECT 3,3,'储蓄','储蓄' "
                        + "UNION SELECT 4, 4,'网上支付','网上支付'",

                "INSERT INTO t_booking_class (class_id,srv_id,class_name) "
                        + "SELECT 1,1,'日常' "
                        + "UNION SELECT 2,2,'旅游' "
                        + "UNION SELECT 3,3,'婚嫁' "
                        + "UNION SELECT 4,4,'装修' "
                        + "UNION SELECT 5,5,'公司' "
                        + "UNION SELECT 6,6,'房产'",

                "INSERT INTO t_commercial (commercial_id, srv_id,commercial_name) "
                        + "SELECT 0, 0, '其他'",

                "INSERT INTO t_member (member_id, srv_id, member_name) "
                        + "SELECT id, id as srv_id, name FROM("
                        + "SELECT 1 AS id,'自己' name " + "UNION SELECT 2,'配偶' "
                        + "UNION SELECT 3,'孩子' " + "UNION SELECT 4,'父母' "
                        + "UNION SELECT 5,'朋友' " + "UNION SELECT 6,'家庭公用'" + ")",

                "INSERT INTO t_booking_category (category_id, srv_id, "
                        + "category_group,category_name,is_income) "
                        + " SELECT id, id, cgroup, cname, "
                        + "isIn FROM ("
                        + "SELECT '1' AS id,'餐饮' AS cgroup,'早餐' AS cname,'0' as isIn "
                        + "UNION SELECT '2','餐饮','午餐','0'  "
                        + "UNION SELECT  '3','餐饮','晚餐','0'  "
                        + "UNION SELECT  '4','餐饮','夜宵','0'  "
                        + "UNION SELECT  '5','餐饮','饮料水果','0'  "
                        + "UNION SELECT  '6','餐饮','零食','0'  "
                        + "UNION SELECT  '7','餐饮','买菜原料','0'  "
                        + "UNION SELECT  '8','餐饮','油盐酱醋','0'  "
                        + "UNION SELECT  '9','餐饮','餐饮其他','0'   "
                        + "UNION SELECT  '10','交通','打的','0'  "
                        + "UNION SELECT  '11','交通','公交大巴','0'  "
                        + "UNION SELECT  '12','交通','地铁','0'  "
                        + "UNION SELECT  '13','交通','加油','0'  "
                        + "UNION SELECT  '14','交通','停车费','0'  "
                        + "UNION SELECT  '15','交通','过路过桥','0'  "
                        + "UNION SELECT  '16','交通','罚款赔偿','0'  "
                        + "UNION SELECT  '17','交通','保养维修','0'  "
                        + "UNION SELECT  '18','交通','火车','0'  "
                        + "UNION SELECT  '19','交通','车款车贷','0'  "
                        + "UNION SELECT  '20','交通','车险','0'  "
                        + "UNION SELECT  '21','交通','航空','0'  "
                        + "UNION SELECT  '22','交通','船舶','0'  "
                        + "UNION SELECT  '23','交通','自行车','0'  "
                        + "UNION SELECT  '24','交通','交通其他','0'  "
                        + "UNION SELECT  '25','购物','衣服鞋帽','0'  "
                        + "UNION SELECT  '26','购物','日用百货','0'  "
                        + "UNION SELECT  '27','购物','婴幼用品','0'  "
                        + "UNION SELECT  '28','购物','数码产品','0'  "
                        + "UNION SELECT  '29','购物','化妆护肤','0'  "
                        + "UNION SELECT  '30','购物','首饰','0'  "
                        + "UNION SELECT  '31','购物','烟酒','0'  "
                        + "UNION SELECT  '32','购物','电器','0'  "
                        + "UNION SELECT  '33','购物','家具','0'  "
                        + "UNION SELECT  '34','购物','报刊书籍','0'  "
                        + "UNION SELECT  '35','购物','玩具','0'  "
                        + "UNION SELECT  '36','购物','摄影文印','0'  "
                        + "UNION SELECT  '37','购物','保健品','0'  "
                        + "UNION SELECT  '38','购物','购物其他','0'  "
                        + "UNION SELECT  '39','娱乐','卡拉OK','0'  "
                        + "UNION SELECT  '40','娱乐','电影','0'  "
                        + "UNION SELECT  '41','娱乐','电视','0'  "
                        + "UNION SELECT  '42','娱乐','网游电玩','0'  "
                        + "UNION SELECT  '43','娱乐','运动健身','0'  "
                        + "UNION SELECT  '44','娱乐','洗浴足浴','0'  "
                        + "UNION SELECT  '45','娱乐','茶酒咖啡','0'  "
                        + "UNION SELECT  '46','娱乐','旅游度假','0'  "
                        + "UNION SELECT  '47','娱乐','歌舞演出','0'  "
                        + "UNION SELECT  '48','娱乐','娱乐其他','0'  "
                        + "UNION SELECT  '49','医疗教育','求医买药','0'  "
                        + "UNION SELECT  '50','医疗教育','培训考试','0'  "
                        + "UNION SELECT  '51','医疗教育','学杂教材','0'  "
                        + "UNION SELECT  '52','医疗教育','家教补习','0'  "
                        + "UNION SELECT  '53','医疗教育','助学贷款','0'  "
                        + "UNION SELECT  '54','医疗教育','医教其他','0'  "
                        + "UNION SELECT  '55','居家','美发美容','0'  "
                        + "UNION SELECT  '56','居家','手机电话','0'  "
                        + "UNION SELECT  '57','居家','宽带','0'  "
                        + "UNION SELECT  '58','居家','房款房贷','0'  "
                        + "UNION SELECT  '59','居家','水电燃气','0'  "
                        + "UNION SELECT  '60','居家','物业','0'  "
                        + "UNION SELECT  '61','居家','住宿房租','0'  "
                        + "UNION SELECT  '62','居家','保险费','0'  "
                        + "UNION SELECT  '63','居家','消费贷款','0'  "
                        + "UNION SELECT  '64','居家','税费','0'  "
                        + "UNION SELECT  '65','居家','材料建材','0'  "
                        + "UNION SELECT  '66','居家','家政服务','0'  "
                        + "UNION SELECT  '67','居家','快递邮政','0'  "
                        + "UNION SELECT  '68','居家','居家其他','0'  "
                        + "UNION SELECT  '69','投资','证券期货','0'  "
                        + "UNION SELECT  '70','投资','保险','0'  "
                        + "UNION SELECT  '71','投资','外汇','0'  "
                        + "UNION SELECT  '72','投资','出资','0'  "
                        + "UNION SELECT  '73','投资','黄金实物','0'  "
                        + "UNION SELECT  '74','投资','书画艺术','0'  "
                        + "UNION SELECT  '75','投资','投资贷款','0'  "
                        + "UNION SELECT  '76','投资','利息支出','0'  "
                        + "UNION SELECT  '77','投资','投资其他','0'  "
                        + "UNION SELECT  '78','人情','礼金','0'  "
                        + "UNION SELECT  '79','人情','物品','0'  "
                        + "UNION SELECT  '80','人情','慈善捐款','0'  "
                        + "UNION SELECT  '81','人情','代付款','0'  "
                        + "UNION SELECT  '82','人情','人情其他','0'  "

                        //收入分类
                        + " UNION SELECT  '83','工资','工资',1  "
                        + "UNION SELECT  '84','兼职','兼职',1  "
                        + "UNION SELECT  '85','股票','股票',1  "
                        + "UNION SELECT  '86','基金','基金',1  "
                        + "UNION SELECT  '87','分红','分红',1  "
                        + "UNION SELECT  '88','利息','利息',1  "
                        + "UNION SELECT  '89','奖金','奖金',1  "
                        + "UNION SELECT  '90','补贴','补贴',1  "
                        + "UNION SELECT  '91','礼金','礼金',1  "
                        + "UNION SELECT  '92','租金','租金',1  "
                        + "UNION SELECT  '93','应收款','应收款',1  "
                        + "UNION SELECT  '94','销售款','销售款',1  "
                        + "UNION SELECT  '95','报销款','报销款',1  "
                        + "UNION SELECT  '96','其他','其他',1 )",

                "INSERT INTO t_data (user_id,created_date,modified_date,server_date) "
                        + "VALUES(0,DATETIME(),DATETIME(),'2012-01-01 00:00:01')",

                "INSERT INTO t_budget_plan(category_group,target_amount) "
                        + "SELECT '@TOTAL@',0 "
                        + "UNION SELECT '餐饮',0 "
                        + "UNION SELECT '交通',0 "
                        + "UNION SELECT '购物',0 "
                        + "UNION SELECT '娱乐',0  "
                        + "UNION SELECT '医疗教育',0  "
                        + "UNION SELECT '居家',0 "
                        + "UNION SELECT '投资',0 "
                        + "UNION SELECT '人情',0 "
        };

        // Tables and indexes come first because both later batches write into these tables. An
        // INSERT into a table whose CREATE failed would fail too, and would only be reported.
        executeAll(db, "error when create tables", sqls);
        // Categories 1 to 82 are expense rows (is_income 0) in eight groups, and 83 to 96 are
        // income rows. t_budget_plan gets one zero-target row per expense group plus an '@TOTAL@'
        // row. t_data gets one row for user_id 0, whose created and modified values come from
        // DATETIME() at insert time.
        executeAll(db, "error when init data", initData);
        // whitelistSql is a static array declared at the end of the class, but it is set during
        // class initialisation, before any method runs. It first creates TBL_WHITELIST, a no-op
        // here since sqls already made it, then adds isdefault by ALTER TABLE before the first
        // INSERTs that name it. Next it adds bkid, updatestatus, uuid and isdelete and sets
        // updatestatus to 1 on default rows. It then assigns bkid and uuid to each earlier default
        // row, matched by address. Last come the INSERTs that give all those columns directly.
        executeAll(db, "error when init white list data", whitelistSql);

    }

    /**
     * Registers the file name and version with SQLiteOpenHelper and opens the file straight away.
     * onCreate or onUpgrade therefore runs during construction, inside ensureOpen, rather than on
     * a later query.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // This call assigns the static database field. The getReadableDatabase call on the next
        // line then finds that connection open and returns it unchanged.
        getWritableDatabase();
        getReadableDatabase();
    }

    /**
     * Overridden to hand out the same read-write connection as getWritableDatabase. It opens
     * through super.getWritableDatabase and caches the result in the static field, so reads and
     * writes share one connection.
     */
    @Override
    public final SQLiteDatabase getReadableDatabase() {
        // It reopens only when there is no connection or the connection has been closed. Otherwise
        // it returns the cached one, even if another helper object opened it.
        if (database == null || !database.isOpen()) {
            try {
                // If the helper's own open throws, the catch opens the file at a fixed absolute
                // path with OPEN_READWRITE. That direct open does not run onCreate or onUpgrade,
                // and if it fails too, its exception reaches the caller.
                database = super.getWritableDatabase();
            } catch (Exception e) {
                // fall back to opening the database file directly
                database = SQLiteDatabase.openDatabase("/data/data/com.drarolin.mobile/databases/"
                        + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            }
        }
        return database;
    }

    /**
     * Uses the same logic as getReadableDatabase. On the first open of a file whose stored version
     * is missing or lower, the super call here runs onCreate or onUpgrade before it returns.
     */
    @Override
    public final SQLiteDatabase getWritableDatabase() {
        if (database == null || !database.isOpen()) {
            try {
                database = super.getWritableDatabase();
            } catch (Exception e) {
                // fall back to opening the database file directly
                database = SQLiteDatabase.openDatabase("/data/data/com.drarolin.mobile/databases/"
                        + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            }
        }
        return database;
    }

    /**
     * SQLiteOpenHelper calls this when the file has no schema version yet. Afterwards the helper
     * records DATABASE_VERSION, so onUpgrade never runs for a new install and createTables alone
     * must produce the current schema.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Migrates a file from oldVersion to the current schema through a chain of separate if blocks,
     * not else-if, so every block whose condition matches runs, oldest first. For example, a file
     * at version 5 runs the blocks for < 6, < 7, < 8, < 9, < 10, < 11, < 12 and < 13, while a file
     * at version 12 runs only the last. newVersion is never read. Because each block goes through
     * executeAll, a failing statement is reported, the migration continues and the new version is
     * still recorded.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 files lack t_user_oauth. The statement matches the table's definition in
        // createTables.
        if (oldVersion == 1) {
            executeAll(
                    db,
                    "error when upgrade",
                    "CREATE  TABLE IF NOT EXISTS 't_user_oauth' ("
                            + "\t'user_id' INTEGER, "
                            + "'source' varchar(45) , "
                            + "'open_id' varchar(100), "
                            + "'user_name' varchar(100), "
                            + "'display_name' varchar(100), "
                            + "'email' varchar(100), "
                            + "'token' varchar(100), "
                            + "'secret' varchar(100), "
                            + "'extra_info' varchar(200), "
                            + "'is_deleted' INTEGER DEFAULT '0', "
                            + "'created_date' datetime, "
                            + "'modified_date' datetime) ");
        }

        // Adds srv_id to the seven tables that carry a server id; only versions 1 and 2 take this
        // step. It has to come before the < 4 block, whose UPDATEs read and write srv_id.
        if (oldVersion == 1 || oldVersion == 2) {
            executeAll(db, "error when upgrade", "ALTER TABLE 't_account' ADD 'srv_id' INTEGER",
                    "ALTER TABLE 't_booking' ADD 'srv_id' INTEGER",
                    "ALTER TABLE 't_booking_category' ADD 'srv_id' INTEGER",
                    "ALTER TABLE 't_booking_class' ADD 'srv_id' INTEGER",
                    "ALTER TABLE 't_commercial' ADD 'srv_id' INTEGER",
                    "ALTER TABLE 't_installment' ADD 'srv_id' INTEGER",
                    "ALTER TABLE 't_member' ADD 'srv_id' INTEGER");
        }

        // Fills srv_id from each table's own id where it is still NULL; for example, an account
        // with account_id 7 and a NULL srv_id gets srv_id 7. Rows that already hold a server id
        // keep it. On the tables where this block sets them, NULL created and modified dates get
        // the same literal that the CREATE TABLE defaults use.
        if (oldVersion < 4) {
            executeAll(
                    db,
                    "error when upgrade",
                    "UPDATE 't_account' SET srv_id=IFNULL(srv_id,account_id), "
                            + "created_date=IFNULL(created_date,'2012-01-01'), "
                            + "modified_date=IFNULL(modified_date,'2012-01-01')",
                    "UPDATE 't_booking' SET srv_id=IFNULL(srv_id,booking_id)",
                    "UPDATE 't_booking_category' SET srv_id=IFNULL(srv_id,category_id), "
                            + "created_date=IFNULL(created_date,'2012-01-01'), "
                            + "modified_date=IFNULL(modified_date,'2012-01-01')",
                    "UPDATE 't_booking_class' SET srv_id=IFNULL(srv_id,class_id), "
                            + "created_date=IFNULL(created_date,'2012-01-01'), "
                            + "modified_date=IFNULL(modified_date,'2012-01-01')",
                    "UPDATE 't_commercial' SET srv_id=IFNULL(srv_id,commercial_id), "
                            + "created_date=IFNULL(created_date,'2012-01-01'), "
                            + "modified_date=IFNULL(modified_date,'2012-01-01')",
                    "UPDATE 't_installment' SET srv_id=IFNULL(srv_id,installment_id)",
                    "UPDATE 't_member' SET srv_id=IFNULL(srv_id,member_id), "
                            + "created_date=IFNULL(created_date,'2012-01-01'), "
                            + "modified_date=IFNULL(modified_date,'2012-01-01')");
        }

        // For files below version 6, this block adds the source, ccy and amt_fe columns to
        // t_booking and creates t_creditcard and t_sms.
        if (oldVersion < 6) {
            executeAll(
                    db,
                    "error when upgrade",
                    "ALTER TABLE 't_booking' ADD 'source' VARCHAR",
                    "ALTER TABLE 't_booking' ADD 'ccy' VARCHAR",
                    "ALTER TABLE 't_booking' ADD 'amt_fe' REAL",

                    "CREATE  TABLE IF NOT EXISTS 't_creditcard' ('user_id' INTEGER, 'account_id' INTEGER, 'srv_id' INTEGER, 'card_name' VARCHAR, 'bank_name' VARCHAR, "
                            + "'card_no' VARCHAR, 'open_card_date' VARCHAR, 'expired' VARCHAR, 'immunity_time' INTEGER, "
                            + "'immunity_amt' INTEGER, 'quota' REAL, 'pay_day' INTEGER, 'bill_day' INTEGER, 'logo_id' INTEGER, 'ccy' VARCHAR, 'remind_days' INTEGER, "
                            + "'init_amt' REAL, 'comment' VARCHAR, 'term_end_amt' REAL, 'term_end' VARCHAR, 'card_type' VARCHAR, "
                            + "'source' VARCHAR, 'annual_fee_date' DATETIME, 'bill_day_fee_flag' INTEGER DEFAULT '0', "
                            + "'last_paid_year_month' INTEGER, 'last_paid_amount' TEXT, 'paid_status' TEXT, 'is_deleted' INTEGER DEFAULT '0',"
                            + "'created_date' DATETIME, 'modified_date' DATETIME);",

                    "CREATE  TABLE IF NOT EXISTS 't_sms' ('user_id' INTEGER, 'booking_id' INTEGER, 'text' VARCHAR, 'created_date' VARCHAR)");
        }

        // For files below version 7, t_creditcard is dropped and recreated, which removes any rows
        // it held. A version-5 file therefore creates the table in the < 6 block and replaces it
        // here within the same call.
        if (oldVersion < 7) {
            executeAll(
                    db,
                    "error when upgrade",
                    "DROP TABLE IF EXISTS 't_creditcard'",

                    "CREATE  TABLE IF NOT EXISTS 't_creditcard' ('user_id' INTEGER, 'account_id' INTEGER, 'srv_id' INTEGER, 'card_name' VARCHAR, 'bank_name' VARCHAR, "
                            + "'card_no' VARCHAR, 'open_card_date' VARCHAR, 'expired' VARCHAR, 'immunity_time' INTEGER, "
                            + "'immunity_amt' INTEGER, 'quota' REAL, 'pay_day' INTEGER, 'bill_day' INTEGER, 'logo_id' INTEGER, 'ccy' VARCHAR, 'remind_days' INTEGER, "
                            + "'init_amt' REAL, 'comment' VARCHAR, 'term_end_amt' REAL, 'term_end' VARCHAR, 'card_type' VARCHAR, "
                            + "'source' VARCHAR, 'annual_fee_date' DATETIME, 'bill_day_fee_flag' INTEGER DEFAULT '0', "
                            + "'last_paid_year_month' INTEGER, 'last_paid_amount' TEXT, 'paid_status' TEXT, 'is_deleted' INTEGER DEFAULT '0',"
                            + "'created_date' DATETIME, 'modified_date' DATETIME);"
            );
        }

        // Repeats the < 6 statements for every file below version 8. Where an earlier step already
        // added source, ccy and amt_fe, as the < 6 block does for a version-5 file, the three
        // ALTER TABLE ADD statements fail and are reported. The CREATE TABLE IF NOT EXISTS
        // statements after them then change nothing.
        if (oldVersion < 8) {
            executeAll(
                    db,
                    "error when upgrade",
                    "ALTER TABLE 't_booking' ADD 'source' VARCHAR",
                    "ALTER TABLE 't_booking' ADD 'ccy' VARCHAR",
                    "ALTER TABLE 't_booking' ADD 'amt_fe' REAL",

                    "CREATE  TABLE IF NOT EXISTS 't_creditcard' ('user_id' INTEGER, 'account_id' INTEGER, 'srv_id' INTEGER, 'card_name' VARCHAR, 'bank_name' VARCHAR, "
                            + "'card_no' VARCHAR, 'open_card_date' VARCHAR, 'expired' VARCHAR, 'immunity_time' INTEGER, "
                            + "'immunity_amt' INTEGER, 'quota' REAL, 'pay_day' INTEGER, 'bill_day' INTEGER, 'logo_id' INTEGER, 'ccy' VARCHAR, 'remind_days' INTEGER, "
                            + "'init_amt' REAL, 'comment' VARCHAR, 'term_end_amt' REAL, 'term_end' VARCHAR, 'card_type' VARCHAR, "
                            + "'source' VARCHAR, 'annual_fee_date' DATETIME, 'bill_day_fee_flag' INTEGER DEFAULT '0', "
                            + "'last_paid_year_month' INTEGER, 'last_paid_amount' TEXT, 'paid_status' TEXT, 'is_deleted' INTEGER DEFAULT '0',"
                            + "'created_date' DATETIME, 'modified_date' DATETIME);",

                    "CREATE  TABLE IF NOT EXISTS 't_sms' ('user_id' INTEGER, 'booking_id' INTEGER, 'text' VARCHAR, 'created_date' VARCHAR)");
        }

        // Creates the monthly bill table for files below version 9, with the same columns as in
        // createTables.
        if (oldVersion < 9) {
            executeAll(
                    db,
                    "error when upgrade",
                    "CREATE  TABLE IF NOT EXISTS 't_monthly_bill' ('user_id' INTEGER, 'account_id' INTEGER, 'bank_name' TEXT, "
                            + "'bill_id' INTEGER, 'year_month' INTEGER, 'pay_date' TEXT, 'cycle_from' TEXT, 'cycle_to' TEXT, "
                            + "'cur_new_balance' REAL, 'cur_min_payment' REAL, 'cur_bill_amount' REAL, 'cur_adjustment' REAL, 'cur_interest' REAL, "
                            + "'ccy' TEXT, 'cur_new_balance_fe' REAL, 'cur_min_payment_fe' REAL, "
                            + "'last_balance' REAL, 'last_payment' REAL, 'credit_total' REAL, 'credit_new' REAL, "
                            + "'credit_adjusted' REAL, 'credit_award' REAL, 'credit_used' REAL, "
                            + "'card_status' TEXT, 'cashQuota' REAL, 'milesQuota' REAL, 'curPaid' REAL, 'arguments' REAL, 'quota' REAL, 'created_date' DATETIME, 'modified_date' DATETIME);");
        }

        // Creates t_transfer and adds term_date and term_amount to t_account. The UPDATEs read
        // t_creditcard, which the earlier blocks guarantee exists for any file that reaches this
        // point below version 8.
        if (oldVersion < 10) {
            // The UPDATEs run in order so that later ones win. First, every account without a card
            // row gets the label seeded for account 3. Then every account with a card row gets the
            // credit-card label. Last, accounts 1, 2 and 4 get the labels createTables seeds for
            // them. Where t_creditcard already has the last_paid and paid_status columns from the
            // earlier CREATE, its three ALTERs fail and are only reported.
            executeAll(db,
                    "error when upgrade",

                    "CREATE TABLE IF NOT EXISTS 't_transfer' ('transfer_id' TEXT PRIMARY KEY, 'user_id' INTEGER, 'srv_id' INTEGER, "
                            + "'from_account_id' INTEGER,'from_account_name' INTEGER,'to_account_id' INTEGER,'to_account_name' TEXT,'date' TEXT,'amount' REAL,"
                            + "'ref_from_id' TEXT,'ref_to_id' TEXT,'source' TEXT,'comments' TEXT,"
                            + "'is_deleted' INTEGER DEFAULT '0','created_date' TEXT,'modified_date' TEXT)",

                    "ALTER TABLE 't_account' ADD 'term_date' TEXT",
                    "ALTER TABLE 't_account' ADD 'term_amount' REAL",
                    "UPDATE 't_account' SET account_category='储蓄' WHERE account_id NOT IN (SELECT account_id FROM t_creditcard) ",
                    "UPDATE 't_account' SET account_category='信用卡' WHERE account_id IN (SELECT account_id FROM t_creditcard)",
                    "UPDATE 't_account' SET account_category='现金' WHERE account_id=1",
                    "UPDATE 't_account' SET account_category='信用卡' WHERE account_id=2",
                    "UPDATE 't_account' SET account_category='网上支付' WHERE account_id=4",
                    "ALTER TABLE 't_creditcard' ADD 'last_paid_year_month' INTEGER",
                    "ALTER TABLE 't_creditcard' ADD 'last_paid_amount' TEXT",
                    "ALTER TABLE 't_creditcard' ADD 'paid_status' TEXT");
        }

        // The CREATE TABLE and CREATE INDEX statements are sent as separate execSQL strings.
        if (oldVersion < 11) {
            // Adds the key/value cache table and its key index for files below version 11. The
            // table's key and value columns are the labels queryMap reads.
            executeAll(db,
                    "error when upgrade",

                    "CREATE  TABLE IF NOT EXISTS 't_cache' ('type' VARCHAR, "
                            + "'key' VARCHAR, "
                            + "'value' VARCHAR, 'created_date' DATETIME);",
                    "CREATE INDEX IF NOT EXISTS  idx_cache_key ON t_cache(key);");
        }
        // Creates the message and message-comment tables, using the same definitions as
        // createTables, for files below version 12.
        if (oldVersion < 12) {
            Log.i("UPGRADE_DB", "create table message and message comment");
            executeAll(db, "error when upgrade",
                    "CREATE TABLE IF NOT EXISTS 't_msg' ("
                            + "'id' INTEGER PRIMARY KEY, "
                            + "'importance' INTEGER, "
                            + "'is_html' integer default 0, "
                            + "'is_global' integer default 0, "
                            + "'type' VARCHAR(50), "
                            + "'category_id' INTEGER,"
                            + "'category_name' VARCHAR(50), "
                            + "'title' VARCHAR(100), "
                            + "'content' TEXT, "
                            + "'img_thumb' VARCHAR(100), "
                            + "'img_big' VARCHAR(100), "
                            + "'is_deleted' integer default 0, "
                            + "'status' VARCHAR(50), "
                            + "'source'  VARCHAR(50), "
                            + "'created_time' DATETIME, "
                            + "'validate_time' DATETIME, "
                            + "'modified_time' DATETIME)",

                    "CREATE TABLE IF NOT EXISTS 't_msg_comment' ("
                            + "'id' INTEGER PRIMARY KEY, "
                            + "'comment_id' INTEGER, "
                            + "'msg_id' INTEGER, "
                            + "'like' integer default 0, "
                            + "'content' VARCHAR(300), "
                            + "'is_deleted' BOOLEAN, "
                            + "'status' VARCHAR(20), "
                            + "'created_time' DATETIME, "
                            + "'modified_time' DATETIME)" );
        }
        // Version 13 adds the sender whitelist and the bank SMS table. whitelistSql creates
        // TBL_WHITELIST, adds its extra columns and inserts the default rows, all in the order
        // described at its use in createTables.
        if(oldVersion <13){
            Log.i("UPGRADE_DB","create table tbl whitelist");
            executeAll(db, "error when upgrade", whitelistSql);
            // The bank SMS table is created with the same definition as in createTables, with an
            // INTEGER PRIMARY KEY id and an is_deleted column that defaults to 0.
            executeAll(db, "error when upgrade", "CREATE TABLE IF NOT EXISTS 't_bank_sms' (id INTEGER PRIMARY KEY, type VARCHAR(15), address VARCHAR(20)"
                    + ", body TEXT, bank_name VARCHAR(20), date DATETIME"
                    + ", is_deleted INTEGER DEFAULT '0')");

        }
    }

    // Default whitelist of bank SMS sender addresses.
    private static final String[] whitelistSql = new String[]{
            "CREATE TABLE IF NOT EXISTS 'TBL_WHITELIST' (id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(50), address varchar(50))",
            "ALTER TABLE TBL_WHITELIST ADD isdefault INTEGER DEFAULT 0",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('中国银行','95566', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('工商银行','95588', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('农业银行','95599', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('农业银行','1065502195599', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('农业银行','106573095599', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('农业贷记卡','1069095599', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('建设银行','95533', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('建设信用卡','106980095533', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('中国邮政','11185', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('中国邮政','95580', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('交通银行','95559', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('交通信用卡','1065507712269888', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('招商银行','95555', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('招商银行','1065502010095555', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('招商信用卡','1065795555', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('浦发银行','95528', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('深发银行','95501', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('广发银行','95508', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('华夏银行','95577', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('光大银行','95595', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('华夏信用卡','106575257489095577', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('中信银行','9555801', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('中信信用卡','106980095558', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('中信实业银行','95558', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('兴业银行','95561', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('民生银行','95568', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('民生信用卡','10657109009556800', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('民生银行','1065902195568', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('民生信用卡','1065502195568', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('平安银行','10657924365', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('平安银行','95511', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('平安银行','106595511', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('广东农行','1065920195599', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('广东农行','1065755895599', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('江苏农行','106575257489280888', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('乌市商行','106309556518', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('重庆银行','106980096899', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('福建农信','106980096336', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('宁夏银行','106980009655', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('上海银行','1065796288', 1)",
            "INSERT INTO TBL_WHITELIST (name, address, isdefault) VALUES ('宁波银行','106590210096528', 1)",

            "ALTER TABLE TBL_WHITELIST add bkid INTEGER DEFAULT 0",
            "ALTER TABLE TBL_WHITELIST add updatestatus INTEGER DEFAULT 0",
            "update tbl_whitelist set updatestatus = 1 where isdefault = 1",
            "ALTER TABLE TBL_WHITELIST add uuid varchar(36) DEFAULT ''",
            "ALTER TABLE TBL_WHITELIST add isdelete integer default 0",
            "update TBL_WHITELIST set bkid=1,uuid='1' where address='95566' and isdefault = 1",
            "update TBL_WHITELIST set bkid=2,uuid='2' where address='95588' and isdefault = 1",
            "update TBL_WHITELIST set bkid=5,uuid='3' where address='95599' and isdefault = 1",
            "update TBL_WHITELIST set bkid=5,uuid='4' where address='1065502195599' and isdefault = 1",
            "update TBL_WHITELIST set bkid=5,uuid='5' where address='106573095599' and isdefault = 1",
            "update TBL_WHITELIST set bkid=5,uuid='6' where address='1069095599' and isdefault = 1",
            "update TBL_WHITELIST set bkid=4,uuid='7' where address='95533' and isdefault = 1",
            "update TBL_WHITELIST set bkid=4,uuid='8' where address='106980095533' and isdefault = 1",
            "update TBL_WHITELIST set bkid=10,uuid='9' where address='11185' and isdefault = 1",
            "update TBL_WHITELIST set bkid=10,uuid='10' where address='95580' and isdefault = 1",
            "update TBL_WHITELIST set bkid=6,uuid='11' where address='95559' and isdefault = 1",
            "update TBL_WHITELIST set bkid=6,uuid='12' where address='1065507712269888' and isdefault = 1",
            "update TBL_WHITELIST set bkid=3,uuid='13' where address='95555' and isdefault = 1",
            "update TBL_WHITELIST set bkid=3,uuid='14' where address='1065502010095555' and isdefault = 1",
            "update TBL_WHITELIST set bkid=3,uuid='15' where address='1065795555' and isdefault = 1",
            "update TBL_WHITELIST set bkid=13,uuid='16' where address='95528' and isdefault = 1",
            "update TBL_WHITELIST set bkid=7,uuid='17' where address='95501' and isdefault = 1",
            "update TBL_WHITELIST set bkid=8,uuid='18' where address='95508' and isdefault = 1",
            "update TBL_WHITELIST set bkid=16,uuid='19' where address='95577' and isdefault = 1",
            "update TBL_WHITELIST set bkid=12,uuid='20' where address='95595' and isdefault = 1",
            "update TBL_WHITELIST set bkid=16,uuid='21' where address='106575257489095577' and isdefault = 1",
            "update TBL_WHITELIST set bkid=11,uuid='22' where address='9555801' and isdefault = 1",
            "update TBL_WHITELIST set bkid=11,uuid='23' where address='106980095558' and isdefault = 1",
            "update TBL_WHITELIST set bkid=11,uuid='24' where address='95558' and isdefault = 1",
            "update TBL_WHITELIST set bkid=15,uuid='25' where address='95561' and isdefault = 1",
            "update TBL_WHITELIST set bkid=9,uuid='26' where address='95568' and isdefault = 1",
            "update TBL_WHITELIST set bkid=9,uuid='27' where address='10657109009556800' and isdefault = 1",
            "update TBL_WHITELIST set bkid=9,uuid='28' where address='1065902195568' and isdefault = 1",
            "update TBL_WHITELIST set bkid=9,uuid='29' where address='1065502195568' and isdefault = 1",
            "update TBL_WHITELIST set bkid=14,uuid='30' where address='10657924365' and isdefault = 1",
            "update TBL_WHITELIST set bkid=14,uuid='31' where address='95511' and isdefault = 1",
            "update TBL_WHITELIST set bkid=14,uuid='32' where address='106595511' and isdefault = 1",
            "update TBL_WHITELIST set bkid=5,uuid='33' where address='1065920195599' and isdefault = 1",
            "update TBL_WHITELIST set bkid=5,uuid='34' where address='1065755895599' and isdefault = 1",
            "update TBL_WHITELIST set bkid=5,uuid='35' where address='106575257489280888' and isdefault = 1",
            "update TBL_WHITELIST set bkid=19,uuid='36' where address='106309556518' and isdefault = 1",
            "update TBL_WHITELIST set bkid=20,uuid='37' where address='106980096899' and isdefault = 1",
            "update TBL_WHITELIST set bkid=42,uuid='38' where address='106980096336' and isdefault = 1",
            "update TBL_WHITELIST set bkid=22,uuid='39' where address='106980009655' and isdefault = 1",
            "update TBL_WHITELIST set bkid=23,uuid='40' where address='1065796288' and isdefault = 1",
            "update TBL_WHITELIST set bkid=17,uuid='41' where address='106590210096528' and isdefault = 1",

            "insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('四川农信', '106350000096', 1, 42, 1,'42')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('浙江农信', '106357196596', 1, 42, 1,'43')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('浙江农信', '12583106357196596', 1, 42, 1,'44')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广州农商', '10655020961111', 1, 21, 1,'45')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('深圳农商', '106590571195961200', 1, 21, 1,'46')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江西农行', '1065965095599', 1, 5, 1,'47')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('成都农商', '1065905711000962711', 1, 21, 1,'48')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('成都农商', '106573962711', 1, 21, 1,'49')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('成都农商', '10657525748962711', 1, 21, 1,'50')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('农工商', '1065710909096896', 1, 25, 1,'51')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('安徽邮政', '106583011185', 1, 10, 1,'52')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('四川邮政', '106573011185', 1, 10, 1,'53')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('四川邮政', '106573071311185', 1, 10, 1,'54')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('中国邮政', '106575000185', 1, 10, 1,'55')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('温州农行', '1065920595599', 1, 5, 1,'56')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('无锡农商行', '106360096058', 1, 21, 1,'57')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('吴江农村商业银行', '1065502596068', 1, 21, 1,'58')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('吴江农村商业银行', '1065752180496068', 1, 21, 1,'59')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('吴江农村商业银行', '106351296068', 1, 21, 1,'60')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江苏农信', '106573096008', 1, 42, 1,'61')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江苏农信', '10657520896008', 1, 42, 1,'62')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('顺德农商银行', '1065920115188', 1, 21, 1,'63')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('重庆农村商业银行', '10657563966866', 1, 21, 1,'64')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('重庆农村商业银行', '10655023000522', 1, 21, 1,'65')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('上海农商银行', '10655021962999', 1, 21, 1,'66')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('上海农商银行', '10655057160962999', 1, 21, 1,'67')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('上海农商银行', '10659021962999', 1, 21, 1,'68')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('宁波农行', '10655057995599', 1, 5, 1,'69')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('宁波农行', '10659057495599', 1, 5, 1,'70')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('农信社', '106573009999', 1, 42, 1,'71')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('常熟农商银行', '051250962000', 1, 21, 1,'72')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('常熟农商银行', '106573980116', 1, 21, 1,'73')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('常熟农商银行', '106550251265762654', 1, 21, 1,'74')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('湖南农信', '106575257489096518', 1, 42, 1,'75')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('吉林农信', '106350096888', 1, 42, 1,'76')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('珠海农信', '106573400720', 1, 42, 1,'77')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('农发行', '106901599988', 1, 26, 1,'78')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('云南农信', '1065902100096500', 1, 42, 1,'79')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('成都银行', '106590102010296511', 1, 27, 1,'80')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('成都银行', '106571203596511', 1, 27, 1,'81')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('中国邮政', '10657552002185', 1, 10, 1,'82')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('中国邮政', '8611185', 1, 10, 1,'83')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江苏银行', '106550571609280888', 1, 28, 1,'84')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('徽商银行', '196588', 1, 29, 1,'85')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('南充商行', '1065905765260396869', 1, 30, 1,'86')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('浙江农信联社', '106576696596', 1, 42, 1,'87')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('上海农行', '106575195599', 1, 5, 1,'88')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('铁岭银行', '106366686660000', 1, 31, 1,'89')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('云南农信', '96500', 1, 42, 1,'90')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('平安银行', '95512', 1, 14, 1,'91')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('华夏银行', '10659057110009095577', 1, 16, 1,'92')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('铁岭银行', '10636668', 1, 31, 1,'93')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('甘肃信合', '106388996688', 1, 42, 1,'94')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('哈尔滨银行', '106575196358', 1, 32, 1,'95')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('民泰银行', '10657109000096521', 1, 33, 1,'96')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('民泰银行', '106575257696521', 1, 33, 1,'97')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('农业银行', '10659695599', 1, 5, 1,'98')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('东亚银行', '1065902193811', 1, 34, 1,'99')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('龙江银行', '10657109000096000', 1, 35, 1,'100')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('民生银行', '109009556800', 1, 9, 1,'101')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('富滇银行', '8696533', 1, 36, 1,'102')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('昆仑银行', '106575014006696569', 1, 37, 1,'103')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('甘肃银行', '106573002260', 1, 38, 1,'104')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('兰州银行', '106557096799', 1, 39, 1,'105')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('齐鲁银行', '106980096588', 1, 24, 1,'106')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('哈尔滨银行', '95537', 1, 32, 1,'107')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('湖南农信', '106380096518', 1, 42, 1,'108')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('台州银行', '10657525617', 1, 40, 1,'109')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('汉口银行', '1065752574896558', 1, 41, 1,'110')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广州农商银行', '1065902001961111', 1, 21, 1,'111')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('交通银行', '106590896699888', 1, 6, 1,'112')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('交通银行', '10657101409888', 1, 6, 1,'113')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('民生银行', '1065752574895568', 1, 9, 1,'114')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江西农信', '962268', 1, 42, 1,'115')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('杭州联合银行', '10657525915596592', 1, 43, 1,'116')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('农业银行', '10655988195599', 1, 5, 1,'117')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('沧州银行', '106350096328', 1, 44, 1,'118')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('中信银行', '9555801;', 1, 11, 1,'119')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('平安银行', '106575596120', 1, 14, 1,'120')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('山东农行', '106380095599', 1, 5, 1,'121')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江苏农行', '106363095599', 1, 5, 1,'122')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('上海银行', '1065502196288', 1, 23, 1,'123')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('成都银行', '106596511', 1, 27, 1,'124')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('宁波农行', '1065752574295599', 1, 5, 1,'125')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('长江银行', '10657109000096896', 1, 45, 1,'126')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('济宁银行', '1065505370537', 1, 46, 1,'127')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('深圳农商行', '1065712039961200', 1, 21, 1,'128')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('深圳农行', '106573450295599', 1, 5, 1,'129')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('工商银行', '1258395588', 1, 2, 1,'130')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('宁波农行', '106590574995599', 1, 5, 1,'131')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('上海农商银行', '1065905711000962999', 1, 21, 1,'132')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('农信社', '106350096500', 1, 42, 1,'133')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('昆仑银行', '106575004006696569', 1, 37, 1,'134')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('上饶银行', '106550215678996233', 1, 47, 1,'135')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广东农行', '1065596095599', 1, 5, 1,'136')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江苏邮政', '106573081185', 1, 10, 1,'137')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('农业银行', '1065730295599', 1, 5, 1,'138')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广西农信', '966888', 1, 42, 1,'139')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广州银行', '106575552686', 1, 48, 1,'140')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江苏银行', '10659057110009280888', 1, 28, 1,'141')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('汉口银行', '106598203896558', 1, 41, 1,'142')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('东莞农商行', '106573400311', 1, 21, 1,'143')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('晋商银行', '1062895595105588', 1, 49, 1,'144')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('黑龙江农信', '10657345096388', 1, 42, 1,'145')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('上海农商银行', '10657525748962999', 1, 21, 1,'146')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('中国银行', '106575595566', 1, 1, 1,'147')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广东农行', '106573495599', 1, 5, 1,'148')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('安徽农金', '96669', 1, 50, 1,'149')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('汉口银行', '106550210096558', 1, 41, 1,'150')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('河南农信', '106573371169', 1, 42, 1,'151')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('重庆银行', '106575257489096899', 1, 20, 1,'152')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('南京银行', '106980096400', 1, 51, 1,'153')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广州农商银行', '1065755961111', 1, 21, 1,'154')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('锦州银行', '106575120108', 1, 52, 1,'155')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('桂林银行', '1065507796299', 1, 53, 1,'156')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('长沙银行', '106575257489096511', 1, 54, 1,'157')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('深圳农行', '106592010295599', 1, 5, 1,'158')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('农行短信通', '1065730195599', 1, 5, 1,'159')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('南海农商银行', '106573455588', 1, 21, 1,'160')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('湖南农信', '10659057110009096518', 1, 42, 1,'161')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('农业银行', '69012', 1, 5, 1,'162')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('贵州农信', '10628841', 1, 42, 1,'163')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('内蒙古银行', '106575110028', 1, 55, 1,'164')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('北京银行', '106575257489601169', 1, 56, 1,'165')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('南充商行', '106590256995396869', 1, 30, 1,'166')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江苏农信', '1065902596008', 1, 42, 1,'167')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('徽商银行', '106583096588', 1, 29, 1,'168')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('重庆农村商业银行', '10659023966866', 1, 21, 1,'169')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('宁波农行', '106575257495599', 1, 5, 1,'170')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('东亚银行', '106575257489338', 1, 34, 1,'171')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('杭州银行', '10657525748996523', 1, 18, 1,'172')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广西北部湾银行', '10655077196288', 1, 59, 1,'173')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江西农信社', '1062962268', 1, 42, 1,'174')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('天津农商银行', '106571203896155', 1, 21, 1,'175')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('中国邮政', '10665185', 1, 10, 1,'176')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('哈尔滨银行', '1065589896358', 1, 32, 1,'177')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('齐商银行', '106575370396588', 1, 60, 1,'178')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('汉口银行', '10657552006558', 1, 41, 1,'179')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('锦州银行', '106575257489996178', 1, 52, 1,'180')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('新疆农信', '106309550000', 1, 42, 1,'181')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('九江银行', '106575321370', 1, 63, 1,'182')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江苏银行', '1065796098', 1, 28, 1,'183')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('兰州银行', '106575696799', 1, 39, 1,'184')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江苏邮政', '106573091185', 1, 10, 1,'185')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广东邮政', '1065755801851111', 1, 10, 1,'186')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('湖北农信社', '96568', 1, 42, 1,'187')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('宁波银行', '1065752574896528', 1, 17, 1,'188')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('上海银行', '1065902196288', 1, 23, 1,'189')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广东农信', '106350096138', 1, 42, 1,'190')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广州银行', '10657525748996699', 1, 48, 1,'191')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('昆仑银行', '10655010400696569', 1, 37, 1,'192')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('顺德农商银行', '106575555538', 1, 21, 1,'193')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('顺德农商银行', '106573455538', 1, 21, 1,'194')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('莱商银行', '106980009999', 1, 61, 1,'195')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广州农商银行', '10659201961111', 1, 21, 1,'196')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('大连银行', '106575120058', 1, 62, 1,'197')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('济宁银行', '1065930537', 1, 46, 1,'198')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('桂林银行', '106573296299', 1, 53, 1,'199')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('成都农商银行', '1065502896271', 1, 21, 1,'200')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('成都银行', '1065756596511', 1, 27, 1,'201')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('九江银行', '1065505932593700', 1, 63, 1,'202')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('大连银行', '106598052022', 1, 62, 1,'203')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('成都银行', '1065502896511', 1, 27, 1,'204')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('海南农信社', '106573096588', 1, 42, 1,'205')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('杭州银行', '1065752551996523', 1, 18, 1,'206')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('民泰银行', '106550577796521', 1, 33, 1,'207')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('包商银行', '106980096016', 1, 64, 1,'208')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('江苏银行', '1065502596098', 1, 28, 1,'209')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('华融湘江银行', '106380096599', 1, 65, 1,'210')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('大连银行', '1065752574896699', 1, 62, 1,'211')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('山东农信社', '106573016668', 1, 42, 1,'212')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('重庆邮政', '1065756311185', 1, 10, 1,'213')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('富滇银行', '96533', 1, 36, 1,'214')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('广东南粤银行', '106575551804', 1, 66, 1,'215')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('华夏信用卡', '106550571609095577', 1, 16, 1,'216')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('徽商银行', '1065905596588', 1, 29, 1,'217')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('常熟农商银行', '106573980116', 1, 21, 1,'218')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('大连银行', '+8613000000000', 1, 21, 1,'220')"
            ,"insert into TBL_WHITELIST(name,address,isdefault,bkid,updatestatus,uuid) values('支付宝', '106575700060', 1, 1000, 1,'219')"

    };

}
