/*
 * Mutable record of one bank's monthly credit card bill, holding amounts, cycle and payment dates,
 * card numbers and transactions. BillIndex fills it through the setters and files it under getKey,
 * which joins period and bank name.
 */
package com.drarolin.ifortzone.data;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CreditBill {
    private String bankName;
    private double quota;
    private int period;
    /**
     * Set separately from period, and not part of the key.
     */
    private long yearMonth;
    private Date cycleFrom;
    private Date cycleTo;
    private Date payDate;
    private Date dueDate;
    private double currentBalance;
    private double minPayment;
    private double creditTotal;
    private String note;
    /**
     * Held in a set, so adding the same card number twice keeps one entry.
     */
    private Set<String> cardNos = new HashSet<String>();
    private List<Transaction> transactions = new ArrayList<Transaction>();
    
    /**
     * Joins the parts with a double bar; for example, period 201305 and bank name X give
     * 201305||X. A null bank name appears as the text null in the key.
     */
    public static String buildKey(int period, String bankName) {
        return period + "||" + bankName;
    }
    
    public final List<Transaction> getTransactions() {
        return transactions;
    }
    
    public final void setCurrentBalance(double amount) {
        currentBalance = amount;
    }
    
    public final void setPeriod(int period) {
        this.period = period;
    }
    
    public final void setYearMonth(long yearMonth) {
        this.yearMonth = yearMonth;
    }
    
    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }
    
    public final void setPayDate(Date payDate) {
        this.payDate = payDate;
    }
    
    /**
     * Stores the given list reference, so later edits to that list show through this bill.
     */
    public final void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    public final long getYearMonth() {
        return yearMonth;
    }

    public final void setMinPayment(double amount) {
        minPayment = amount;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public final String getBankName() {
        return bankName;
    }

    public final void setQuota(double quota) {
        this.quota = quota;
    }

    public final void addCardNo(String cardNo) {
        cardNos.add(cardNo);
    }

    public final void setCycleFrom(Date date) {
        cycleFrom = date;
    }

    public final int getPeriod() {
        return period;
    }

    public final void setCreditTotal(double creditTotal) {
        this.creditTotal = creditTotal;
    }

    public final void setCycleTo(Date date) {
        cycleTo = date;
    }
    
    public final double getCurrentBalance() {
        return currentBalance;
    }

    public final double getMinPayment() {
        return minPayment;
    }

    public final Date getPayDate() {
        return payDate;
    }

    /**
     * Returns the bill's own set, so callers that add or remove entries change the bill.
     */
    public final Set<String> getCardNos() {
        return cardNos;
    }
    
    public final Date getCycleFrom() {
        return cycleFrom;
    }

    public final Date getCycleTo() {
        return cycleTo;
    }

    /**
     * Recomputed on every call, so changing the period or bank name after indexing leaves the bill
     * filed under its old key.
     */
    public final String getKey() {
        return buildKey(period, bankName);
    }
}
