/*
 * Builds message records from a database cursor or from server JSON. fromJsonArray parses each
 * JSON object with fromJson, writes it as a row of t_msg, and returns every parsed message whether
 * or not the write succeeded. fromCursor reads one row by column name and then advances the
 * cursor, so repeated calls walk through the result set. Only id, content, source and created time
 * can be read back through getters.
 */
package com.drarolin.ifortzone.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Message2 {
  private long id;
  private String title;
  private String content;
  private String imgThumb;
  private String imgBig;
  private boolean deleted;
  private String source;
  private Timestamp createdTime;
  private Timestamp validateTime;
  private String type;
  private String categoryName;
  private long categoryId;
  private String status;
  private boolean global;

  /**
   * Each call consumes the current row. If the caller also calls moveToNext between calls, rows
   * are skipped.
   */
  public static Message2 fromCursor(Cursor cursor) {
    Message2 me = new Message2();
    me.id = CommonUtils.getColumnLong(cursor, "id");
    me.global = CommonUtils.getColumnBoolean(cursor, "is_global");
    me.type = CommonUtils.getColumnString(cursor, "type");
    me.categoryId = CommonUtils.getColumnLong(cursor, "category_id");
    me.categoryName = CommonUtils.getColumnString(cursor, "category_name");
    me.title = CommonUtils.getColumnString(cursor, "title");
    me.content = CommonUtils.getColumnString(cursor, "content");
    me.imgThumb = CommonUtils.getColumnString(cursor, "img_thumb");
    me.imgBig = CommonUtils.getColumnString(cursor, "img_big");
    me.source = CommonUtils.getColumnString(cursor, "source");
    me.status = CommonUtils.getColumnString(cursor, "status");

    // A timestamp that is missing or unreadable leaves the field null instead of failing the whole
    // row.
    try {
      me.createdTime = CommonUtils.getColumnTimestamp(cursor, "created_time");
    } catch (Exception ex) { }

    try {
      me.validateTime = CommonUtils.getColumnTimestamp(cursor, "validate_time");
    } catch (Exception ex) { }

    cursor.moveToNext();
    return me;
  }

  /**
   * Timestamp failures are logged and leave the field null; other JSON errors propagate.
   */
  private static Message2 fromJson(JSONObject obj) throws JSONException {
    Message2 me = new Message2();
    me.id = CommonUtils.optLong(obj, "id");
    me.global = CommonUtils.optBoolean(obj, "global");
    me.type = CommonUtils.optTrimmedString(obj, "type");
    me.categoryId = CommonUtils.optLong(obj, "catetoryId");
    me.categoryName = CommonUtils.optTrimmedString(obj, "categoryName");
    me.title = CommonUtils.optTrimmedString(obj, "title");
    me.content = CommonUtils.optTrimmedString(obj, "content");
    me.imgThumb = CommonUtils.optTrimmedString(obj, "imgThumb");
    me.imgBig = CommonUtils.optTrimmedString(obj, "imgBig");
    me.source = CommonUtils.optTrimmedString(obj, "source");
    me.status = CommonUtils.optTrimmedString(obj, "status");

    try {
      me.validateTime = CommonUtils.optTimestamp(obj, "validateTime");
    } catch (Exception ex) {
      Log.e("ifzException", "error with get validate time for messge entity:", ex);
    }

    try {
      me.createdTime = CommonUtils.optTimestamp(obj, "createdTime");
    } catch (Exception ex) {
      Log.e("ifzException", "error with get created time for messge entity:", ex);
    }

    // When the type is coupon_dd in any case and no id was read, the source text is parsed as a
    // JSON object and its couponId becomes the id. If the source is not JSON object text, a
    // JSONException ends the whole array parse.
    if ("coupon_dd".equalsIgnoreCase(me.type) && me.id == 0) {
      me.id = CommonUtils.optLong(new JSONObject(obj.optString("source")), "couponId");
    }

    return me;
  }

  /**
   * A null array yields an empty list. An element that is not a JSON object fails the cast with
   * ClassCastException.
   */
  public static List<Message2> fromJsonArray(JSONArray jsonArray) throws JSONException {
    List<Message2> list = new ArrayList<Message2>();
    if (jsonArray != null) {
      for (int i = 0; i < jsonArray.length(); i++) {
        Message2 me = Message2.fromJson((JSONObject) jsonArray.get(i));
        SQLiteDatabase db = DatabaseHelper.getDatabase();

        // Any exception from the insert is logged and swallowed, so the returned list can include
        // messages that were never stored.
        try {
          // Twelve columns take eleven bound strings, and modified_time is filled by SQLite
          // DATETIME() with the current UTC time. A missing created or validate time is stored as
          // the current time. is_deleted is always 0 because parsing never sets deleted. A blank
          // type, or one that is the text null, is stored as the string "null". Category id,
          // category name and status are not stored.
          db.execSQL(
              "INSERT INTO 't_msg'(id, title, content, img_thumb, img_big, is_deleted, source, "
              + "created_time, validate_time, modified_time, is_global, type) "
              + "VALUES (?,?,?,?,?,?,?,?,?,DATETIME(),?,?)",
              new String[] {
                  String.valueOf(me.id),
                  me.title,
                  me.content,
                  me.imgThumb,
                  me.imgBig,
                  String.valueOf(me.deleted ? 1 : 0),
                  me.source,
                  CommonUtils.formatDateTime(new Date(
                      me.createdTime != null ? me.createdTime.getTime() : System.currentTimeMillis())),
                  CommonUtils.formatDateTime(new Date(
                      me.validateTime != null ? me.validateTime.getTime() : System.currentTimeMillis())),
                  String.valueOf(me.global ? 1 : 0),
                  CommonUtils.isBlankOrNullLiteral(me.type) ? "null" : me.type,
              });
        } catch (Exception ex) {
          Log.e(null, "error when persist server message", ex);
        }

        list.add(me);
      }
    }
    return list;
  }

  public final long getId() { return this.id; }
  public final String getContent() { return this.content; }
  public final String getSource() { return this.source; }
  public final Timestamp getCreatedTime() { return this.createdTime; }
}
