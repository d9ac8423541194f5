/*
 * Builds the JSON text sent for a sync. A new instance opens an object, each appendRows call adds
 * one array per table, and toJson appends the version, transaction id, device key and server date
 * and then closes the object, so toJson must be called last and only once. buildStatusJson builds
 * a separate small status object that uses the same device key.
 */
package com.drarolin.ifortzone.data;

import android.database.Cursor;
import android.os.Build;

import com.drarolin.ifortzone.util.Clock;
import com.drarolin.ifortzone.util.CommonUtils;

import java.net.URLEncoder;

public final class SyncPayload {
  /**
   * Computed once when the class loads, and URL-encoded with the platform default charset each
   * time it is used.
   */
  private static String deviceKey = Build.DISPLAY + "Uid:" + Clock.lastTick;
  public static int version = 2;
  public int recordCount;
  public String serverDate;
  public String clientTransId;
  public String status;

  public SyncPayload() {
    recordCount = 0;
    this.json = new StringBuilder();
    this.json.append("{");
  }

  private StringBuilder json;

  public static String buildStatusJson(String clientTransId, String status) {
    return new StringBuilder()
        .append("{")
        .append("\"clientTransId\":\"").append(clientTransId).append("\",")
        .append("\"deviceUnique\":\"").append(URLEncoder.encode(deviceKey)).append("\",")
        .append("\"syncStatus\":\"").append(status).append("\"")
        .append("}")
        .toString();
  }

  public final String toJson() {
    this.json.append("\"v\":\"").append(version).append("\",")
        .append("\"clientTransId\":\"").append(this.clientTransId).append("\",")
        .append("\"deviceUnique\":\"").append(URLEncoder.encode(deviceKey)).append("\",")
        .append("\"serverDate\":\"").append(this.serverDate).append("\"")
        .append("}");
    return this.json.toString();
  }

  /**
   * Takes ownership of the cursor and closes it even on error. Each row becomes an object whose
   * values are all quoted strings, and null values are left out. Columns whose name contains
   * amount are read as doubles; for example, a row with id 7 and amount 12.5 gives {"id":"7"
   * ,"amount":"12.5" }. The comma after the array relies on toJson adding more keys later.
   */
  public final void appendRows(String tableName, Cursor cursor) {
    try {
      StringBuilder builder = new StringBuilder();
      builder.append("\"").append(tableName).append("\":[");
      int numCols = cursor.getColumnCount();
      cursor.moveToFirst();
      boolean dataExists = false;
      boolean first = true;

      while (!cursor.isAfterLast()) {
        // Becomes true once any row is read, so an empty cursor adds no array at all.
        dataExists = dataExists ? true : true;
        if (first) {
          builder.append("{");
          first = false;
        } else {
          builder.append(",{");
        }

        boolean firstFound = true;
        for (int i = 0; i < numCols; i++) {
          String colName = cursor.getColumnName(i);
          String valueStr;

          if (colName.contains("amount"))
            valueStr = String.valueOf(cursor.getDouble(i));
          else valueStr = cursor.getString(i);

          if (valueStr != null) {
            if (!firstFound) {
              builder.append(",");
            } else {
              firstFound = false;
            }

            builder
                .append("\"").append(colName).append("\"")
                .append(":")
                .append("\"").append(CommonUtils.escapeJson(valueStr)).append("\" ");
          }
        }
        builder.append("}");
        cursor.moveToNext();
        // Counts rows across all appendRows calls on this instance.
        recordCount += 1;
      }
      builder.append("],");
      if (dataExists) this.json.append(builder.toString());
    } finally {
      if (cursor != null) cursor.close();
    }
  }

  /**
   * Drops the builder, so the instance cannot produce output afterward.
   */
  public final void clear() {
    this.json = null;
  }
}
