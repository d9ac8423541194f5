/*
 * Orders category entries by name for CategorySummary.sortItems.
 */
package com.drarolin.ifortzone.data;

import java.util.Comparator;

final class CategoryComparator implements Comparator {
  final CategorySummary owner;

  CategoryComparator(CategorySummary owner) {
    this.owner = owner;
  }

  @Override
  public final int compare(Object left, Object right) {
    CategoryEntry one = (CategoryEntry) left;
    CategoryEntry other = (CategoryEntry) right;

    // A null entry or a null name compares as equal to anything.
    if (one == null || other == null) return 0;
    if (one.getName() == null || other.getName() == null) return 0;

    // String.compareTo is case-sensitive, so "B" sorts before "a".
    return one.getName().compareTo(other.getName());
  }
}
