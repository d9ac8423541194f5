/*
 * A category entry that also carries a category id and a second total, which is rounded on read.
 */
package com.drarolin.ifortzone.data;

import com.drarolin.ifortzone.util.CommonUtils;

public final class CategoryTotal extends CategoryEntry {
  public int categoryId;
  protected double total;

  public final double getTotal() { return CommonUtils.roundToTwoDecimals(total); }
}
