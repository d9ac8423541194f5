/*
 * Stores and reads the local user record, and keeps two static caches: the linked OAuth accounts
 * and a digest of current spending. The OAuth list is loaded by its first reader and dropped by
 * clearOAuthCache or when saveUserInfo stores a linked account. getDigestInfo computes the digest
 * once and reuses it until saveUserInfo or clearDigestCache sets it to null. Both user methods
 * write the user id to Clock.lastTick.
 */
package com.drarolin.ifortzone.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarolin.ifortzone.data.BalanceInfo;
import com.drarolin.ifortzone.data.SelectOption;
import com.drarolin.ifortzone.data.User;
import com.drarolin.ifortzone.util.Clock;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.PreferenceStore;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public final class UserQuery {
    /**
     * The field is public and shared. getDigestInfo fills it on first use and returns the same
     * object until it is cleared.
     */
    public static BalanceInfo digestCache = null ;

    private static List<SelectOption> oauthAccounts ;

    /**
     * Returns the first cached account whose source equals name, or null when none matches.
     */
    public static SelectOption findOAuthAccount(Context context, String name){
        if(oauthAccounts == null)
            loadOAuthAccounts(context);

        for(SelectOption item : oauthAccounts){
            if(item.name.equals(name))
                return item ;
        }

        return null ;
    }

    public static List<SelectOption> getOAuthAccounts(Context context){
        if(oauthAccounts == null)
            loadOAuthAccounts(context);

        return oauthAccounts ;
    }

    public static void clearOAuthCache(){
        oauthAccounts = null ;
    }

    /**
     * If no row has u.id, a full user row is inserted; otherwise only the password and display
     * name are updated. A non-blank source also adds a t_user_oauth row with the mobile prefix
     * removed and drops the OAuth cache so the next reader reloads it. Errors are reported, not
     * thrown, and the digest cache is cleared even after a failure.
     */
    public static void saveUserInfo(Context context, User u) {

        Cursor c = null ;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase() ;
            c = db.rawQuery("SELECT user_id,user_name,email,display_name,pwd FROM t_user WHERE user_id=?", new String[]{String.valueOf(u.id)});
            c.moveToFirst() ;
            if(c.isAfterLast()) {
                db.execSQL("INSERT INTO t_user (user_id,user_name,email,display_name,pwd, source, external_id, token, external_info) VALUES (?,?,?,?,?,?,?,?,?);", new Object[]{u.id, u.userName, u.email, u.displayName, u.password, u.source, u.externalId, u.token, u.externalInfo});
            }else {
                db.execSQL("UPDATE t_user SET pwd=?, display_name=? WHERE user_id=?", new String[]{u.password, u.displayName, String.valueOf(u.id)});
            }

            if(!CommonUtils.isBlank(u.source)){
                db.execSQL("INSERT INTO t_user_oauth (user_id, source, open_id, token, secret) VALUES (?,?,?,?,?);", new Object[]{u.id, UserAccountService.removeMobilePrefix(u.source), u.externalId, u.token, u.externalInfo});
                oauthAccounts = null ;
            }

            Clock.lastTick = u.id;

            PreferenceStore ps = new PreferenceStore(context) ;
            ps.setUid(u.id) ;
            ps.setUserName(u.userName) ;
            ps.setEmail(u.email);
            ps.setDisplay(u.displayName) ;

            // only a value of the session format (66 chars, ':' at index 13) is kept as session
            if(!CommonUtils.isBlank(u.password) && u.password.length() == 66 && u.password.indexOf(":") == 13 ) {
                ps.setSession(u.password);
            }
        } catch (Exception ex) {
            CommonUtils.reportException(context, "saveUserInfo", ex) ;
        } finally{
            if(c != null)
                c.close();
            digestCache = null ;
        }
    }

    /**
     * Takes the first row of t_user with no filter and returns null when the table is empty.
     * Exceptions reach the caller; finally still closes the cursor on both returns.
     */
    public static User loadUserInfo(Context context) {

        Cursor c = null ;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase() ;
            c = db.rawQuery("SELECT user_id,user_name,email,display_name,pwd FROM t_user", null);
            c.moveToFirst() ;
            if(c.isAfterLast()) {
                return null ;
            }else {
                User u = new User();
                u.id = c.getLong(0) ;
                u.userName = c.getString(1) ;
                u.email = c.getString(2) ;
                u.displayName = c.getString(3) ;
                u.password = c.getString(4) ;

                Clock.lastTick = u.id;

                return u ;
            }

        } finally{
            if(c != null)
                c.close() ;
        }

    }

    public static void clearDigestCache(){
        digestCache = null ;
    }

    public static boolean hasOAuthAccounts(Context context){
        if(oauthAccounts == null)
            loadOAuthAccounts(context);

        return (oauthAccounts != null && oauthAccounts.size() > 0) ;
    }

    public static BalanceInfo getDigestInfo(Context context){
        PreferenceStore ps = null ;
        SQLiteDatabase db = null ;
        if(digestCache == null){
            ps = new PreferenceStore(context) ;
            digestCache = new BalanceInfo() ;
            digestCache.name = ps.getUserName() ;
            digestCache.cardNo = ps.getDisplay() ;

            Cursor c = null ;
            Cursor budgetCursor = null ;
            try {
                long now = System.currentTimeMillis() ;

                Date today = new Date(now) ;

                Date from = new Date(now) ;
                Date to = new Date(now) ;

                String today_str = CommonUtils.formatDate(today) ;
                // After the setDate(0) rollback, to.getDate() is the month's length. On day 15 of
                // a 30-day month, the elapsed share is 15 / 30 = 0.5.
                int cur_day = today.getDate() ;
                String from_str, to_str = null ;
                from.setDate(1) ;
                to.setDate(1) ;
                to.setMonth(to.getMonth() + 1);
                to.setDate(0) ;
                from_str = CommonUtils.formatDate(from) ;
                to_str = CommonUtils.formatDate(to);

                // The curDay branch has no GROUP BY and gives one row; the curMonth branch gives
                // one row per is_income value. The constant second column tells the rows apart.
                String sql = " SELECT SUM(t.amount) amount, 'curDay', t.is_income " +
                            " FROM t_booking t " +
                            " WHERE t.is_deleted=0 AND (t.'date' = ?) AND t.is_income=0 " +
                            " UNION " +
                            " SELECT SUM(t.amount) amount, 'curMonth', t.is_income " +
                            " FROM t_booking t " +
                            " WHERE t.is_deleted=0 AND (t.'date' BETWEEN IFNULL(?, t.'date') AND IFNULL(?, t.'date')) GROUP BY t.is_income" ;

                db = DatabaseHelper.getInstance(context).getReadableDatabase() ;
                c = db.rawQuery(sql, new String[]{today_str, from_str, to_str}) ;
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    String type = CommonUtils.nullToEmpty(c.getString(1)) ;
                    if("curDay".equals(type)) {
                        if(digestCache == null)
                            digestCache = new BalanceInfo() ;
                        digestCache.balance = CommonUtils.roundToTwoDecimals(c.getDouble(0)) ;
                    }else if("curMonth".equals(type)) {
                        // An is_income of 0 marks the expense row.
                        if(c.getShort(2) == 0)
                            digestCache.limit = CommonUtils.roundToTwoDecimals(c.getDouble(0));
                        else
                            digestCache.cashLimit = CommonUtils.roundToTwoDecimals(c.getDouble(0));
                    }

                    c.moveToNext() ;
                }

                // share of the current month that has passed
                digestCache.lastRepayAmount = CommonUtils.roundToTwoDecimals(cur_day * 1.0f / to.getDate()) ;

                budgetCursor = db.rawQuery("SELECT b.target_amount FROM t_budget_plan b WHERE b.category_group=?", new String[]{"@TOTAL@"});
                budgetCursor.moveToFirst() ;
                if(!budgetCursor.isAfterLast())
                    digestCache.lastBillAmount = CommonUtils.roundToTwoDecimals(budgetCursor.getDouble(0)) ;

                // The zero check skips the division when there is no budget target. Example: a
                // month's expense of 600 against a target of 1200 gives 0.5.
                if(digestCache.lastBillAmount != 0)
                    digestCache.minPayment = CommonUtils.roundToTwoDecimals(digestCache.limit / digestCache.lastBillAmount) ;

            } catch (Exception ex) {
                CommonUtils.reportException(context, "getDigestInfo", ex);
            }finally{
                if(c != null)
                    c.close();

                if(budgetCursor != null)
                    budgetCursor.close();
            }
        }

        return digestCache ;
    }

    /**
     * Replaces the cache with a new list from t_user_oauth, mapping source to name, open_id to
     * code, token to note and secret to kind. Errors propagate to the caller; if rawQuery fails,
     * the cache keeps its previous value.
     */
    private static void loadOAuthAccounts(Context context){
        Cursor c = null ;
        try{
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase() ;
            c = db.rawQuery("SELECT user_id, source, open_id, token, secret FROM t_user_oauth t ", null);
            c.moveToFirst() ;
            oauthAccounts = new ArrayList<SelectOption>() ;
            while(!c.isAfterLast()){
                SelectOption item = new SelectOption() ;
                item.id = c.getLong(0) ;
                item.name = c.getString(1) ;
                item.code = c.getString(2) ;
                item.note = c.getString(3) ;
                item.kind = c.getString(4) ;
                c.moveToNext() ;
                oauthAccounts.add(item) ;
            }
        }finally{
            if(c != null)
                c.close();
        }
    }

}
