package com.drarolin.ifortzone.model;

import java.util.Comparator;

/**
 * Comparator which compares based on sort key
 * 
 * 
 */
final class KeyComparator implements Comparator {

    @Override
    public final int compare(final Object arg0, final Object arg1) {
        final Entry obj0 = (Entry) arg0;
        final Entry obj1 = (Entry) arg1;

        // Null entries and null keys compare equal to each other and sort before all other
        // entries.
        if (obj0 == null || obj0.sortKey == null) {
            return (obj1 == null || obj1.sortKey == null) ? 0 : -1;
        }
        if (obj1 == null || obj1.sortKey == null) {
            return 1;
        }

        // String.compareTo orders by char value, so it is case-sensitive. "Z" sorts before "a".
        return obj0.sortKey.compareTo(obj1.sortKey);
    }
}
