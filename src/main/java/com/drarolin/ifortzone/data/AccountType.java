/*
 * Lists account kinds; CreditCard defaults to Credit and parses stored names with valueOf.
 */
package com.drarolin.ifortzone.data;

public enum AccountType {
    Credit,
    Debit,
}
