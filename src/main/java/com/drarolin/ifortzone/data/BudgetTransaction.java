/*
 * Extends a transaction with budget, paging and validation fields, plus two checks derived from
 * validationState.
 */
package com.drarolin.ifortzone.data;

import com.drarolin.ifortzone.util.CommonUtils;

import java.sql.Date;

public final class BudgetTransaction extends Transaction {
  public static int pageSize = 50;

  public int startIndex = -1;
  public int endIndex = -1;
  public int repeat = 1;
  public int maxCount = 100;
  public ImportFormat type;
  public Date dueDate;
  public double budget;
  public double limit;
  public Date startDate;
  public String memo;
  public int validationState = -1;

  /**
   * Any state other than 1 counts as pending, including the initial -1.
   */
  public final boolean isPending() {
    return this.validationState != 1;
  }

  /**
   * State 1 gives true. State -1 gives true only when there are no member names and className is
   * blank, so -1 with a className set gives false. Any other state gives false.
   */
  public final boolean isEditable() {
    return ((
             this.validationState == -1 && (
              this.memberNames != null && this.memberNames.size() > 0 ||
               !CommonUtils.isBlank(this.className)
             )) == false)
             && (this.validationState == 1 || this.validationState == -1);
  }
}
