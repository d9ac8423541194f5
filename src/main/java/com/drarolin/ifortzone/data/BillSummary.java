/*
 * Holds a dated list of transactions together with paid and total amounts.
 */
package com.drarolin.ifortzone.data;

import java.sql.Date;
import java.util.List;

public final class BillSummary {
    public Date date;
    public List<Transaction> transactions;
    public double paidAmount;
    public double totalAmount;
}
