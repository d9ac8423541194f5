/*
 * Mutable holder of titles, a date range, budget against spent, and a list of child named
 * entities.
 */
package com.drarolin.ifortzone.data;

import java.sql.Date;
import java.util.ArrayList;

public class BaseEntity {
  public String code;
  public String reference;
  public String title;
  public String subtitle;
  public Date startDate;
  public Date endDate;
  public double budget;
  public double spent;
  public String description;
  /**
   * Both sortOrder and kind start at -1, meaning not yet assigned.
   */
  public int sortOrder = -1;
  public ArrayList<NamedEntity> children = new ArrayList<NamedEntity>();
  public int kind = -1;
}
