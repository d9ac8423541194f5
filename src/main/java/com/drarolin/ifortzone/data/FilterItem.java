/*
 * A serializable filter entry that adds a filter type to the base fields.
 */
package com.drarolin.ifortzone.data;

import java.io.Serializable;

public final class FilterItem extends BaseEntity implements Serializable {
  public FilterType filterType;

  /**
   * Category group and category name filters pass without a reference.
   */
  public final boolean isValid() {
    return this.reference != null || this.filterType == FilterType.CategoryGroup || this.filterType == FilterType.CategoryName;
  }
}
