/*
 * Filter kinds. FilterItem.isValid exempts the two category kinds from needing a reference.
 */
package com.drarolin.ifortzone.data;

public enum FilterType {
  CategoryGroup,
  CategoryName,
  Account,
  Class,
  Commercial,
  Member,
  Month,
}
