/*
 * Credit-card helpers built on SQLite tables for cards (t_creditcard), imported monthly bills
 * (t_monthly_bill) and bookings (t_booking), all reached through DatabaseHelper. Bill figures come
 * from the newest imported bill for a card and year-month. A zero balance there sends
 * getBookingAmountBetweenBillDay to sum bookings over the billing window instead. Adding, updating
 * and deleting a card first go through its account record in BookingRepository2, then write the
 * card row; deletes only set IS_DELETED. Most methods report exceptions through
 * CommonUtils.reportException and return a default (0, false or an empty list) rather than
 * throwing.
 */
package com.drarolin.ifortzone.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.drarolin.ifortzone.data.CreditBill;
import com.drarolin.ifortzone.data.CreditCard;
import com.drarolin.ifortzone.data.LedgerRow;
import com.drarolin.ifortzone.data.PaymentStatus;
import com.drarolin.ifortzone.data.Receipt;
import com.drarolin.ifortzone.util.Clock;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.LightException;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state; every method is static.
 */
public final class CreditcardBills {
	
	/**
	 * Get booking amount after the specified credit card bill date.
	 * @param prevOrNextMonth : the pervious [-1] or next [1] month.
	 */
	// TODO unit test case.
	public static double getAmountAfterBillDay(Context context, CreditCard card, int prevOrNextMonth) {
		double amount = 0.0;
		try {
			Date date = new Date(System.currentTimeMillis());
			// The day is set to 1 before the month moves so that a day such as the 31st cannot
			// roll into the following month. Without it, 31 March shifted by -1 would become 31
			// February and roll to early March.
			date.setDate(1);
			date.setMonth(date.getMonth() + prevOrNextMonth);
			// A month of -1 from January rolls back into December of the previous year, because
			// Date setters are lenient.
			date.setDate(card.repayDay);
			// The window runs from the bill day to DATETIME(), the current moment, so it covers
			// bookings made since that bill date.
			String sql = "SELECT SUM(CASE t.is_income WHEN 0 THEN t.amount ELSE t.amount*-1 END) FROM t_booking t WHERE is_deleted=0 AND " +
					"account_id=? AND t.date BETWEEN ? AND DATETIME()";
			String[] params = {String.valueOf(card.id), CommonUtils.formatDate(date)};
			double value = DatabaseHelper.queryDouble(context, sql, params);
			amount = CommonUtils.roundToTwoDecimals(value);
		} catch (Exception e) {
			CommonUtils.reportException(context, "getAmountAfterBillDay", e);
		}
		return amount;
	}

	/**
	 * Reads one column of the card's monthly bill for the given year and month.
	 * Bills without an account id are matched by bank name.
	 */
	private static double queryMonthlyBillValue(CreditCard card, int year, int month, String column) {
		
		// The most recently created bill comes first.
		String sql = "SELECT t.QUERY_COLUMN, t.account_id FROM t_monthly_bill t"
				+ " WHERE CASE WHEN t.account_id IS NULL THEN t.bank_name=? ELSE t.account_id=? END AND t.year_month=?  ORDER BY t.created_date DESC";
		// The column name is spliced into the SQL text rather than bound, so callers pass only
		// fixed column names.
		sql = sql.replace("QUERY_COLUMN", column);
		// Year and month are packed as year*100+month. For example, 2024 and 3 give 202403. The
		// bank_name placeholder is bound to card.accountNumber.
		String[] params = new String[] { card.accountNumber, String.valueOf(card.id), String.valueOf(year * 100 + month) };
		List<Map<String, String>> rows = DatabaseHelper.queryRows(sql, params);
		
		for (Map<String, String> rs : rows) {
			String acId = rs.get("account_id");
			if (!CommonUtils.isBlankOrNullLiteral(acId)) {
				long accountId = Long.valueOf(acId);
				// A row without an account id was matched by bank name. Otherwise it matches only
				// when its account id is this card's id or 0.
				if (accountId != card.id && accountId != 0) {
					continue;
				}
			}
			String val = rs.get(column);
			if (CommonUtils.isBlankOrNullLiteral(val)) {
				// Only the first matching row counts. If its value is blank, older rows are not
				// tried and the result is 0.0.
				break;
			} else {
				// A non-numeric value throws NumberFormatException. The public callers catch it
				// and return 0.
				return Double.valueOf(val);
			}
		}
		return 0.00;
	}

	public static CreditCard findNearestBillCard(Context context) {

		CreditCard latestCard = null;
		int statementDays = 0;
		// Day of the current month, 1 to 31, compared below with each card's billing and repay
		// days.
		int dayOfMonth = Calendar.getInstance().get(Calendar.DATE);
		List<CreditCard> cards = listCreditcards(context, -1);

		for (CreditCard cc : cards) {
			int dueDay = cc.repayDay;
			int statementDay = cc.billingDay;
			// Cards without both a positive repay day and a positive billing day are skipped. If
			// none qualify, the method returns null.
			if (dueDay <= 0 || statementDay <= 0) {
				continue;
			}
			// With repayMonthOffset 1 the repay day itself already counts as passed; otherwise
			// only later days do.
			boolean switchMonth = cc.repayMonthOffset == 1 ? dayOfMonth >= dueDay : dayOfMonth > dueDay;
			// Take today = 28, billingDay = 5, repayDay = 25. Then 28 > 5, 28 > 25 and 5 < 25
			// hold, so this branch adds the length of the current month to getDaysUntilBilling().
			if ((dayOfMonth <= statementDay && switchMonth) || dayOfMonth > statementDay && dayOfMonth > dueDay && statementDay < dueDay) {
				int statementDaysLeft = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH); // Beyond this month.
				statementDaysLeft += cc.getDaysUntilBilling();
				// The card with the largest computed count is kept, and on a tie the earlier card
				// stays. A first result of 0 leaves statementDays at 0, so the next card replaces
				// it.
				if (statementDays == 0 || statementDays < statementDaysLeft) {
					latestCard = cc;
					statementDays = statementDaysLeft;
				}
			} else {
				if (statementDays == 0 || statementDays < cc.getDaysUntilBilling()) {
					latestCard = cc;
					statementDays = cc.getDaysUntilBilling();
				}
			}
		}
		return latestCard;
	}
	
	public static double getBookingAmountBetweenBillDay(Context context, CreditCard card, int year, int month) {
		double amount = 0.0;
		try {
			double value = queryMonthlyBillValue(card, year, month, "cur_new_balance");
			
			// A non-zero imported balance wins. A bill imported with a zero balance falls through
			// to summing bookings, just as when no bill exists.
			if (value != 0.0) {
				amount = CommonUtils.roundToTwoDecimals(value);
			} else {
				Date date = new Date(System.currentTimeMillis());
				date.setYear(year - 1900); // Date internal year is expected as year value - 1900.
				date.setDate(1);
				
				// January month id = 1, but internal month starts from 0, so minus 2 month.
				date.setMonth(month - 2); // Set to pervious(-1) month.
				
				// Trace for year 2024, month 3, repayDay 10. With offset 0 the window runs from 11
				// Feb 2024 to 10 Mar 2024. With offset 1 it runs from 10 Feb 2024 to 9 Mar 2024.
				if (card.repayMonthOffset == 0) {
					date.setDate(card.repayDay + 1);
				} else {
					date.setDate(card.repayDay);
				}
				String sdate = CommonUtils.formatDate(date);
				
				// When month is 1, setMonth(-1) above rolled the date into December of the
				// previous year. Setting the year again keeps the end date in the requested year.
				date.setYear(year - 1900); // Date internal year is expected as year value - 1900.
				
				if (card.repayMonthOffset == 0) {
					date.setDate(card.repayDay);
				} else {
					date.setDate(card.repayDay - 1);
				}
				date.setMonth(month - 1); // Set to next(+1) month.
				String edate = CommonUtils.formatDate(date);
				
				// Expense rows add and income rows subtract.
				String sql = "SELECT SUM(CASE t.is_income WHEN 0 THEN t.amount ELSE t.amount*-1 END) FROM t_booking t WHERE is_deleted=0 AND account_id=? AND t.date BETWEEN ? AND ?";
				String[] params = { String.valueOf(card.id), sdate, edate };
				value = DatabaseHelper.queryDouble(context, sql, params);
				amount = CommonUtils.roundToTwoDecimals(value);
			}
		} catch (Exception e) {
			CommonUtils.reportException(context, "getAmountBetweenBillDay", e);
		}
		return amount;
	}

	public static double getMinPayAmountBetweenBillDay(Context context, CreditCard card, int year, int month) {
		double amount = 0.0;
		try {
			// Unlike the balance, there is no fallback to bookings: a missing or blank imported
			// value gives 0.0.
			double value = queryMonthlyBillValue(card, year, month, "cur_min_payment");
			amount = CommonUtils.roundToTwoDecimals(value);
		} catch (Exception e) {
			CommonUtils.reportException(context, "getMinPayAmountBetweenBillDay", e);
		}
		return amount;
	}
	
	/**
	 * 获取账户在某个月的账单总额
	 * 
	 * @param year
	 * @param month
	 *            2,3,4,5....
	 */
	public static double getTotalCredit(Context context, CreditCard card, int year, int month) {
		double total = 0.00;
		try {
			double value = queryMonthlyBillValue(card, year, month, "credit_total");
			total = CommonUtils.roundToTwoDecimals(value);
		} catch (Exception e) {
			CommonUtils.reportException(context, "getTotalCredit", e);
		}
		return total;
	}

	public static boolean isImported(Context context, CreditCard card, int year, int month) {
		boolean imported = false;
		try {
			double value = queryMonthlyBillValue(card, year, month, "cur_new_balance");
			// A bill that exists but holds a zero or blank balance is reported as not imported.
			imported = value != 0.0;
		} catch (Exception e) {
			CommonUtils.reportException(context, "isImported", e);
		}
		return imported;
	}

	// Count Creditcards by card no and bank name.
	private static int countCardByNoAndBank(final Context context, final CreditCard card) {
		Cursor cursor = null;
		try {
			final SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
			// card_no is compared with card.openDateText and bank_name with card.accountNumber.
			// COUNT always yields exactly one row, so the loop returns on its first pass. Query
			// errors are not caught here and reach the caller.
			cursor = db.rawQuery("SELECT IFNULL(COUNT(*),0) FROM t_creditcard " + "WHERE is_deleted=0 AND card_no=? AND bank_name=?",
					new String[] { card.openDateText, card.accountNumber });
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				return cursor.getInt(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}

	public static boolean hasMonthlyBill(Context context, String accountId, String yearMonth) {
		// Matches account_id exactly, with none of the bank-name fallback used by
		// queryMonthlyBillValue. yearMonth is expected in the same packed form, such as "202403".
		String sql = "select count(1) from t_monthly_bill where account_id = ? and year_month = ?";
		String[] sqlWhere = { accountId, yearMonth };
		int count = DatabaseHelper.queryInt(context, sql, sqlWhere);
		return count > 0;
	}

	/**
	 * 获取所有信用卡列表
	 * 
	 * @param accountId
	 *            only this card when positive, else all cards
	 */
	public static List<CreditCard> listCreditcards(Context context, long accountId) {
		final List<CreditCard> cards = new ArrayList<CreditCard>();
		
		Cursor cursor = null;
		try {
			final SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
			// The subquery groups bills by bank and account. With MAX(YEAR_MONTH), SQLite takes
			// the other bare columns from the row holding that maximum, so CREDIT_TOTAL is from
			// the newest bill. Bills without an account id join by bank name, and a card with no
			// bill gets 0. GROUP BY C.CARD_NAME collapses rows that share a card name into one.
			String sql = CommonUtils.concatStrings(" SELECT C.USER_ID, C.ACCOUNT_ID , C.SRV_ID , C.CARD_NAME , C.BANK_NAME , C.CARD_NO , C.OPEN_CARD_DATE , C.EXPIRED , C.IMMUNITY_TIME , C.IMMUNITY_AMT , C.QUOTA,",
					" C.PAY_DAY , C.BILL_DAY , C.LOGO_ID , C.CCY , C.REMIND_DAYS , C.INIT_AMT , C.COMMENT , C.TERM_END_AMT , C.TERM_END , C.CARD_TYPE , C.SOURCE , C.ANNUAL_FEE_DATE ,",
					" C.BILL_DAY_FEE_FLAG,  C.LAST_PAID_YEAR_MONTH, C.LAST_PAID_AMOUNT, C.PAID_STATUS, IFNULL(VIEW.CREDIT_TOTAL, 0) CREDIT_TOTAL",
					" FROM T_CREDITCARD C ",
					" LEFT JOIN (SELECT ACCOUNT_ID, CREDIT_TOTAL, BANK_NAME, CUR_NEW_BALANCE, CUR_MIN_PAYMENT, MAX(YEAR_MONTH) YEAR_MONTH FROM T_MONTHLY_BILL GROUP BY BANK_NAME, ACCOUNT_ID) VIEW ",
					" ON ((VIEW.ACCOUNT_ID IS NULL AND VIEW.BANK_NAME = C.BANK_NAME) OR (VIEW.ACCOUNT_ID = C.ACCOUNT_ID))",
					" WHERE C.IS_DELETED=0 ", (accountId > 0 ? ("AND C.ACCOUNT_ID = " + accountId) : ""),
					" GROUP BY C.CARD_NAME");
			cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CreditCard card = CreditCard.fromCursor(cursor);				
				
				// Cards whose openDateText equals "0000" are left out of the result.
				if (!"0000".equals(card.openDateText)) {
					cards.add(card);
				}
				cursor.moveToNext();
			}
		} catch (Exception e) {
			// On an exception, the cards read before the failure are still returned.
			CommonUtils.reportException(context, "Get CreditcardList", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cards;
	}
	
	public static CreditCard getCreditcard(Context context, long accountId) {
		List<CreditCard> cards = listCreditcards(context, accountId);
		// Returns a newly constructed CreditCard, never null, when no active card has that account
		// id.
		return cards.isEmpty() ? new CreditCard() : cards.get(0);
	}

	/**
	 * 添加信用卡
	 * 
	 * @param context
	 *            context
	 * @param card
	 *            card
	 * @return boolean boolean
	 */
	public static boolean addCreditcard(Context context, CreditCard card) throws LightException {
		// The duplicate check runs outside the try, so a LightException carrying accountNumber
		// plus openDateText reaches the caller instead of a false result.
		if (countCardByNoAndBank(context, card) > 0) {
			throw new LightException(card.accountNumber + card.openDateText);
		}
		try {
			final SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
			// An id of 0 marks a new card. The id comes from the account saved for it, or from the
			// lookup when an account of that name already exists.
			if (card.id == 0) {
				Receipt r = new Receipt();
				r.name = card.name;
				r.label = "信用卡";
				// When saving the new account fails, the id of an existing account with the same
				// name is used instead.
				if (!BookingRepository2.saveAccount(context, r)) {
					card.id = BookingRepository2.findAccountId(context, card.name);
				} else {
					card.id = r.id;
				}
			}
			// When restoreDeleted returns true, no new row is inserted and the method still
			// returns true.
			if (!BookingRepository2.restoreDeleted(context, "t_creditcard", "account_id", String.valueOf(card.id))) {
				// The 24 arguments bind by position to the 24 listed columns before IS_DELETED.
				// Adding or moving a column means changing both lists at the same index.
				final Object[] args = {
						Clock.lastTick, card.id, null, card.name, card.accountNumber, card.openDateText,
						card.openDate != null ? CommonUtils.formatDate(card.openDate) : null, card.closeDate != null ? CommonUtils.formatDate(card.closeDate) : null,
						card.statementId, card.totalLimit, card.balance, card.billingDay, card.repayDay, card.graceDays, card.cardNo, card.cardStatus,
						card.minPaymentRate, card.cardType, card.feeRate, card.statementEnd, card.accountType.toString(), card.remark, card.paidDate, card.repayMonthOffset
				};

				db.execSQL(" INSERT INTO T_CREDITCARD (USER_ID, ACCOUNT_ID , SRV_ID , CARD_NAME , BANK_NAME , CARD_NO , OPEN_CARD_DATE , EXPIRED , IMMUNITY_TIME , IMMUNITY_AMT , QUOTA ," +
						" PAY_DAY , BILL_DAY , LOGO_ID , CCY , REMIND_DAYS , INIT_AMT , COMMENT , TERM_END_AMT , TERM_END , CARD_TYPE , SOURCE , ANNUAL_FEE_DATE , BILL_DAY_FEE_FLAG," +
						" IS_DELETED, CREATED_DATE, MODIFIED_DATE) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0,DATETIME(),DATETIME())", args);
			}
			return true;
		} catch (Exception e) {
			CommonUtils.reportException(context, "e:addCreditcard", e);
			return false;
		}
	}

	/**
	 * 更新信用卡
	 * 
	 * @param context
	 * @param card
	 */
	public static boolean updateCreditcard(Context context, CreditCard card) throws LightException {
		boolean success = false;
		// The threshold is 1 rather than 0 because the card being updated is itself counted.
		if (countCardByNoAndBank(context, card) > 1) {
			throw new LightException(card.accountNumber + card.openDateText);
		}
		try {
			final SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
			Receipt r = BookingRepository2.loadAccount(context, card.id);
			r.label = "信用卡";
			// If the account cannot be saved, nothing is written and false is returned.
			if (BookingRepository2.saveAccount(context, r)) {
				// Each value is wrapped in IFNULL, so a null argument keeps the stored column.
				// Non-positive totalLimit, billingDay, repayDay, minPaymentRate and feeRate are
				// mapped to null above, so a zero leaves the old value in place.
				db.execSQL("UPDATE T_CREDITCARD SET CARD_NAME=IFNULL(?,CARD_NAME),BANK_NAME=IFNULL(?,BANK_NAME),CARD_NO=IFNULL(?,CARD_NO),OPEN_CARD_DATE=IFNULL(?,OPEN_CARD_DATE),EXPIRED=IFNULL(?,EXPIRED),IMMUNITY_TIME=IFNULL(?,IMMUNITY_TIME),IMMUNITY_AMT=IFNULL(?,IMMUNITY_AMT),QUOTA=IFNULL(?,QUOTA),PAY_DAY=IFNULL(?,PAY_DAY),BILL_DAY=IFNULL(?,BILL_DAY),LOGO_ID=IFNULL(?,LOGO_ID),CCY=IFNULL(?,CCY),REMIND_DAYS=IFNULL(?,REMIND_DAYS),INIT_AMT=IFNULL(?,INIT_AMT),COMMENT=IFNULL(?,COMMENT),TERM_END_AMT=IFNULL(?,TERM_END_AMT),TERM_END=IFNULL(?,TERM_END),CARD_TYPE=IFNULL(?,CARD_TYPE),SOURCE=IFNULL(?,SOURCE), ANNUAL_FEE_DATE=IFNULL(?,ANNUAL_FEE_DATE), BILL_DAY_FEE_FLAG=IFNULL(?,BILL_DAY_FEE_FLAG) WHERE ACCOUNT_ID=?",
						new Object[] {
								card.name, card.accountNumber, card.openDateText, card.openDate != null ? CommonUtils.formatDate(card.openDate) : null,
								card.closeDate != null ? CommonUtils.formatDate(card.closeDate) : null, card.statementId,
								card.totalLimit > 0 ? card.totalLimit : null, card.balance, card.billingDay > 0 ? card.billingDay : null,
								card.repayDay > 0 ? card.repayDay : null, card.graceDays, card.cardNo, card.cardStatus,
								card.minPaymentRate > 0 ? card.minPaymentRate : null, card.cardType, card.feeRate > 0 ? card.feeRate : null, card.statementEnd,
								card.accountType.toString(), card.remark, card.paidDate, card.repayMonthOffset, card.id
						});
				success = true;
			}
		} catch (Exception e) {
			Log.v("ifzException", "updateCreditcard error", e);
			CommonUtils.reportException(context, "updateCreditcard", e);
		}
		return success;
	}

	public static boolean deleteCreditcard(Context context, long accountId) {
		boolean success = true;
		try {
			final SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
			// The account is deleted first. If that throws, the card row is left unchanged and
			// false is returned.
			BookingRepository2.deleteAccount(context, accountId);
			db.execSQL("UPDATE T_CREDITCARD SET IS_DELETED=1, MODIFIED_DATE=DATETIME() WHERE ACCOUNT_ID=?", new String[] { String.valueOf(accountId) });
		} catch (Exception e) {
			CommonUtils.reportException(context, "delCreditcardEntity", e);
			success = false;
		}
		return success;
	}

	/**
	 * 获取所有信用卡已读账单列表
	 */
	private static List<CreditBill> listReadBills(Context context) {
		final List<CreditBill> certs = new ArrayList<CreditBill>();
		Cursor cursor = null;
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT DISTINCT T.BANK_NAME, T.ACCOUNT_ID, CUR_NEW_BALANCE, CUR_MIN_PAYMENT, T.QUOTA, PAY_DATE, CYCLE_TO, CREDIT_TOTAL, YEAR_MONTH, IFNULL(C.CARD_NAME,T.BANK_NAME) FROM T_MONTHLY_BILL T ")
				.append("LEFT JOIN T_CREDITCARD C ON C.ACCOUNT_ID=T.ACCOUNT_ID AND T.ACCOUNT_ID IS NOT NULL ORDER BY YEAR_MONTH ");
		try {
			final SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
			cursor = db.rawQuery(sb.toString(), null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CreditBill bill = new CreditBill();
				bill.setBankName(cursor.getString(0));
				bill.setYearMonth(cursor.getLong(1));
				bill.setCurrentBalance(cursor.getDouble(2));
				bill.setMinPayment(cursor.getDouble(3));
				bill.setQuota(cursor.getDouble(4));
				String strPayDate = cursor.getString(5);
				try {
					// A date that fails to parse is skipped so the bill is still listed, with that
					// date left unset.
					bill.setPayDate(CommonUtils.parseDateOrNull(strPayDate));
				} catch (Exception e) {
					// ignore.
				}
				strPayDate = cursor.getString(6);
				try {
					bill.setDueDate(CommonUtils.parseDateOrNull(strPayDate));
				} catch (Exception e) {
					// ignore.
				}

				bill.setCreditTotal(cursor.getDouble(7));
				bill.setPeriod(cursor.getInt(8));
				bill.setNote(cursor.getString(9));
				cursor.moveToNext();
				certs.add(bill);
			}
		} catch (Exception e) {
			CommonUtils.reportException(context, "getReadedBillList", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return certs;
	}

	/**
	 * Bank names of the read bills, grouped by bill period.
	 */
	public static Map<String, ArrayList<String>> getBankCardNames(Context context) {
		// LinkedHashMap keeps periods in first-seen order, which is ascending year-month. Keys are
		// the period as text, such as "202403".
		Map<String, ArrayList<String>> cards = new LinkedHashMap<String, ArrayList<String>>();
		List<CreditBill> bills = listReadBills(context);
		for (CreditBill bill : bills) {
			ArrayList<String> bankNames = cards.get(String.valueOf(bill.getPeriod()));
			if (bankNames == null) {
				bankNames = new ArrayList<String>();
				cards.put(String.valueOf(bill.getPeriod()), bankNames);
			}
			// Each bank name appears once per period. The contains check is linear in that
			// period's list.
			if (!bankNames.contains(bill.getBankName())) {
				bankNames.add(bill.getBankName());
			}
		}
		return cards;
	}
	
	/**
	 * Books a repayment transfer and stores the card's new paid status and last paid amount.
	 */
	public static CreditCard payByTransfer(Context context, LedgerRow row){
		// getCreditcard never returns null. For an unknown classId the fields come from a freshly
		// constructed card.
		CreditCard card = CreditcardBills.getCreditcard(context, row.classId);
		PaymentStatus status = PaymentStatus.NotPaid;
		double newLimit = 0;
		// A zero amount books nothing and marks the card fully paid with a stored amount of 0.
		if (row.amount != 0) {
			BookingRepository.saveTransfer(context, row);
			newLimit = card.dailyLimit; 			// 新剩余额度
					
			double amount = card.calculateAmount(context);
			double curNewBalance = card.getCurrentMonthAmount(context);
			// Example with dailyLimit 100, a transfer of 300, amount 1000 and curNewBalance 200.
			// The sum 400 is below 1000 but above 200, so the status is PartialPaid and 400 is
			// stored. A sum of 1000 or more gives FullyPaid and resets the stored amount to 0.
			if (row.amount + newLimit >= amount) {
				status = PaymentStatus.FullyPaid;
				newLimit = 0;
			} else if ((row.amount + newLimit) > curNewBalance) {
				status = PaymentStatus.PartialPaid;
				newLimit += row.amount;
			} else {
				newLimit += row.amount;
			}
		} else {
			status = PaymentStatus.FullyPaid;
			newLimit = 0;
		}
		
		// The status and amount are stored under the card's repay-date key and keyed by
		// row.classId.
		int yearmonth = card.getRepayDateKey();
		DatabaseHelper.execSql(context,
				"UPDATE t_creditcard SET last_paid_year_month=?, last_paid_amount=?, paid_status=?, modified_date=DATETIME() WHERE account_id=?",
				new String[] { String.valueOf(yearmonth), String.valueOf(newLimit), status.toString(), String.valueOf(row.classId) }, "payCreditcardByTransfer");
		
		// The returned card is given the same values just written, so callers need not reload it.
		card.dailyLimit = newLimit;
		card.cardLevel = yearmonth;
		card.paymentStatus = status;
		return card;
	}
}
