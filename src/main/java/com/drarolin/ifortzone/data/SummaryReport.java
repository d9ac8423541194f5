/*
 * Plain mutable holder for a SummaryItem list plus total, average, maximum and count values.
 */
package com.drarolin.ifortzone.data;

import java.util.List;

public final class SummaryReport {
  public List<SummaryItem> items;
  public double total;
  public double average;
  public double maximum;
  public int count;
}
