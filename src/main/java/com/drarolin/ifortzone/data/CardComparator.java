/*
 * Raw comparator that orders CreditCards by ascending sortOrder; arguments that are not cards fail
 * the cast.
 */
package com.drarolin.ifortzone.data;

import java.util.Comparator;

final class CardComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        CreditCard left = (CreditCard) lhs;
        CreditCard right = (CreditCard) rhs;
        return left.sortOrder - right.sortOrder;
    }
}
