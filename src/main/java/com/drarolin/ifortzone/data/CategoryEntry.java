/*
 * A named amount row. The fields are protected so that CategorySummary, in the same package, fills
 * them directly.
 */
package com.drarolin.ifortzone.data;

import com.drarolin.ifortzone.util.CommonUtils;

public class CategoryEntry {
  protected String name;
  protected double amount;

  public final void setName(String name) { this.name = name; }
  public final String getName() { return this.name; }
  /**
   * Rounds on read and leaves the stored amount unchanged.
   */
  public final double getAmount() { return CommonUtils.roundToTwoDecimals(this.amount); }
  public final void resetAmount() { this.amount = 0; }
}
