/*
 * Plain mutable holder for one card's figures: last bill and repayment, balance, limits and
 * minimum payment.
 */
package com.drarolin.ifortzone.data;

public final class BalanceInfo {
    public String name;
    public String cardNo;
    public double lastBillAmount;
    public double lastRepayAmount;
    public double balance;
    public double limit;
    public double cashLimit;
    public double minPayment;
}
