/*
 * Text message holder, filled either through setters or from a cursor row read by column name. The
 * processed flag starts false and is set only by markProcessed.
 */
package com.drarolin.ifortzone.data;

import android.database.Cursor;

import com.drarolin.ifortzone.util.CommonUtils;

import java.sql.Date;

public final class SmsMessage2 {
  private String id;
  private String address;
  private String body;
  private String bankName;
  private Date date;
  private boolean processed;

  public final void setId(String id) {
    this.id = id;
  }

  public final void setAddress(String address) {
    this.address = address;
  }

  public final void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public final void setBody(String body) {
    this.body = body;
  }

  public final void setDate(Date date) {
    this.date = date;
  }

  public final void markProcessed() {
    this.processed = true;
  }

  public final String getId() { return this.id; }
  public final String getAddress() { return this.address; }
  public final String getBankName() { return this.bankName; }
  public final String getBody() { return this.body; }
  public final Date getDate() { return this.date; }
  public final boolean isProcessed() { return this.processed; }

  /**
   * processed is not read from the cursor, so every loaded message starts as unprocessed.
   */
  public static SmsMessage2 fromCursor(Cursor cursor) {
    SmsMessage2 msg = new SmsMessage2();
    msg.address = CommonUtils.getColumnString(cursor, "address");
    msg.id = CommonUtils.getColumnString(cursor, "id");
    msg.body = CommonUtils.getColumnString(cursor, "body");
    msg.bankName = CommonUtils.getColumnString(cursor, "bank_name");
    // Converts the stored timestamp to a date through its millisecond value. Unlike the other
    // reads, nothing guards this one, so any failure reading the timestamp reaches the caller.
    msg.date = new Date(CommonUtils.getColumnTimestamp(cursor, "date").getTime());
    return msg;
  }
}
