/*
 * A named receipt entry with a label, date, amount and balance, loaded from a cursor row with a
 * fallback for missing dates.
 */
package com.drarolin.ifortzone.data;

import android.database.Cursor;

import com.drarolin.ifortzone.util.CommonUtils;

import java.sql.Date;

public final class Receipt extends NamedEntity {
  public String label = "储蓄";
  public Date date;
  /**
   * -1 means no amount has been set, and hasAmount tests for exactly that value.
   */
  public double amount = -1;
  public double balance;
  public boolean selected = false;
  public boolean cancelled;

  public Receipt() {
    try {
      // The default date is 2000-01-01. A parse exception leaves the date null.
      this.date = CommonUtils.parseDateOrNull("2000-01-01");
    } catch (Exception e) { }
  }

  public final boolean hasAmount() { return this.amount != -1; }

  public final String getBaseName() {
    // Strips a trailing run of three or more digits: Card6222 becomes Card, while Card62 is kept
    // as is. A null name throws.
    return this.name.matches(".*\\d{3,}$") ? this.name.replaceAll("\\d{3,}$", "") : this.name;
  }

  public static Receipt fromCursor(Cursor cursor) {
    Date d = null;
    try {
      d = CommonUtils.parseDateOrNull("2000-01-01");
    } catch (Exception ee) { }

    Receipt receipt = new Receipt();
    receipt.id = cursor.getLong(0);
    receipt.name = cursor.getString(1);
    receipt.label = cursor.getString(2);

    // Blank or unparsable date text falls back to 2000-01-01.
    String text = cursor.getString(3);
    if (!CommonUtils.isBlank(text)) {
      try {
        receipt.date = CommonUtils.parseDateOrNull(text);
      } catch (Exception ex) {
        receipt.date = d;
      }
    } else {
      receipt.date = d;
    }
    receipt.amount = cursor.getDouble(4);
    receipt.cancelled = CommonUtils.getColumnInt(cursor, "is_cancelled") == 1;
    return receipt;
  }
}
