/*
 * Caches accounts, classes, commercials, members and expense and income categories from one UNION
 * query, and provides lookups, saves, soft deletes, balances and budget figures over the SQLite
 * tables. Save methods load the caches if needed and reject names already in use. They revive a
 * soft-deleted row of the same name when one exists, and otherwise insert or update the row and
 * patch the cached entry. Deletes set is_deleted and reload every cache. Balances add the stored
 * opening amount to booking and transfer totals since the account's term date. initialize loads
 * the caches at startup, then raises sync, daily and budget reminders.
 */
package com.drarolin.ifortzone.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.data.Preference;
import com.drarolin.ifortzone.data.Receipt;
import com.drarolin.ifortzone.data.SmsMessage2;
import com.drarolin.ifortzone.data.SummaryItem;
import com.drarolin.ifortzone.data.SummaryReport;
import com.drarolin.ifortzone.data.User;
import com.drarolin.ifortzone.util.Clock;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.PreferenceStore;

import dalvik.system.VMRuntime;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BookingRepository2 {

    // ==================== 缓存数据 ====================

    private static List<NamedEntity> accounts;
    /**
     * The six caches are static and shared by every caller. Each stays null until the first load,
     * and loadEntities replaces all of them at once, so they are always read together from one
     * query.
     */
    private static List<NamedEntity> classes;
    private static List<NamedEntity> commercials;
    private static List<NamedEntity> members;
    private static List<Preference> categories;
    private static List<Preference> incomeCategories;

    /**
     * 查询用户账户及现金余额
     *
     * @param accountDate 账户日期
     * @param dAsset      账户期初余额
     */
    public static double accountBalance(Context ctx, long accountId, Date accountDate, double dAsset) {
        // Computes a balance from the opening amount dAsset and date passed in, not from the
        // stored account row. Net bookings since accountDate add income rows and subtract all
        // others, and net transfers add incoming and subtract outgoing. A dAsset of -1 returns 0
        // whatever the sums. Example: dAsset 500, bookings of +100 and -30, and one transfer out
        // of 70 give 70 + 500 - 70 = 500.
        String sql = "SELECT SUM(CASE WHEN t.is_income=1 THEN t.amount ELSE -1*t.amount END) asset FROM t_booking t WHERE t.is_deleted=0 AND t.account_id=? AND t.date between ? AND datetime('now','localtime')";
        double bookingAssets = DatabaseHelper.queryDouble(ctx, sql, new String[]{String.valueOf(accountId), String.valueOf(CommonUtils.formatDate(accountDate))});
        // 转账逻辑处理
        sql = "SELECT SUM(CASE WHEN t.to_account_id=? THEN t.amount ELSE -1*t.amount END) asset FROM t_transfer t WHERE  t.is_deleted=0 AND (t.from_account_id=? OR t.to_account_id=?) AND t.date between ? AND datetime('now','localtime')";
        // The account id is bound three times, once for the CASE sign test and once for each side
        // of the OR, so the argument order must follow the placeholders.
        double transferAssets = DatabaseHelper.queryDouble(ctx, sql, new String[]{String.valueOf(accountId), String.valueOf(accountId), String.valueOf(accountId), String.valueOf(CommonUtils.formatDate(accountDate))});
        return dAsset != -1 ? bookingAssets + dAsset + transferAssets : 0.d;
    }


    /**
     * Searches only the expense-category cache and does not load it first, so categories must
     * already be filled by an earlier load. Both the group key and the name must match exactly.
     * The long id is narrowed to int for the favorites store.
     */
    public static int findCategoryId(String cg, String cn) {
        for (Preference category : categories) {
            if (category.key.equals(cg) && category.name.equals(cn)) {
                // 找到
                return (int) category.id;
            }
        }
        // 不存在该分类
        return -1;
    }

    /**
     * Exact, case-sensitive name match over getAccounts, which loads the caches when accounts is
     * null. It returns -1 when nothing matches, unlike findIdByName, which returns 0.
     */
    public static long findAccountId(Context ctx, String name) {
        for (NamedEntity entity : getAccounts(ctx)) {
            if (name.equals(entity.name)) {
                return entity.id;
            }
        }
        return -1;
    }

    /**
     * Null-tolerant name match used by the update paths of the save methods. 0 signals no match,
     * and the callers pair it with id != item.id to spot a different row that already uses the
     * name.
     */
    public static long findIdByName(List<NamedEntity> list, String name) {
        for (NamedEntity n : list) {
            if (CommonUtils.equalsIgnoreNull(n.name, name)) {
                return n.id;
            }
        }
        return 0;
    }

    /**
     * Same as findIdByName, but the group key must match too. Returns 0 when absent.
     */
    public static long findCategoryIdInList(List<Preference> list, String group, String name) {
        for (Preference n : list) {
            if (CommonUtils.equalsIgnoreNull(n.name, name) && CommonUtils.equalsIgnoreNull(n.key, group)) {
                return n.id;
            }
        }
        return 0;
    }

    /**
     * Returns null when no non-deleted row has this id. The cursor is closed in finally even if
     * fromCursor throws.
     */
    public static Receipt loadAccount(Context ctx, long accountId) {
        Receipt acc = null;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
            String sql = "SELECT account_id, account_name, account_category, term_date, term_amount, is_cancelled FROM t_account WHERE is_deleted = 0 and account_id=?";
            c = db.rawQuery(sql, new String[]{String.valueOf(accountId)});
            c.moveToFirst();
            if (!c.isAfterLast()) {
                acc = Receipt.fromCursor(c);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return acc;
    }

    private static String trimOrEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Builds the WHERE clause from the map in its iteration order. Each key is appended after "
     * and ", and a non-blank value turns it into "key=?" with the value bound. A blank or null
     * value leaves the key standing as a complete SQL condition. Example: a single entry
     * account_category -> X yields "... is_deleted = 0 and account_category=?" with args [X].
     */
    public static List<Receipt> queryAccounts(Context ctx, Map<String, String> conditions) {
        String sql = "SELECT account_id, account_name, account_category, term_date, term_amount, is_cancelled FROM t_account WHERE is_deleted = 0";
        List<Receipt> accounts = new ArrayList<Receipt>();
        Cursor cursor = null;

        try {

            List<String> arguments = new ArrayList<String>();
            Iterator<Map.Entry<String, String>> iterator = conditions.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // The key goes into the SQL text as written; only the values become bound
                // arguments.
                sql = sql.concat(" and ").concat(entry.getKey());

                if (!CommonUtils.isBlank(entry.getValue())) {
                    sql = sql.concat("=?");
                    arguments.add(entry.getValue());
                }
            }

            SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
            // With no bound values selectionArgs stays null, which rawQuery accepts for a
            // statement without placeholders.
            String[] selectionArgs = null;
            if (arguments.size() > 0) {
                selectionArgs = new String[arguments.size()];
                Iterator<String> argumentIterator = arguments.iterator();
                int index = 0;
                while (argumentIterator.hasNext()) {
                    selectionArgs[index] = argumentIterator.next();
                    index++;
                }
            }
            cursor = db.rawQuery(sql, selectionArgs);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Receipt r = Receipt.fromCursor(cursor);
                accounts.add(r);
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return accounts;
    }


    /**
     * Rebuilds all six caches through the writable database. reloadFrom does the same on a handle
     * the caller passes in, and loadAll uses the readable one. The fifth column of every UNION
     * branch tags the row's type so loadEntities can route it to the right list.
     */
    public static void reload(Context ctx) {
        SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
        // Commercials are grouped by name, so several rows with the same name become one entry
        // carrying the highest id and favorite flag, and id 0 is left out. Members have no
        // favorite column and read as 0. Categories put their group in the fourth column and are
        // tagged category or incategory by is_income. UNION also drops rows identical in all five
        // columns.
        String sql = "SELECT account_id, account_name, is_favorite, account_category, 'account' FROM t_account WHERE is_deleted=0"
                + " UNION "
                + " SELECT class_id, class_name, is_favorite, null, 'class' FROM t_booking_class WHERE is_deleted=0"
                + " UNION"
                + " SELECT MAX(commercial_id), commercial_name, MAX(is_favorite), null, 'commercial' FROM t_commercial WHERE is_deleted=0 AND commercial_id<>0 GROUP BY commercial_name"
                + " UNION"
                + " SELECT member_id, member_name,0 is_favorite, null, 'member' FROM t_member WHERE is_deleted=0"
                + " UNION"
                + " SELECT category_id, category_name,is_favorite, category_group, CASE WHEN is_income=0 THEN 'category' ELSE 'incategory' END AS type FROM t_booking_category WHERE is_deleted=0";
        loadEntities(ctx, db, sql);
    }

    /**
     * Same query as reload, run on the handle given instead of one fetched from DatabaseHelper.
     */
    public static void reloadFrom(Context ctx, SQLiteDatabase db) {
        String sql = "SELECT account_id, account_name, is_favorite, account_category, 'account' FROM t_account WHERE is_deleted=0"
                + " UNION "
                + " SELECT class_id, class_name, is_favorite, null, 'class' FROM t_booking_class WHERE is_deleted=0"
                + " UNION"
                + " SELECT MAX(commercial_id), commercial_name, MAX(is_favorite), null, 'commercial' FROM t_commercial WHERE is_deleted=0 AND commercial_id<>0 GROUP BY commercial_name"
                + " UNION"
                + " SELECT member_id, member_name,0 is_favorite, null, 'member' FROM t_member WHERE is_deleted=0"
                + " UNION"
                + " SELECT category_id, category_name,is_favorite, category_group, CASE WHEN is_income=0 THEN 'category' ELSE 'incategory' END AS type FROM t_booking_category WHERE is_deleted=0";
        loadEntities(ctx, db, sql);
    }

    public static void updateBudgetItem(Context ctx, SQLiteDatabase db, SummaryItem item) {
        db.execSQL("UPDATE t_budget_plan SET target_amount=?,modified_date=DATETIME() WHERE category_group=?",
                new String[]{String.valueOf(item.amount), item.label});

        // 分类预算合计超过总预算时，同步提高总预算
        if (!"@TOTAL@".equals(item.label)) {
            SummaryReport sr = loadBudgetPlan(ctx);
            if (sr != null && sr.items != null) {
                double total = 0;
                for (SummaryItem item1 : sr.items) {
                    if (item1.label.equals(item.label)) {
                        total += item.amount;
                        item1.amount = item.amount;
                    } else {
                        total += item1.amount;
                    }
                }
                sr.maximum = total;
                if (total > sr.average) {
                    db.execSQL("UPDATE t_budget_plan SET target_amount=?,modified_date=DATETIME() WHERE category_group=?",
                            new String[]{String.valueOf(total), "@TOTAL@"});
                }
            }
        }
        // Clears UserQuery's digest cache after the budget change, as initialize also does at
        // startup.
        UserQuery.clearDigestCache();
    }

    /**
     * Replaces all six lists with fresh empty ones before reading. A failed query therefore leaves
     * them empty or partly filled rather than null, and later ensureLoaded calls will not retry.
     * Each row is routed by its type tag in column 4, and its id, name and favorite flag come from
     * columns 0 to 2.
     */
    private static void loadEntities(Context ctx, SQLiteDatabase db, String sql) {
        accounts = new ArrayList<NamedEntity>();
        classes = new ArrayList<NamedEntity>();
        commercials = new ArrayList<NamedEntity>();
        members = new ArrayList<NamedEntity>();
        categories = new ArrayList<Preference>();
        incomeCategories = new ArrayList<Preference>();
        Cursor c = null;
        try {
            c = db.rawQuery(sql, null);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String type = c.getString(4);
                NamedEntity n = null;
                if ("account".equals(type)) {
                    n = new NamedEntity();
                    accounts.add(n);
                } else if ("class".equals(type)) {
                    n = new NamedEntity();
                    classes.add(n);
                } else if ("commercial".equals(type)) {
                    // A commercial with a blank name is skipped. The cursor must be advanced
                    // before continue, or the loop would read the same row forever.
                    String name = c.getString(1);
                    if (CommonUtils.isBlank(name)) {
                        // 跳过此项
                        c.moveToNext();
                        continue;
                    }
                    n = new NamedEntity();
                    commercials.add(n);
                } else if ("member".equals(type)) {
                    n = new NamedEntity();
                    members.add(n);
                } else if ("category".equals(type)) {
                    n = new Preference();
                    categories.add((Preference) n);
                } else if ("incategory".equals(type)) {
                    n = new Preference();
                    incomeCategories.add((Preference) n);
                }
                n.id = c.getLong(0);
                n.name = c.getString(1);
                n.active = c.getInt(2) == 1;
                // Only category rows keep column 3, as their group key. The account category that
                // account rows carry in that column is not stored in the cache.
                if ("category".equals(type) || "incategory".equals(type)) {
                    ((Preference) n).key = c.getString(3);
                }
                // Income categories are marked with enabled=true. saveCategory later reads this
                // flag to pick the income list, and insertEntity writes it as is_income.
                if ("incategory".equals(type)) {
                    ((Preference) n).enabled = true;
                }
                c.moveToNext();
            }
        } catch (Exception ex) {
            // Errors are reported and swallowed, so callers get whatever rows were added before
            // the failure.
            CommonUtils.reportException(ctx, "preLoadSettingData", ex);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Stores yearMonth in target_month of the named budget row. loadBudgetPlan reads it back as
     * count, which lets initialize skip a budget already reminded this month. Failures are
     * reported, not thrown.
     */
    private static void updateBudgetRemindMonth(Context ctx, String budgetName, int yearMonth) {
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
            String sql = "UPDATE t_budget_plan SET target_month=? WHERE category_group=?";
            db.execSQL(sql, new Object[]{yearMonth, budgetName});
        } catch (Exception e) {
            CommonUtils.reportException(ctx, "updateBudgetLastRemindYearMonth", e);
        }
    }


    /**
     * Trims the name (null becomes empty) and inserts with Clock.lastTick as user_id. It then
     * reads last_insert_rowid on the same database handle to learn the new id before appending the
     * entity to the cache list. For a Preference the bound order is user id, group key, name,
     * favorite, income flag; otherwise it is user id, name, favorite, and the SQL placeholders
     * must follow that order. On failure the entity is not cached.
     */
    private static <T extends NamedEntity> void insertEntity(Context ctx, String sql, T entity, List<T> list) {
        Cursor cs = null;
        entity.name = trimOrEmpty(entity.name);
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
            if (entity instanceof Preference) {
                db.execSQL(sql, new Object[]{
                        Clock.lastTick,
                        ((Preference) entity).key,
                        entity.name,
                        entity.active,
                        ((Preference) entity).enabled});
            } else {
                db.execSQL(sql, new Object[]{Clock.lastTick, entity.name, entity.active});
            }
            // 获取生成的id
            cs = db.rawQuery("SELECT last_insert_rowid()", null);
            cs.moveToFirst();
            entity.id = cs.getLong(0);
            list.add(entity);
        } catch (Exception ex) {
            CommonUtils.reportException(ctx, "addEntity", ex);
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
    }

    /**
     * Drops the category with this group and name from the favorite id list kept in
     * PreferenceStore. It does nothing when the category is not in the expense cache.
     */
    public static void removeFavorite(Context ctx, String cate, String name) {
        PreferenceStore ps = new PreferenceStore(ctx);
        int cid = findCategoryId(cate, name);
        if (cid != -1) {
            ps.removeCateFo(cid);
        }
    }

    /**
     * Stores the ids in the given order, which getOrderedCategories later reproduces slot by slot.
     */
    public static void saveAccountOrder(Context ctx, List<Integer> ids) {
        PreferenceStore ps = new PreferenceStore(ctx);
        ps.setCateFo(ids);
    }

    /**
     * 保存账户，存在同名账户时返回false
     */
    public static boolean saveAccount(Context ctx, Receipt item) {
        // For a new account (id 0), a cached account with the trimmed name makes the call return
        // false, and containsEntity copies that account's id into item. If a soft-deleted row with
        // the name exists, it is revived and the caches reloaded. The return value then says
        // whether the account now appears among the cached accounts. Otherwise defaults are
        // applied and the row is inserted.
        ensureLoaded(ctx);
        if (item.id == 0) {
            if (containsEntity(accounts, item)) {
                return false;
            }
            // 检测是否有同名删除数据存在
            if (restoreDeleted(ctx, "t_account", "account_name", item.name)) {
                // 重新加载
                loadAll(ctx);
                return containsEntity(accounts, item);
            }
            // A blank category gets the code's default label, and a null date falls back to the
            // fixed default term date string.
            if (CommonUtils.isBlank(item.label)) {
                item.label = "储蓄";
            }
            String paymentDate = "2010-01-01 00:00:00";
            if (item.date != null) {
                paymentDate = CommonUtils.formatDate(item.date);
            }
            String insertSql = "INSERT INTO t_account (user_id, account_name, is_favorite, account_category, term_date, term_amount, modified_date, created_date) VALUES (?,?,?,?,?,?,DATETIME(),DATETIME())";

            DatabaseHelper.execSql(ctx, insertSql, new Object[]{
                    String.valueOf(Clock.lastTick),
                    String.valueOf(item.name),
                    item.active ? 1 : 0,
                    item.label,
                    paymentDate,
                    String.valueOf(item.amount)}, "saveAccount");
            // The new id comes from last_insert_rowid, read as an int, before the account is
            // appended to the cache.
            item.id = DatabaseHelper.queryInt(ctx, "SELECT last_insert_rowid()", null);
            accounts.add(item);
        } else {
            // On an edit, another account already holding the name makes the save fail. The name
            // is compared untrimmed here, unlike the insert path.
            long id = findIdByName(accounts, item.name);
            if (id != 0 && id != item.id) {// 存在同名
                return false;
            }

            StringBuilder updateSql = new StringBuilder();
            updateSql.append("UPDATE t_account SET account_name=?, is_favorite=?,");
            // An amount of -1 means the account carries no opening balance, so no same-day
            // adjustment is made.
            if (item.amount != -1) {//有余额
                Date today = new Date(System.currentTimeMillis());
                // 期初日期为当天时，扣除当天的记账与转账
                if (CommonUtils.isSameDay(item.date, today)) {
                    double originAmt = item.amount;
                    long id_ = item.id;
                    String todayString = CommonUtils.formatDate(today);
                    // 当日的支出净额
                    double todayIncome = DatabaseHelper.queryDouble(ctx, "SELECT SUM(CASE WHEN t.is_income=0 THEN t.amount ELSE -1*t.amount END) amount FROM t_booking t WHERE t.is_deleted=0 AND t.account_id=? AND t.'date' = ?", new String[]{
                                    String.valueOf(id_), todayString}

                    );

                    // 当日添加的转账
                    String sql = "SELECT SUM(CASE WHEN t.to_account_id='" + id_ + "' THEN t.amount ELSE -1*t.amount END) asset FROM t_transfer t WHERE t.is_deleted=0 AND (t.from_account_id='" + id_ + "' OR t.to_account_id='" + id_ + "') AND DATE(t.date)='" + todayString + "'";
                    double todayTransfter = DatabaseHelper.queryDouble(ctx, sql, null);
                    // todayIncome holds net spending, with expense rows positive and income rows
                    // negative. The entered figure becomes an opening amount by removing today's
                    // movements: entered - (net transfers in - net spending). Example: entered
                    // 1000, 50 spent and 200 transferred in today gives 1000 - (200 - 50) = 850.
                    // Adding today's rows back (-50 and +200) returns 1000.
                    item.amount = originAmt - (todayTransfter - todayIncome);
                }
            }
            // Category and date are written as SQL literals, and the category doubles any single
            // quote so its literal stays intact. A blank label or null date leaves that column
            // unchanged.
            if (!CommonUtils.isBlank(item.label)) {
                updateSql.append("account_category='" + item.label.replace("'", "''") + "',");
            }
            if (item.date != null) {
                updateSql.append("term_date='" + CommonUtils.formatDateTime(item.date) + "',");
            }
            // term_amount is written only when selected is set, whether or not the adjustment
            // above ran.
            if (item.selected) {
                updateSql.append("term_amount='" + item.amount + "',");
            }
            // The statement ends with three placeholders (name, favorite flag, id), the order
            // updateEntity binds for non-Preference entities.
            updateSql.append("modified_date=DATETIME() WHERE account_id=?");
            updateEntity(ctx,
                    updateSql.toString(),
                    item,
                    accounts);
            // Keeps the name of any credit card row linked to this account in step with the
            // account name. A failure is reported without undoing the account update.
            try {
                // 关联卡片
                SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
                String sql = "UPDATE t_creditcard SET card_name=?, modified_date=DATETIME() WHERE account_id=?";
                db.execSQL(sql, new Object[]{item.name, item.id});
            } catch (Exception ex) {
                CommonUtils.reportException(ctx, "e:saveAccount", ex);
            }
        }
        return true;
    }

    /**
     * Follows the same flow as saveAccount, without category, date or balance. A cached name
     * fails, a soft-deleted match is revived and returns true after a reload, and otherwise the
     * row is inserted through insertEntity. An edit fails when a different class already has the
     * name.
     */
    public static boolean saveClass(Context ctx, NamedEntity item) {
        ensureLoaded(ctx);
        if (item.id == 0) {
            if (containsEntity(classes, item)) {
                return false;
            }
            // 检测是否有同名删除数据存在
            if (restoreDeleted(ctx, "t_booking_class", "class_name", item.name)) {
                // 重新加载
                loadAll(ctx);
                return true;
            }
            insertEntity(ctx,
                    "INSERT INTO t_booking_class (user_id, class_name, is_favorite, modified_date, created_date) VALUES (?,?,?,DATETIME(),DATETIME())",
                    item,
                    classes
            );
        } else {
            long id = findIdByName(classes, item.name);
            if (id != 0 && id != item.id) {// 存在同名
                return false;
            }
            updateEntity(ctx,
                    "UPDATE t_booking_class SET class_name=?, is_favorite=?, modified_date=DATETIME() WHERE class_id=?",
                    item,
                    classes);
        }
        return true;
    }

    /**
     * The duplicate check uses the list matching item.enabled. The restore below matches only group
     * and name, not is_income.
     */
    public static boolean saveCategory(Context ctx, Preference item) {
        ensureLoaded(ctx);
        if (item.id == 0) {
            if (!item.enabled && containsCategory(categories, item)) {
                return false;
            }
            if (item.enabled && containsCategory(incomeCategories, item)) {
                return false;
            }
            // 检测是否有同名删除数据存在
            if (restoreDeletedPair(ctx, "t_booking_category", "category_group", item.key, "category_name", item.name)) {
                // 重新加载
                loadAll(ctx);
                return true;
            }
            // The entity goes into the income or expense cache according to item.enabled.
            insertEntity(ctx,
                    "INSERT INTO t_booking_category (user_id, category_group,category_name, is_favorite, is_income, modified_date, created_date) VALUES (?,?,?,?,?,DATETIME(),DATETIME())",
                    item,
                    item.enabled ? incomeCategories : categories
            );
        } else {
            // For an edit, the duplicate search runs only in the list that matches item.enabled.
            // Finding the name under a different id rejects the save. The update binds group,
            // name, favorite and id, the Preference order updateEntity uses, and leaves is_income
            // as stored.
            long id = 0;
            if (item.enabled) {
                id = findCategoryIdInList(incomeCategories, item.key, item.name);
            } else {
                id = findCategoryIdInList(categories, item.key, item.name);
            }
            if (id != 0 && id != item.id) {
                return false;
            }
            updateEntity(ctx,
                    "UPDATE t_booking_category SET category_group=?, category_name=?, is_favorite=?, modified_date=DATETIME() WHERE category_id=?",
                    item,
                    item.enabled ? incomeCategories : categories);
        }
        return true;
    }

    /**
     * Counts soft-deleted rows whose pivot column equals the value. If there are any, it sets
     * is_deleted=0 on every row with that value, deleted or not, and returns true. Table and
     * column names go into the SQL text, and only the value is bound. A null value becomes the
     * string "null" through String.valueOf.
     */
    public static boolean restoreDeleted(Context ctx, String table, String pivotField, String pivotValue) {
        SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
        // 检测是否有同名删除数据存在
        String sql1 = "SELECT COUNT(*) FROM " + table + " WHERE is_deleted=1 AND " + pivotField + "=?";
        String value = String.valueOf(pivotValue);
        Cursor cur = null;
        try {
            cur = db.rawQuery(sql1, new String[]{value});
            cur.moveToFirst();
            int deleted_count = cur.getInt(0);
            if (deleted_count > 0) {
                // 恢复数据
                sql1 = "UPDATE " + table + " SET is_deleted=0, modified_date=DATETIME() WHERE " + pivotField + "=?";
                db.execSQL(sql1, new Object[]{value});
                return true;
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return false;
    }

    /**
     * Same as restoreDeleted, but both columns must match, so a category is revived only under its
     * own group.
     */
    private static boolean restoreDeletedPair(Context ctx, String table, String pivotField1, String pivotValue1, String pivotField2, String pivotValue2) {
        SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
        // 检测是否有同名删除数据存在
        String sql1 = "SELECT COUNT(*) FROM " + table + " WHERE is_deleted=1 AND " + pivotField1 + "=? AND " + pivotField2 + "=?";
        String value1 = String.valueOf(pivotValue1);
        String value2 = String.valueOf(pivotValue2);
        Cursor cur = null;
        try {
            cur = db.rawQuery(sql1, new String[]{value1, value2});
            cur.moveToFirst();
            int deleted_count = cur.getInt(0);
            if (deleted_count > 0) {
                // 恢复数据
                sql1 = "UPDATE " + table + " SET is_deleted=0, modified_date=DATETIME() WHERE " + pivotField1 + "=? AND " + pivotField2 + "=?";
                db.execSQL(sql1, new Object[]{value1, value2});
                return true;
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return false;
    }

    /**
     * Compares the trimmed item name exactly with each cached name. On a match it writes the
     * cached id into item, so a caller that gets true holds the existing row's id.
     */
    private static boolean containsEntity(List<NamedEntity> list, NamedEntity item) {
        for (NamedEntity entity : list) {
            if (entity.name.equals(trimOrEmpty(item.name))) {
                item.id = entity.id;
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the trimmed name and the exact group key, but does not touch item.id, unlike
     * containsEntity.
     */
    private static boolean containsCategory(List<Preference> list, Preference item) {
        for (Preference entity : list) {
            if (entity.name.equals(trimOrEmpty(item.name)) && entity.key.equals(item.key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact name match in the income cache, which is loaded when null. Returns -1 when absent.
     */
    public static long findIncomeCategoryId(Context ctx, String categoryName) {
        for (Preference category : getIncomeCategories(ctx)) {
            if (categoryName.equals(category.name)) {
                return category.id;
            }
        }
        return -1;
    }

    /**
     * Runs in a fixed order. It stores ctx in appContext, adjusts heap settings through VMRuntime,
     * clears UserQuery's digest cache and loads the caches. It then checks the sync reminder,
     * daily alarm, user details and budget alerts. Any exception ends the pass and is reported.
     * appContext is cleared in finally, so it is only set while this method runs.
     */
    public static void initialize(Context ctx) {
        appContext = ctx;
        try {
            VMRuntime rt = VMRuntime.getRuntime();
            rt.setMinimumHeapSize((long) (16 * 1024 * 1024));//setMinimumHeapSize => 最小堆调整
            rt.setTargetHeapUtilization(0.75f);//调整堆的目标利用率
            UserQuery.digestCache = null;
            loadEntities(ctx, DatabaseHelper.getInstance(ctx).getWritableDatabase(),
                    "SELECT account_id, account_name, is_favorite, account_category, 'account' FROM t_account WHERE is_deleted=0"
                            + " UNION "
                            + " SELECT class_id, class_name, is_favorite, null, 'class' FROM t_booking_class WHERE is_deleted=0"
                            + " UNION"
                            + " SELECT MAX(commercial_id), commercial_name, MAX(is_favorite), null, 'commercial' FROM t_commercial WHERE is_deleted=0 AND commercial_id<>0 GROUP BY commercial_name"
                            + " UNION"
                            + " SELECT member_id, member_name,0 is_favorite, null, 'member' FROM t_member WHERE is_deleted=0"
                            + " UNION"
                            + " SELECT category_id, category_name,is_favorite, category_group, CASE WHEN is_income=0 THEN 'category' ELSE 'incategory' END AS type FROM t_booking_category WHERE is_deleted=0");

            // 检查同步
            final PreferenceStore preferenceStore = new PreferenceStore(appContext);
            //服务器备份
            boolean serverBackup = preferenceStore.isServerBackup();
            // The sync reminder is considered only when server backup is off and the sync flag is
            // on. With no recorded sync date, the earliest booking date stands in.
            if (!serverBackup) {
                boolean autoSync = preferenceStore.isFlagSync();
                if (autoSync) {
                    Context appCtx = appContext;
                    Date date = DataSync.getLastSyncDate(appCtx);
                    if (date == null) {
                        // 可能是新用户，检查最早一笔交易的时间
                        date = BookingRepository.getEarliestBookingDate(appCtx);
                    }
                    if (date != null) {
                        long now = System.currentTimeMillis();
                        // 最后同步时间相隔天数
                        int keyDay = (int) ((now - date.getTime()) / (1000 * 3600 * 24));
                        if (keyDay > 14) {
                            // 2周提醒用户同步备份
                            String lastAskDate = preferenceStore.getLastSyncWarningDate();
                            // The warning repeats only when more than 14 whole days have passed
                            // since the last one, or when the stored warning date equals the fixed
                            // marker string. updateLastSyncWarningDate then restarts that wait.
                            long askDays = (now - CommonUtils.parseDate(lastAskDate).getTime()) / (1000 * 3600 * 24);
                            if (askDays > 14 || "2000-01-01".equals(lastAskDate)) {
                                // 距上次提示超过2周
                                ReminderNotifier.notifyNoSync(appCtx, keyDay);
                                preferenceStore.updateLastSyncWarningDate();
                            }
                        }
                    }
                }
            }
            // 每日记账提醒
            int reminder_hh = preferenceStore.getNbrt();
            int reminder_dd = preferenceStore.getNbrd();
            if (preferenceStore.isNbrs()) {
                // 每天提醒
                ReminderNotifier.scheduleDailyAlarm(ctx, reminder_dd, reminder_hh);
            }
            preferenceStore.updateLastOpenDate();
            User user = UserQuery.loadUserInfo(ctx);
            // Copies the loaded user into preferences only while no uid is stored yet. Nick and
            // display names fall back to the user name when blank.
            if (preferenceStore.getUid() == 0l && user != null && user.id != 0l) {
                preferenceStore.setUid(user.id);
                preferenceStore.setNickName(CommonUtils.isBlank(user.nickName) ? user.userName : user.nickName);
                preferenceStore.setDisplay(CommonUtils.isBlank(user.displayName) ? user.userName : user.displayName);
                preferenceStore.setUserName(user.userName);
                preferenceStore.setUserType(user.userType);
            }
            // 异常预算提示
            if (preferenceStore.isFlagBudget()) {
                Context appCtx = appContext;
                SummaryReport sr = loadBudgetPlan(appCtx);
                Date date = new Date(System.currentTimeMillis());
                int yearMonth = CommonUtils.toYearMonth(date);
                if (sr.average != 0 && sr.average < sr.total && yearMonth != sr.count) {
                    ReminderNotifier.notifyBudgetExceeded(appCtx, "@TOTAL@", sr.average, sr.total);
                    updateBudgetRemindMonth(appCtx, "@TOTAL@", yearMonth);
                    return;
                }
                for (SummaryItem item : sr.items) {
                    if (item.amount != 0 && item.percent > item.amount && yearMonth != item.count) {
                        ReminderNotifier.notifyBudgetExceeded(appCtx, item.label, item.amount, item.percent);
                        updateBudgetRemindMonth(appCtx, item.label, yearMonth);
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.reportException(appContext, "load data", ex);
        } finally {
            appContext = null;
        }
    }

    /**
     * Soft-deletes by id and reloads every cache so the account leaves the lists.
     */
    public static void deleteAccount(Context ctx, long id) {
        DatabaseHelper.execSql(ctx, "UPDATE t_account SET is_deleted=1, modified_date=DATETIME() WHERE account_id=?",
                new Object[]{id},
                "delAccount");
        loadAll(ctx);
    }

    /**
     * Binds either the Preference order (group key, name, favorite, id) or the plain order (name,
     * favorite, id), so the SQL placeholders must match. It then patches the first cached entry
     * with the same id in place. The entity itself is never added, so when no cached entry has the
     * id the cache stays unchanged. Errors are swallowed, and the save methods still return true.
     */
    private static <T extends NamedEntity> void updateEntity(Context ctx, String sql, T entity, List<T> list) {
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
            if (entity instanceof Preference) {
                db.execSQL(sql, new Object[]{((Preference) entity).key, entity.name, entity.active, entity.id});
                for (T n : list) {
                    if (n.id == entity.id) {
                        ((Preference) n).key = ((Preference) entity).key;
                        n.name = entity.name;
                        n.active = entity.active;
                        break;
                    }
                }
            } else {
                db.execSQL(sql, new Object[]{entity.name, entity.active, entity.id});
                for (T n : list) {
                    if (n.id == entity.id) {
                        n.name = entity.name;
                        n.active = entity.active;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.reportException(ctx, "updateEntity", ex);
        }
    }

    /**
     * Same flow as saveClass, applied to t_commercial and the commercials cache.
     */
    public static boolean saveCommercial(Context ctx, NamedEntity item) {
        ensureLoaded(ctx);
        if (item.id == 0) {
            if (containsEntity(commercials, item)) {
                return false;
            }
            // 检测是否有同名删除数据存在
            if (restoreDeleted(ctx, "t_commercial", "commercial_name", item.name)) {
                // 重新加载
                loadAll(ctx);
                return true;
            }
            insertEntity(ctx,
                    "INSERT INTO t_commercial (user_id, commercial_name, is_favorite, modified_date, created_date) VALUES (?,?,?,DATETIME(),DATETIME())",
                    item,
                    commercials);
        } else {
            long id = findIdByName(commercials, item.name);
            if (id != 0 && id != item.id) {// 存在同名
                return false;
            }
            updateEntity(ctx,
                    "UPDATE t_commercial SET commercial_name=?, is_favorite=?, modified_date=DATETIME() WHERE commercial_id=?",
                    item,
                    commercials);
        }
        return true;
    }

    /**
     * True only when an expense category with this group and name exists and its id is in the
     * favorites list from PreferenceStore.
     */
    public static boolean isFavorite(Context ctx, String cate, String name) {
        PreferenceStore ps = new PreferenceStore(ctx);
        int cid = findCategoryId(cate, name);
        boolean removeItem = false;
        if (cid != -1) {
            removeItem = ps.containsCateFo(cid);
        }
        return removeItem;
    }

    /**
     * Same calculation as accountBalance, but the opening amount and term date come from the
     * stored account row. An account whose amount is -1 reports 0.
     */
    public static double getAccountBalance(Context ctx, long accountId) {
        Receipt acc = loadAccount(ctx, accountId);
        String sql = "SELECT SUM(CASE WHEN t.is_income=1 THEN t.amount ELSE -1*t.amount END) asset FROM t_booking t WHERE t.is_deleted=0 AND t.account_id=? AND t.date between ? AND datetime('now','localtime')";
        double bookingAssets = DatabaseHelper.queryDouble(
                ctx,
                sql,
                new String[]{String.valueOf(acc.id), String.valueOf(CommonUtils.formatDate(acc.date))});

        // 转账逻辑处理
        sql = "SELECT SUM(CASE WHEN t.to_account_id=? THEN t.amount ELSE -1*t.amount END) asset FROM t_transfer t WHERE t.is_deleted=0 AND (t.from_account_id=? OR t.to_account_id=?) AND t.date between ? AND datetime('now','localtime')";
        double transferAssets = DatabaseHelper.queryDouble(
                ctx,
                sql,
                new String[]{String.valueOf(acc.id), String.valueOf(acc.id), String.valueOf(acc.id), String.valueOf(CommonUtils.formatDate(acc.date))});
        return acc.amount != -1 ? bookingAssets + acc.amount + transferAssets : 0.d;
    }

    /**
     * 根据名称中包含的分类名，找到对应的收入分类
     */
    public static long findCategoryIdByNameContains(Context ctx, String name) {
        // Returns the first income category, in cache order, whose name appears anywhere inside
        // name, so an earlier short name beats a later longer one. Example: name "year bonus"
        // matches a category named "bonus". When nothing matches, the fixed id 96 is returned.
        List<Preference> list = getIncomeCategories(ctx);
        for (Preference category : list) {
            if (name.contains(category.name)) {
                return category.id;
            }
        }
        return 96;
    }

    /**
     * 查询存在短信记账记录的账户
     */
    public static List<Receipt> getSmsAccounts(Context ctx) {
        // The single condition has a null value, so queryAccounts appends it as written. It
        // selects accounts with at least one non-deleted booking whose source is SMS.
        Map<String, String> conditions = new LinkedHashMap<String, String>();
        conditions.put(" account_id in (select b.account_id from t_booking b where b.source = 'SMS' and b.is_deleted = 0)", null);
        return queryAccounts(ctx, conditions);
    }

    /**
     * Soft-deletes every row with this name and group, whatever its is_income value, then reloads
     * the caches.
     */
    public static void deleteCategory(Context ctx, String group, String name) {
        DatabaseHelper.execSql(ctx,
                "UPDATE t_booking_category SET is_deleted=1, modified_date=DATETIME() WHERE category_name=? and category_group=?",
                new Object[]{name, group},
                "delCategory");
        loadAll(ctx);
    }

    public static boolean saveMember(Context ctx, NamedEntity item) {
        ensureLoaded(ctx);
        if (item.id == 0) {
            if (containsEntity(members, item)) {
                return false;
            }
            if (restoreDeleted(ctx, "t_member", "member_name", item.name)) {
                // 重新加载
                loadAll(ctx);
                return true;
            }
            insertEntity(ctx,
                    "INSERT INTO t_member (user_id, member_name, is_favorite, modified_date, created_date) VALUES (?,?,?,DATETIME(),DATETIME())",
                    item,
                    members);
        } else {
            long id = findIdByName(members, item.name);
            if (id != 0 && id != item.id) {// 存在同名
                return false;
            }
            updateEntity(ctx,
                    "UPDATE t_member SET member_name=?, is_favorite=?, modified_date=DATETIME() WHERE member_id=?",
                    item,
                    members);
        }
        return true;
    }

    /**
     * Returns the cache list itself, loading all caches only when this list is null, so changes to
     * the returned list change the cache.
     */
    public static List<NamedEntity> getAccounts(Context ctx) {
        if (accounts == null) {
            loadAll(ctx);
        }
        return accounts;
    }

    /**
     * Loads the caches if needed and returns the names of expense categories in this group, in
     * cache order.
     */
    public static List<String> getCategoryNamesByGroup(Context ctx, String group) {
        ensureLoaded(ctx);
        List<String> ret = new ArrayList<String>();
        for (Preference preference : categories) {
            if (preference.key.equals(group)) {
                ret.add(preference.name);
            }
        }
        return ret;
    }

    /**
     * Same lazy load as getAccounts, for classes.
     */
    public static List<NamedEntity> getClasses(Context ctx) {
        if (classes == null) {
            loadAll(ctx);
        }
        return classes;
    }

    /**
     * Soft-deletes every account with this name, not one id, then reloads the caches.
     */
    public static void deleteAccountByName(Context ctx, String name) {
        DatabaseHelper.execSql(ctx,
                "UPDATE t_account SET is_deleted=1, modified_date=DATETIME() WHERE account_name=?",
                new Object[]{name},
                "delAccount");
        loadAll(ctx);
    }

    /**
     * Set only while initialize runs and cleared in its finally block.
     */
    private static Context appContext;

    public static List<NamedEntity> getCommercials(Context ctx) {
        if (commercials == null) {
            loadAll(ctx);
        }
        return commercials;
    }

    /**
     * Soft delete by name followed by a full reload, as in deleteAccountByName; the class and
     * commercial variants below work the same way.
     */
    public static void deleteMemberByName(Context ctx, String name) {
        DatabaseHelper.execSql(ctx,
                "UPDATE t_member SET is_deleted=1, modified_date=DATETIME() WHERE member_name=?",
                new Object[]{name},
                "delMember");
        loadAll(ctx);
    }

    public static List<NamedEntity> getMembers(Context ctx) {
        if (members == null) {
            loadAll(ctx);
        }
        return members;
    }

    public static void deleteClassByName(Context ctx, String name) {
        DatabaseHelper.execSql(ctx,
                "UPDATE t_booking_class SET is_deleted=1, modified_date=DATETIME() WHERE class_name=?",
                new Object[]{name},
                "delClass");
        loadAll(ctx);
    }

    /**
     * Same lazy load as getAccounts, for expense categories.
     */
    public static List<Preference> getExpenseCategories(Context ctx) {
        if (categories == null) {
            loadAll(ctx);
        }
        return categories;
    }

    public static void deleteCommercialByName(Context ctx, String name) {
        DatabaseHelper.execSql(ctx,
                "UPDATE t_commercial SET is_deleted=1, modified_date=DATETIME() WHERE commercial_name=?",
                new Object[]{name},
                "delCommercial");
        loadAll(ctx);
    }

    public static List<Preference> getIncomeCategories(Context ctx) {
        if (incomeCategories == null) {
            loadAll(ctx);
        }
        return incomeCategories;
    }

    /**
     * For each account in the group, sets balance to the opening amount plus net bookings and net
     * transfers since its term date, as getAccountBalance does. balance is left unset when the
     * amount is -1. Each account costs two extra queries on the readable database. A failure is
     * reported, and the accounts read so far are returned.
     */
    public static List<Receipt> queryAccountsByCategory(Context ctx, String group) {
        Cursor cursor = null;
        List<Receipt> accounts = new ArrayList<Receipt>();
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getReadableDatabase();
            String sql = "SELECT account_id, account_name, account_category, term_date, term_amount " +
                    "\tFROM t_account WHERE account_category=? AND is_deleted=0";
            cursor = db.rawQuery(sql, new String[]{group});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Receipt acc = Receipt.fromCursor(cursor);
                accounts.add(acc);
                //账户当前余额
                sql = "SELECT SUM(CASE WHEN t.is_income=1 THEN t.amount ELSE -1*t.amount END) asset " +
                        "\tFROM t_booking t WHERE t.is_deleted=0 AND t.account_id=? AND t.date between ? AND datetime('now','localtime')";
                String date = CommonUtils.formatDate(acc.date);
                double accumulatedAmt = DatabaseHelper.queryDouble(ctx,
                        sql,
                        new String[]{String.valueOf(acc.id), date});

                // 转账逻辑处理
                sql = "SELECT SUM(CASE WHEN t.to_account_id='" + acc.id + "' THEN t.amount ELSE -1*t.amount END) asset " +
                        "FROM t_transfer t WHERE t.is_deleted=0 AND (t.from_account_id='" + acc.id + "' OR t.to_account_id='" + acc.id + "') "
                        + "AND t.date between '" + CommonUtils.formatDate(acc.date) + "' AND datetime('now','localtime')";
                double transfterAmt = DatabaseHelper.queryDouble(ctx,
                        sql, null);
                if (acc.amount != -1) {
                    acc.balance = accumulatedAmt + acc.amount + transfterAmt;
                }
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            CommonUtils.reportException(ctx, "getAccountGroupByCategory", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return accounts;
    }

    /**
     * The result of moveToFirst is not checked, so an empty result still reaches fromCursor. Any
     * exception is reported, and null is returned.
     */
    public static SmsMessage2 loadBankSms(final Context ctx, final String smsId) {
        Cursor cursor = null;
        SmsMessage2 smsMessage = null;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getReadableDatabase();
            String sql = "select * from t_bank_sms where id = ?";
            cursor = db.rawQuery(sql, new String[]{smsId});
            cursor.moveToFirst();
            smsMessage = SmsMessage2.fromCursor(cursor);
        } catch (Exception ex) {
            CommonUtils.reportException(ctx, "Query SMS Entity", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return smsMessage;
    }

    /**
     * Distinct expense group keys in order of first appearance. The contains check makes this
     * quadratic in the number of categories.
     */
    public static List<String> getCategoryGroups(Context ctx) {
        ensureLoaded(ctx);
        List<String> r = new ArrayList<String>();
        for (Preference preference : categories) {
            if (!r.contains(preference.key)) {
                r.add(preference.key);
            }
        }
        return r;
    }

    /**
     * Builds an array as long as the stored favorite list, where slot i holds the expense category
     * whose id equals the i-th stored id. Example: stored [7, 3] gives [category 7, category 3].
     * Slots whose id is no longer among the cached categories stay null.
     */
    public static Preference[] getOrderedCategories(Context ctx) {
        ensureLoaded(ctx);
        PreferenceStore ps = new PreferenceStore(ctx);
        List<Integer> cids = ps.getCateFo();
        int len = cids.size();
        Preference[] orderedCategories = new Preference[len];
        for (Preference category : categories) {
            for (int i = 0; i < len; i++) {
                int cid = cids.get(i);
                if (cid == category.id) {
                    orderedCategories[i] = category;
                    break;
                }
            }
        }
        return orderedCategories;
    }

    /**
     * Both dates start today and are set to day 1. The end moves one month ahead and then to day
     * 0, which java.util.Date normalizes to the last day of the current month, so a 30-day month
     * spans day 1 to day 30.
     */
    public static SummaryReport loadBudgetPlan(Context ctx) {
        Cursor c1 = null, c2 = null;
        SummaryReport sr = new SummaryReport();
        try {
            Date dayOfBegin = new Date(System.currentTimeMillis());
            dayOfBegin.setDate(1);
            Date dayOfEnd = new Date(System.currentTimeMillis());
            dayOfEnd.setDate(1);
            dayOfEnd.setMonth(dayOfEnd.getMonth() + 1);
            dayOfEnd.setDate(0);
            SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getReadableDatabase();
            // Produces one row per expense group, ordered by its lowest category id. Each row
            // holds the largest joined target_amount, this month's non-deleted expense total, and
            // target_month. The SummaryItem fields are reused: amount is the target, percent the
            // spending, count the reminded month. maximum sums the targets and total sums the
            // spending.
            String sql = "SELECT c.category_group, IFNULL(MAX(b.target_amount),0) target_amount, IFNULL(SUM(bk.amount),0) amount, b.target_month "
                    + "FROM t_booking_category c "
                    + "LEFT JOIN t_budget_plan b on b.category_group=c.category_group "
                    + "LEFT JOIN t_booking bk ON c.category_id=bk.category_id AND (bk.date BETWEEN ? AND ?) AND bk.is_deleted=0 AND bk.is_income=0 "
                    + "WHERE c.is_deleted=0 AND c.is_income=0 "
                    + "GROUP BY c.category_group "
                    + "ORDER BY MIN(c.category_id)";
            c1 = db.rawQuery(sql, new String[]{CommonUtils.formatDate(dayOfBegin), CommonUtils.formatDate(dayOfEnd)});
            c1.moveToFirst();
            sr.items = new ArrayList<SummaryItem>();
            sr.maximum = 0;
            sr.total = 0;
            while (!c1.isAfterLast()) {
                SummaryItem si = new SummaryItem();
                si.label = c1.getString(0);
                si.amount = c1.getDouble(1);
                si.percent = c1.getDouble(2);
                si.count = c1.getInt(3);
                sr.maximum += si.amount;
                sr.total += si.percent;
                sr.items.add(si);
                c1.moveToNext();
            }
            sql = "SELECT target_amount, target_month FROM t_budget_plan b WHERE b.category_group=?";
            // The total plan is kept in its own row under @TOTAL@. Without that row, average
            // and count keep their defaults.
            c2 = db.rawQuery(sql, new String[]{"@TOTAL@"});
            c2.moveToFirst();
            if (!c2.isAfterLast()) {
                sr.average = c2.getDouble(0);
                sr.count = c2.getInt(1);
            }
        } catch (Exception ex) {
            CommonUtils.reportException(ctx, "getBudgetPlan", ex);
        } finally {
            if (c1 != null) {
                c1.close();
            }
            if (c2 != null) {
                c2.close();
            }
        }
        return sr;
    }

    /**
     * Sums getAccountBalance over the cached accounts, so each account costs one row load and two
     * sum queries. Accounts without an opening amount add 0.
     */
    public static double getTotalBalance(Context ctx) {
        final List<NamedEntity> accounts = getAccounts(ctx);
        double sum = 0;
        for (NamedEntity ne : accounts) {
            sum += getAccountBalance(ctx, ne.id);
        }
        return sum;
    }

    /**
     * Returns every bill row from t_bank_sms that is not deleted. Rows whose is_deleted is NULL
     * are excluded too, because NULL != 1 is not true in SQL.
     */
    public static List<SmsMessage2> getBillSms(Context ctx) {
        List<SmsMessage2> smsList = new ArrayList<SmsMessage2>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getReadableDatabase();
            String sql = "select * from t_bank_sms where type = 'bill' and is_deleted != 1";
            cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                smsList.add(SmsMessage2.fromCursor(cursor));
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            CommonUtils.reportException(ctx, "Query SMS Entity", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return smsList;
    }

    // ==================== 辅助方法 ====================

    private static void ensureLoaded(Context ctx) {
        // Reloads all six caches when any one is null, so afterwards none is null unless opening
        // the database throws.
        if (incomeCategories == null || categories == null
                || accounts == null || classes == null || commercials == null || members == null) {
            loadAll(ctx);
        }
    }

    /**
     * Same query as reload, run on the readable database.
     */
    private static void loadAll(Context ctx) {
        SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getReadableDatabase();
        String sql = "SELECT account_id, account_name, is_favorite, account_category, 'account' FROM t_account WHERE is_deleted=0"
                + " UNION "
                + " SELECT class_id, class_name, is_favorite, null, 'class' FROM t_booking_class WHERE is_deleted=0"
                + " UNION"
                + " SELECT MAX(commercial_id), commercial_name, MAX(is_favorite), null, 'commercial' FROM t_commercial WHERE is_deleted=0 AND commercial_id<>0 GROUP BY commercial_name"
                + " UNION"
                + " SELECT member_id, member_name,0 is_favorite, null, 'member' FROM t_member WHERE is_deleted=0"
                + " UNION"
                + " SELECT category_id, category_name,is_favorite, category_group, CASE WHEN is_income=0 THEN 'category' ELSE 'incategory' END AS type FROM t_booking_category WHERE is_deleted=0";
        loadEntities(ctx, db, sql);
    }
}
