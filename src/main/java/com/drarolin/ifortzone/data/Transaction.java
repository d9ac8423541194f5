/*
 * Transaction record loaded from a cursor row or from a server JSON array, with member splits kept
 * as two parallel lists. fromJson fills in names missing from the JSON by looking them up in local
 * tables by server id through DatabaseHelper. When useAlternate is set, getDisplayAccount and
 * getCategoryLabel return the alternate account and category instead of the normal ones.
 */
package com.drarolin.ifortzone.data;

import android.content.Context;
import android.database.Cursor;

import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Transaction {
  public long localId;
  public long accountId;
  public String accountName;
  public Date date;
  public double amount;
  public String categoryGroup;
  public String categoryName;
  public String className;
  public long classId;
  public String commercialName;
  public boolean isIncome;
  public boolean isReimburse;
  public long groupId;
  public String comments;
  public long sequence;
  public String note;
  public ImportFormat source;

  /**
   * memberNames and memberAmounts stay index-aligned: entry i of one list belongs to entry i of
   * the other.
   */
  public List<String> memberNames;
  public List<Double> memberAmounts;
  private String extra;

  public String alternateCategory;
  public String alternateAccountName;
  public boolean useAlternate;
  public long ownerId;

  public final void setExtra(String extra) {
    this.extra = extra;
  }

  /**
   * Creates either list on first use, then appends one entry to each.
   */
  public final void addMember(String name, double amount) {
    if (this.memberNames == null) {
      this.memberNames = new ArrayList<String>();
    }
    if (this.memberAmounts == null) {
      this.memberAmounts = new ArrayList<Double>();
    }

    this.memberNames.add(name);
    this.memberAmounts.add(amount);
  }

  public final String getDisplayAccount() {
    return this.useAlternate ? this.alternateAccountName : this.accountName;
  }

  /**
   * With useAlternate set, the alternate category wins. Otherwise commercialName replaces
   * categoryName only when categoryName equals the first fixed literal and commercialName is
   * neither the second literal nor empty. A null commercialName passes both tests and is returned.
   * For example, categoryName at that literal with commercialName "Cafe" returns "Cafe".
   */
  public final String getCategoryLabel() {
    return this.useAlternate
        ? this.alternateCategory
        : "购物其他".equals(this.categoryName)
            && !"其他".equals(this.commercialName)
            && !"".equals(this.commercialName)
        ? this.commercialName
        : categoryName;
  }

  public final String getExtra() { return this.extra; }

  /**
   * Expects columns 0 to 11 in this order: account name, date, amount, category group, category
   * name, class name, commercial name, reimburse flag, income flag, comments, local id and source.
   * account_id is then read by name.
   */
  public static Transaction fromCursor(Cursor cursor) {
    Transaction t = new Transaction();
    t.accountName = cursor.getString(0);
    try {
      // An unparsable date falls back to the current time.
      t.date = CommonUtils.parseDateOrNull(cursor.getString(1));
    } catch (Exception e) {
      t.date = new Date(System.currentTimeMillis());
    }

    t.amount = cursor.getDouble(2);
    t.categoryGroup = cursor.getString(3);
    t.categoryName = cursor.getString(4);
    t.className = cursor.getString(5);
    t.commercialName = cursor.getString(6);
    t.isReimburse = cursor.getInt(7) == 1;
    t.isIncome = cursor.getInt(8) == 1;
    t.comments = cursor.getString(9);
    t.localId = cursor.getLong(10);
    String source = cursor.getString(11);
    try {
      // Any failure here is ignored, and accountId stays 0.
      t.accountId = CommonUtils.getColumnLong(cursor, "account_id");
    } catch (Exception ex) { }
    // Non-blank source text must be an ImportFormat constant name; any other text makes valueOf
    // throw IllegalArgumentException.
    if (!CommonUtils.isBlank(source))
      t.source = ImportFormat.valueOf(source);

    return t;
  }

  /**
   * Text that lacks either brace yields an empty list without parsing. Otherwise it must be a JSON
   * array of objects.
   */
  public static List<Transaction> fromJson(Context context, String transStr) throws JSONException {
    List<Transaction> list = new ArrayList<Transaction>();
    if (transStr.contains("{") && transStr.contains("}")) {
      JSONArray jsonArray = new JSONArray(transStr);
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject obj = jsonArray.getJSONObject(i);
        Transaction tran = new Transaction();
        tran.accountId = CommonUtils.optLong(obj, "accountId");
        tran.accountName = CommonUtils.optTrimmedString(obj, "accountName");
        // A missing name is looked up only when the id is positive, and the id is concatenated
        // into the SQL.
        if (CommonUtils.isBlankOrNullLiteral(tran.accountName) && tran.accountId > 0) {
          tran.accountName = DatabaseHelper
              .queryString(context, "select account_name from t_account where srv_id = " + tran.accountId, null);
        }

        tran.className = CommonUtils.optTrimmedString(obj, "className");
        tran.classId = CommonUtils.optLong(obj, "classId");
        if (CommonUtils.isBlankOrNullLiteral(tran.className) && tran.classId > 0) {
          tran.className = DatabaseHelper
              .queryString(context, "select class_name from t_booking_class where srv_id = " + tran.classId, null);
        }

        tran.amount = CommonUtils.optDouble(obj, "amount");
        tran.categoryGroup = CommonUtils.optTrimmedString(obj, "categoryGroup");
        tran.categoryName = CommonUtils.optTrimmedString(obj, "categoryName");
        tran.commercialName = CommonUtils.optTrimmedString(obj, "commercialName");
        String source = CommonUtils.optTrimmedString(obj, "source");
        if (!CommonUtils.isBlank(source))
          tran.source = ImportFormat.valueOf(source);
        // Each flag defaults to false when its key is absent.
        tran.isReimburse = obj.has("isReimburse") ? obj.getBoolean("isReimburse") : false;
        tran.isIncome = obj.has("isIncome") ? obj.getBoolean("isIncome") : false;
        // An income entry with no category name takes the group as its name; for example, group
        // Salary with a blank name gives the name Salary.
        if (tran.isIncome && CommonUtils.isBlankOrNullLiteral(tran.categoryName)) {
          tran.categoryName = tran.categoryGroup;
        }
        tran.comments = CommonUtils.optTrimmedString(obj, "comments");
        try {
          // A failed date parse leaves date null.
          tran.date = CommonUtils.parseDateOrNull(CommonUtils.optTrimmedString(obj, "date"));
        } catch (Exception e) { }

        // The Members key is case-sensitive. When it is present, both lists are rebuilt from its
        // objects, and a blank member name is resolved from t_member by id.
        JSONArray memberJson = obj.optJSONArray("Members");
        if (memberJson != null) {
          tran.memberAmounts = new ArrayList<Double>();
          tran.memberNames = new ArrayList<String>();
          for (int j = 0; j < memberJson.length(); j++) {
            JSONObject memberEntity = memberJson.getJSONObject(j);
            tran.memberAmounts.add(CommonUtils.optDouble(memberEntity, "amount"));
            long memberId = CommonUtils.optLong(memberEntity, "id");
            String memberName = CommonUtils.optTrimmedString(memberEntity, "name");
            if (CommonUtils.isBlankOrNullLiteral(memberName) && memberId > 0) {
              memberName = DatabaseHelper
                  .queryString(context, "select member_name from t_member where srv_id = " + memberId, null);
            }
            tran.memberNames.add(memberName);
          }
        }
        list.add(tran);
      }
    }
    return list;
  }
}
