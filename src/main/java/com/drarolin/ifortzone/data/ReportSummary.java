/*
 * Report figures: total, average, count, peak and per-bill entries.
 */
package com.drarolin.ifortzone.data;

import java.util.ArrayList;

public final class ReportSummary {
  public double total;
  public double average;
  public int count;
  public double peak;
  public ArrayList<BillSummary> entries;
}
