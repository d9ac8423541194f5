/*
 * Collects category rows and updates running amount and total sums as each row is added. Rows come
 * either from explicit values through addItem or from the current cursor row through addRow. Both
 * paths append to items, which sortItems then orders by name.
 */
package com.drarolin.ifortzone.data;

import android.database.Cursor;

import com.drarolin.ifortzone.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategorySummary {
  public List<CategoryEntry> items = new ArrayList<CategoryEntry>();
  protected double amountSum = 0;
  protected double totalSum = 0;

  /**
   * Rounds to two decimals; for example, 3.456 scales to 345.6, rounds to 346 and returns 3.46.
   */
  public final double getTotal() { return Math.round(this.totalSum * 100) / 100.0; }

  public final void addItem(int categoryId, double amount, double total) {
    CategoryTotal categoryTotal = new CategoryTotal();
    categoryTotal.categoryId = categoryId;
    categoryTotal.amount = amount;
    categoryTotal.total = total;
    // The display name is built from the id with formatYearMonth.
    categoryTotal.name = CommonUtils.formatYearMonth(categoryId);
    this.items.add(categoryTotal);
    this.amountSum += categoryTotal.amount;
    this.totalSum += categoryTotal.total;
  }

  public final void addRow(Cursor cursor) {
    CategoryEntry item = new CategoryEntry();
    item.name = CommonUtils.nullToEmpty(cursor.getString(0));
    item.amount = cursor.getDouble(1);
    this.items.add(item);
    // addRow adds only to amountSum, so totalSum grows only through addItem.
    this.amountSum += item.amount;
  }

  public final double getAmount() {
    return Math.round(this.amountSum * 100) / 100.0;
  }

  public final void sortItems() {
    Collections.sort(this.items, new CategoryComparator(this));
  }
}
