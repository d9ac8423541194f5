/*
 * Plain mutable holder pairing a label with percent, count and amount values; no logic.
 */
package com.drarolin.ifortzone.data;

public final class SummaryItem {
  public String label;
  public double percent;
  public int count;
  public double amount;
}
