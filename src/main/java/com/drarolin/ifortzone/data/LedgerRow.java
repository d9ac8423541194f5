/*
 * A ledger line read from a cursor by fixed column position.
 */
package com.drarolin.ifortzone.data;

import android.database.Cursor;

import com.drarolin.ifortzone.util.CommonUtils;

import java.sql.Date;

public final class LedgerRow {
  public String key;
  public String title;
  public String subtitle;
  public Date date;
  public double amount;
  public long classId;
  public long accountId;
  public String reference;
  public String note;

  /**
   * Expects key, title, subtitle, date text, amount, account id, class id, note and reference in
   * columns 0 to 8. The account id comes before the class id.
   */
  public static LedgerRow fromCursor(Cursor cursor) {
    LedgerRow row = new LedgerRow();
    row.key = cursor.getString(0);
    row.title = cursor.getString(1);
    row.subtitle = cursor.getString(2);
    try {
      // A date that fails to parse leaves date null, and the rest of the row still loads.
      row.date = CommonUtils.parseDateTime(cursor.getString(3));
    } catch (Exception ex) { }
    row.amount = cursor.getDouble(4);
    row.accountId = cursor.getLong(5);
    row.classId = cursor.getLong(6);
    row.note = cursor.getString(7);
    row.reference = cursor.getString(8);
    return row;
  }
}
