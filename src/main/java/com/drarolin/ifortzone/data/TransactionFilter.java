/*
 * Transaction criteria plus a date range, keyword, page index and period for filtering.
 */
package com.drarolin.ifortzone.data;

import java.sql.Date;

public final class TransactionFilter extends Transaction {
  public Date fromDate;
  public Date toDate;
  public String keyword;
  public int pageIndex;
  public RepeatType period;
}
