/*
 * Represents one credit card account loaded from a database row, and derives billing figures from
 * its billing day, repay day and repay month offset. The amount methods return 0 when either day
 * is 0, and otherwise delegate to CreditcardBills for a chosen year and month.
 * AppUtils.getPeriodCalendars picks the current period where no month is given. getUnpaidBalance
 * combines the balance, recent charges and a SQL sum of transfers, and the day-count methods
 * compare today's day of month with the billing and repay days.
 */
package com.drarolin.ifortzone.data;

import android.content.Context;
import android.database.Cursor;

import com.drarolin.ifortzone.billing.CreditcardBills;
import com.drarolin.ifortzone.util.AppUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.CommonUtils;

import java.sql.Date;
import java.util.Calendar;
import java.util.Comparator;

public final class CreditCard {
    /**
     * Orders cards by ascending sortOrder.
     */
    public static final Comparator<CreditCard> orderComparator = new CardComparator();
    public long id;
    public String name;
    public String accountNumber;
    public String cardNo;
    public String cardType;
    public int cardStatus;
    /**
     * Day of the month; 0 means unset and makes the amount methods return 0.
     */
    public int billingDay;
    public int repayDay;
    public int graceDays;
    public double totalLimit;
    public double balance;
    public Date openDate;
    public String openDateText;
    public Date closeDate;
    public Date statementEnd;
    public Date paidDate;
    public int statementId;
    public double minPaymentRate;
    public double feeRate;
    public AccountType accountType;
    public String remark;
    public int sortOrder;
    /**
     * getDaysUntilRepay checks it against 1, and fromCursor treats any nonzero value as one day
     * later than the repay day.
     */
    public int repayMonthOffset;
    public int cardLevel;
    public double dailyLimit;
    public PaymentStatus paymentStatus;
    /**
     * Read from column 27 only when the cursor has more than 27 columns; otherwise it stays 0.
     */
    private int flags;

    /**
     * Credit is the default, which fromCursor replaces only when column 20 holds text.
     */
    public CreditCard() {
        this.accountType = AccountType.Credit;
    }

    /**
     * Takes the second calendar of the current period and converts Calendar's 0-based month to 1
     * to 12 before asking for the booked amount.
     */
    public final double calculateAmount(Context context) {
    	double amount = 0;
    	
        if (this.billingDay != 0 && this.repayDay != 0) {
        	Calendar[] period = AppUtils.getPeriodCalendars(this.repayDay, this.repayMonthOffset, false);
        	
        	amount = CreditcardBills.getBookingAmountBetweenBillDay(context, this, period[1].get(Calendar.YEAR), period[1].get(Calendar.MONTH) + 1);
       }
 
        return amount;
    }
    
    /**
     * Encodes the current period's second calendar as a year-month number with
     * CommonUtils.toYearMonth, giving 0 when either day is unset.
     */
    public final int getRepayDateKey() {
    	int repayDate = 0;
    	
    	if (this.billingDay != 0 && this.repayDay != 0) {
    		Calendar[] period = AppUtils.getPeriodCalendars(this.repayDay, this.repayMonthOffset, false);
    		
    		repayDate = CommonUtils.toYearMonth(new Date(period[1].getTimeInMillis()));
       }
    	
    	return repayDate;
    }

    public final boolean isSettled(Context context, int year, int month) {
        return CreditcardBills.isImported(context, this, year, month);
    }

    /**
     * Queries the minimum payment only from the current month's repay day onward; before that day,
     * or with either day unset, it returns 0.
     */
    public final double getCurrentMonthAmount(Context context) {
        double amount = 0;
        
        if (this.billingDay != 0 && this.repayDay != 0) {
            Date date = new Date(System.currentTimeMillis());
            
            if (date.getDate() >= this.repayDay) {
                // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1.
                amount = CreditcardBills.getMinPayAmountBetweenBillDay(context, this, date.getYear() + 1900, date.getMonth() + 1);
            }
        }
        
        return amount;
    }

    /**
     * Unlike calculateAmount, the month is supplied by the caller instead of derived from the
     * period calendars.
     */
    public final double getAmountForMonth(Context context, int year, int month) {
        double amount = 0;

        if (this.billingDay != 0 && this.repayDay != 0) {
            new Date(System.currentTimeMillis()).getDate();

            amount = CreditcardBills.getBookingAmountBetweenBillDay(context, this, year, month);
        }

        return amount;
    }
    
    /**
     * Returns 0 when the billing day is unset or is today. On or before the billing day it is a
     * plain difference, so today 5 and billing day 20 give 15. After it, the method finds the
     * billing day in the next month and divides the millisecond gap by one day, truncating.
     */
    public final int getDaysUntilBilling() {
        long now = System.currentTimeMillis();
        Date today = new Date(now);
        int todayDate = today.getDate();
        int nextBillingDay = 0;
        Calendar calendar;
        long days;
        
        if (this.billingDay <= 0) {
            return 0;
        }
        
        if (todayDate <= this.billingDay) {
            nextBillingDay = this.billingDay - todayDate;
        } else {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            // Setting the day and then adding a month keeps the time of day, so the gap is whole
            // days; for example, today 25 with billing day 10 in a 30-day month gives 5 + 10 = 15.
            calendar.set(Calendar.DAY_OF_MONTH, this.billingDay);
            calendar.add(Calendar.MONTH, 1);

            days = calendar.getTime().getTime();

            days = (days - now) / 86400000L;
            nextBillingDay = (int)days;
        }

        return nextBillingDay;
    }
    
    @SuppressWarnings("deprecation")
	public final double getUnpaidBalance(Context context) {
        double unpaidAmount = 0;

        if (this.billingDay != 0 && this.repayDay != 0 && this.balance > .0) {
            Date today = new Date(System.currentTimeMillis());
            int month = today.getMonth();
            int todayDate = today.getDate();

            // When the billing day falls after the repay day, the offset is 0 once the billing day
            // is reached and -1 before it. Otherwise the offset is -2 before the billing day and
            // -1 from it. For example, billing day 20, repay day 5 and today 22 use offset 0.
            if (this.billingDay > this.repayDay) {
                if (todayDate >= this.billingDay) {
                    unpaidAmount = this.balance -
                            CreditcardBills.getAmountAfterBillDay(context, this, 0);
                } else {
                    unpaidAmount = this.balance -
                            CreditcardBills.getAmountAfterBillDay(context, this, -1);
                }
            } else {
                if (todayDate < this.billingDay) {
                    unpaidAmount = this.balance -
                            CreditcardBills.getAmountAfterBillDay(context, this, -2);
                } else {
                    unpaidAmount = this.balance -
                            CreditcardBills.getAmountAfterBillDay(context, this, -1);
                }
            }
            
            // Moves the date to this month's repay day, so transfers are summed from that date up
            // to now.
            today.setDate(this.repayDay);

            String date = CommonUtils.formatDate(today);
            StringBuilder query = new StringBuilder();

            // Transfers into this card count as positive and transfers out as negative, while
            // deleted rows and future-dated rows are excluded.
            query.append("SELECT SUM(CASE WHEN t.to_account_id='").append(this.id)
            		.append("' THEN t.amount ELSE -1*t.amount END) asset FROM t_transfer t WHERE t.is_deleted=0 AND ");
            query.append("(t.from_account_id='").append(this.id).append("' OR t.to_account_id='")
            		.append(this.id).append("')");
            query.append(" AND t.date<=DATETIME() AND t.date>='").append(date).append("'");
            unpaidAmount += DatabaseHelper.queryDouble(context, query.toString(), null);
        }

        return unpaidAmount;
    }

    /**
     * Same minimum-payment lookup as getCurrentMonthAmount, but for a caller-chosen month and with
     * no repay-day gate.
     */
    public final double getAmountForPeriod(Context context, int year, int month) {
        double amount = 0;

        if (this.billingDay != 0 && this.repayDay != 0) {
            amount = CreditcardBills.getMinPayAmountBetweenBillDay(context, this, year, month);
        }

        return amount;
    }

    /**
     * Returns the days until billing, plus the current month's length when any listed case holds.
     * For billing day 20 and repay day 5, today 3 matches no case and returns 17. Today 10 matches
     * the first case, so in a 30-day month it returns 30 + 10 = 40.
     */
    public final int getDaysUntilRepay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        if ((today < this.billingDay && today > this.repayDay) ||
                (today == this.repayDay && this.repayMonthOffset == 1) ||
                (today > this.billingDay && today > this.repayDay &&
                        this.billingDay < this.repayDay) ||
                (today < this.billingDay && this.billingDay < this.repayDay) ||
                today == this.billingDay) {
            return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH) +
                    getDaysUntilBilling();
        }

        return getDaysUntilBilling();
    }

    /**
     * Delegates to CreditcardBills.getTotalCredit for the given month.
     */
    public final double getPaidAmount(Context context, int year, int month) {
        return CreditcardBills.getTotalCredit(context, this, year, month);
    }

    /**
     * Reads columns by fixed position, so it depends on the query's column order; columns 0, 2 and
     * 6 are never read. Blank date text skips parsing, and a parse exception is swallowed, leaving
     * that date field null.
     */
    public static CreditCard fromCursor(Cursor cursor) {
        CreditCard item = new CreditCard();

        item.id = cursor.getLong(1);
        item.name = cursor.getString(3);
        item.accountNumber = cursor.getString(4);
        // Column 5 is kept both as raw text and parsed into openDate.
        item.openDateText = cursor.getString(5);

        String text = cursor.getString(5);

        if (!CommonUtils.isBlank(text)) {
            try {
                item.openDate = CommonUtils.parseDateOrNull(text);
            } catch (Exception e) {
            }
        }

        text = cursor.getString(7);

        if (!CommonUtils.isBlank(text)) {
            try {
                item.closeDate = CommonUtils.parseDateOrNull(text);
            } catch (Exception e) {
            }
        }

        item.statementId = cursor.getInt(8);
        item.totalLimit = cursor.getDouble(9);
        item.balance = cursor.getDouble(10);
        item.billingDay = cursor.getInt(11);
        item.repayDay = cursor.getInt(12);
        item.graceDays = cursor.getInt(13);
        item.cardNo = cursor.getString(14);
        item.cardStatus = cursor.getInt(15);
        item.minPaymentRate = cursor.getDouble(16);
        item.cardType = cursor.getString(17);
        item.feeRate = cursor.getDouble(18);
        text = cursor.getString(19);

        if (!CommonUtils.isBlank(text)) {
            try {
                item.statementEnd = CommonUtils.parseDateOrNull(text);
            } catch (Exception e) {
            }
        }

        text = cursor.getString(20);

        if (!CommonUtils.isBlank(text)) {
            // The text must match an AccountType constant name exactly, or valueOf throws
            // IllegalArgumentException.
            item.accountType = AccountType.valueOf(text);
        }

        item.remark = cursor.getString(21);
        text = cursor.getString(22);

        if (!CommonUtils.isBlank(text)) {
            try {
                item.paidDate = CommonUtils.parseDateOrNull(text);
            } catch (Exception e) {
            }
        }

        item.repayMonthOffset = cursor.getInt(23);
        item.cardLevel = cursor.getInt(24);
        item.dailyLimit = cursor.getDouble(25);
        text = cursor.getString(26);

        if (!CommonUtils.isBlank(text)) {
            Date today = new Date(System.currentTimeMillis());
            int offserRepayDay = item.repayMonthOffset == 0 ? item.repayDay : item.repayDay + 1;

            if (offserRepayDay >= today.getDate()) {
                today.setMonth(today.getMonth() - 1);
            }

            // Column 26 must hold an exact PaymentStatus constant name, or valueOf throws and the
            // whole row fails to load.
            item.paymentStatus = PaymentStatus.valueOf(text);
        }

        // Column 27 is optional, so cursors from narrower queries still load.
        if (cursor.getColumnCount() > 27) {
            item.flags = cursor.getInt(27);
        }

        return item;
    }
}
