/*
 * Stores and reads bookings, account-to-account transfers and repeating installment plans in the
 * app's SQLite database, reaching it through DatabaseHelper and turning account, category, class,
 * commercial and member names into ids through BookingRepository2. Reads start in queryBookings,
 * which builds one filtered booking list plus expense and income totals, then hands that
 * date-descending list to fillRecurringBookings, which splices in transfers from queryTransfers;
 * buildBookingSummary groups the merged list by day. addInstallment expands a schedule into one
 * booking row per scheduled date, and isInstallmentDue applies the same first-date logic without
 * writing. Bookings and transfers are removed by setting is_deleted, and adding, updating or
 * deleting a booking or adding an installment clears UserQuery's digest cache in a finally block,
 * so it is cleared whether or not the SQL succeeded.
 */
package com.drarolin.ifortzone.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.drarolin.ifortzone.data.BillSummary;
import com.drarolin.ifortzone.data.BudgetTransaction;
import com.drarolin.ifortzone.data.ImportFormat;
import com.drarolin.ifortzone.data.LedgerRow;
import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.data.ReportSummary;
import com.drarolin.ifortzone.data.RepeatType;
import com.drarolin.ifortzone.data.Transaction;
import com.drarolin.ifortzone.data.TransactionFilter;
import com.drarolin.ifortzone.util.Clock;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;
import com.drarolin.ifortzone.util.LightException;
import com.drarolin.ifortzone.util.Route;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Has no fields; every method is static and fetches the database from DatabaseHelper on each call,
 * so calls share nothing but the database itself.
 */
public final class BookingRepository {

    /**
     * Turns one filtered booking query into per-day bills; the bills hold every entry returned,
     * merged transfers included, while the summary totals come straight from the query.
     */
    public static ReportSummary buildBookingSummary(final Context context, final BudgetTransaction budgetTransaction) {
        final Route route = queryBookings(context, budgetTransaction);
        final ReportSummary reportSummary = new ReportSummary();
        // count takes level, which queryBookings sets before transfers are merged, so it counts
        // bookings only; peak takes span (income minus expense, plus net transfers when an account
        // filter is set), average the expense sum and total the income sum.
        reportSummary.count = route.level;
        reportSummary.entries = new ArrayList<>();
        reportSummary.peak = route.span;
        reportSummary.average = route.maxLatitude;
        reportSummary.total = route.minLatitude;

        String currentDate = "";
        BillSummary currentBill = null;
        for (final Transaction transaction : route.points) {
            // The list arrives newest first, so one day's entries are adjacent; comparing each
            // entry's formatted day with the previous entry's starts a new BillSummary whenever
            // the day changes. Example: entries on days 5, 5 and 3 give two bills, the first
            // holding two entries.
            if (!CommonUtils.formatDate(transaction.date).equals(currentDate)) {
                currentBill = new BillSummary();
                currentBill.date = transaction.date;
                currentBill.transactions = new ArrayList<>();
                reportSummary.entries.add(currentBill);
            }

            // Transfer entries built by toBookingEntity have useAlternate set, so they are listed
            // in the bill but add nothing to its income or paid amounts.
            if (!transaction.useAlternate) {
                if (transaction.isIncome) {
                    currentBill.totalAmount += transaction.amount;
                } else {
                    currentBill.paidAmount += transaction.amount;
                }
            }

            currentBill.transactions.add(transaction);
            currentDate = CommonUtils.formatDate(transaction.date);
        }

        return reportSummary;
    }

    /**
     * Wraps a transfer row as a Transaction so it can sit in a booking list: localId is -1 instead
     * of a booking id, and useAlternate makes buildBookingSummary leave it out of day totals. The
     * fields copied are the ones saveTransfer writes as from-account name, to-account name,
     * transfer id and source.
     */
    public static Transaction toBookingEntity(final LedgerRow transfer) {
        final Transaction transaction = new Transaction();
        transaction.localId = -1;
        transaction.useAlternate = true;
        transaction.alternateCategory = transfer.title;
        transaction.alternateAccountName = transfer.subtitle;
        transaction.note = transfer.key;
        transaction.date = transfer.date;
        transaction.amount = transfer.amount;
        // Matching against each constant first keeps ImportFormat.valueOf from throwing
        // IllegalArgumentException on an unknown or null note; with no match, source keeps
        // whatever a new Transaction starts with.
        for (final ImportFormat format : ImportFormat.values()) {
            if (format.toString().equals(transfer.note)) {
                transaction.source = ImportFormat.valueOf(transfer.note);
                break;
            }
        }
        return transaction;
    }

    /**
     * Answers the oldest created_date in t_booking, soft-deleted rows included since the query has
     * no is_deleted filter, or null through queryDate when the table is empty.
     */
    public static Date getEarliestBookingDate(final Context context) {
        return queryDate(context, "SELECT t.created_date FROM t_booking t ORDER BY t.created_date ASC LIMIT 1");
    }

    // Moves the day back (up to three days) until it stays inside the candidate's month.
    private static Date clampDayOfMonth(Date candidate, final int happenDay) {
        // Each pass works on a copy, so a day that overflows leaves candidate untouched.
        // java.util.Date.setDate rolls a day past the month end into the next month, which the
        // month comparison catches. Example: in a 30-day month with happenDay 31, day 31 rolls to
        // the next month's 1st, day 30 fits, so the 30th is returned.
        for (int i = 0; i <= 3; i++) {
            final Date adjusted = new Date(candidate.getTime());
            adjusted.setDate(happenDay - i);
            // Equal months mean the day fitted; counting down from happenDay, the first day that
            // fits wins.
            if (adjusted.getMonth() == candidate.getMonth()) {
                candidate = adjusted;
                return candidate;
            }
        }
        // Reached when none of happenDay down to happenDay-3 fits, such as a day of 0 or below,
        // which rolls into the previous month, or 32 in a 28-day February; here candidate itself
        // is changed and can land in another month.
        candidate.setDate(happenDay);
        return candidate;
    }

    /**
     * month is zero-based as java.util.Date expects; the list holds each day of that month that
     * has at least one undeleted booking or transfer.
     */
    public static List<Integer> getBookingDaysInMonth(final Context context, final int year, final int month) {
        Cursor cursor = null;
        final List<Integer> calendarDates = new ArrayList<>();
        // Setting day 1 before the year and month keeps a current day such as the 31st from
        // rolling the date into the following month when the target month is shorter.
        final Date fromDate = new Date(System.currentTimeMillis());
        fromDate.setDate(1);
        fromDate.setYear(year - 1900);
        fromDate.setMonth(month);
        final Date toDate = new Date(System.currentTimeMillis());
        toDate.setDate(1);
        toDate.setYear(year - 1900);
        toDate.setMonth(month + 1);
        // Day 0 rolls back to the last day of the previous month, so toDate becomes the last day
        // of the target month; month 11 works too because setMonth(12) first rolls into January of
        // the next year.
        toDate.setDate(0);

        try {
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getWritableDatabase();
            // Transfer dates are compared through date() while booking dates are compared
            // directly; UNION merges days present in both tables into one row each.
            cursor = sqLiteDatabase.rawQuery("SELECT DISTINCT strftime('%d', t.date) FROM t_booking t WHERE t.date BETWEEN ? AND ? AND t.is_deleted=0 UNION SELECT DISTINCT strftime('%d', t.date) FROM t_transfer t WHERE date(t.date) BETWEEN ? AND ? AND t.is_deleted=0 ", new String[]{CommonUtils.formatDate(fromDate), CommonUtils.formatDate(toDate), CommonUtils.formatDate(fromDate), CommonUtils.formatDate(toDate)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    // strftime('%d') gives a zero-padded day, which Integer.valueOf reads as its
                    // number, 05 as 5; a row that cannot be parsed, such as one with a null date,
                    // is skipped rather than ending the loop.
                    calendarDates.add(Integer.valueOf(cursor.getString(0)));
                } catch (final Exception ignored) {
                }
                cursor.moveToNext();
            }
            if (cursor == null) {
                return calendarDates;
            }
        } catch (final Exception e) {
            // On a query failure the error is reported and the days collected so far are returned.
            CommonUtils.reportException(context, "getCalendarDates", e);
            if (cursor == null) {
                return calendarDates;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return calendarDates;
    }

    /**
     * Runs queryBookings with both bounds set to the same day, leaving every other filter field at
     * the default of a new BudgetTransaction; the returned list includes transfers whenever
     * fillRecurringBookings merges them.
     */
    public static List<Transaction> getBookingsOnDate(final Context context, final Date date) {
        final BudgetTransaction budgetTransaction = new BudgetTransaction();
        budgetTransaction.startDate = date;
        budgetTransaction.dueDate = budgetTransaction.startDate;
        return queryBookings(context, budgetTransaction).points;
    }

    /**
     * The booking row is only flagged with is_deleted, while its member rows are removed outright;
     * the two statements run without a surrounding database transaction.
     */
    public static void deleteBooking(final Context context, final long bookingId) {
        try {
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getWritableDatabase();
            sqLiteDatabase.execSQL("UPDATE t_booking SET is_deleted=1,modified_date=DATETIME() WHERE booking_id=?", new Object[]{Long.valueOf(bookingId)});
            sqLiteDatabase.execSQL("DELETE FROM t_booking_member WHERE booking_id=?", new Object[]{Long.valueOf(bookingId)});
        } catch (final Exception e) {
            CommonUtils.reportException(context, "del booking", e);
        } finally {
            UserQuery.clearDigestCache();
        }
    }

    /**
     * Relinks reimbursement: bookings that pointed at reimbursedBookingId are first set back to 0,
     * then every id in bookingIds gets that link and is_reimburse=1. The first statement leaves
     * is_reimburse unchanged on the rows it clears.
     */
    public static void reimburseBooking(final Context context, final long reimbursedBookingId, final List<Long> bookingIds) {
        try {
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
            sqLiteDatabase.execSQL("UPDATE t_booking SET reimbursed_booking_id=0 WHERE reimbursed_booking_id=?", new String[]{String.valueOf(reimbursedBookingId)});
            final StringBuilder builder = new StringBuilder();
            // Ids are appended as plain numbers, so for ids 4 and 7 the statement ends WHERE
            // booking_id IN (4,7).
            builder.append("UPDATE t_booking SET reimbursed_booking_id=").append(reimbursedBookingId).append(",is_reimburse=1 WHERE booking_id IN (");
            boolean first = true;
            for (final Long bookingId : bookingIds) {
                if (first) {
                    first = false;
                } else {
                    builder.append(",");
                }
                builder.append(bookingId);
            }
            builder.append(")");
            sqLiteDatabase.execSQL(builder.toString());
        } catch (final Exception e) {
            CommonUtils.reportException(context, "reimburseBooking", e);
        }
    }

    /**
     * Creates a t_installment row, its member shares, one t_booking row per scheduled date from
     * fromDate to toDate, and one share per member per booking, all in one database transaction
     * rolled back on any exception. The filter carries the plan: keyword is the name, period the
     * repeat type, pageIndex the day of month, and sequence receives the new installment id.
     */
    public static void addInstallment(final Context context, final TransactionFilter transactionFilter) {
        SQLiteDatabase sqLiteDatabase = null;
        long installmentId;
        Cursor cursor = null;

        try {
            // fillDefaults fills default ids, a default member share and a date before any lookup
            // or write.
            fillDefaults(context, transactionFilter);
            sqLiteDatabase = DatabaseHelper.getInstance(context).getWritableDatabase();
            DatabaseHelper.beginTransaction(sqLiteDatabase);
            // Unlike addBooking, every id here is looked up from its name regardless of what the
            // filter already holds; isIncome picks which category list is searched.
            transactionFilter.accountId = BookingRepository2.findIdByName(BookingRepository2.getAccounts(context), transactionFilter.accountName);
            long categoryId;
            if (transactionFilter.isIncome) {
                categoryId = BookingRepository2.findCategoryIdInList(BookingRepository2.getIncomeCategories(context), transactionFilter.categoryGroup, transactionFilter.categoryName);
            } else {
                categoryId = BookingRepository2.findCategoryIdInList(BookingRepository2.getExpenseCategories(context), transactionFilter.categoryGroup, transactionFilter.categoryName);
            }
            transactionFilter.ownerId = categoryId;
            transactionFilter.classId = BookingRepository2.findIdByName(BookingRepository2.getClasses(context), transactionFilter.className);
            transactionFilter.groupId = BookingRepository2.findIdByName(BookingRepository2.getCommercials(context), transactionFilter.commercialName);
            sqLiteDatabase.execSQL("INSERT INTO t_installment (user_id, installment_name, account_id, start_date, end_date, repeat_type, happen_day, amount, category_id, class_id, commercial_id, is_reimburse, is_income, comments, modified_date, created_date) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,DATETIME(),DATETIME())", new Object[]{Clock.lastTick, transactionFilter.keyword, Long.valueOf(transactionFilter.accountId), transactionFilter.fromDate, transactionFilter.toDate, transactionFilter.period.toString(), Integer.valueOf(transactionFilter.pageIndex), Double.valueOf(transactionFilter.amount), Long.valueOf(transactionFilter.ownerId), Long.valueOf(transactionFilter.classId), Long.valueOf(transactionFilter.groupId), Boolean.valueOf(transactionFilter.isReimburse), Boolean.valueOf(transactionFilter.isIncome), CommonUtils.escapeSql(transactionFilter.comments)});
            // last_insert_rowid is kept per connection, so it returns the t_installment row just
            // inserted; the id goes into sequence so the booking rows carry it and can be found
            // again by installment_id.
            cursor = sqLiteDatabase.rawQuery("SELECT last_insert_rowid()", null);
            cursor.moveToFirst();
            installmentId = cursor.getLong(0);
            transactionFilter.sequence = installmentId;
            if (cursor != null) {
                cursor.close();
            }
            final StringBuilder builder = new StringBuilder();
            builder.append("INSERT INTO t_installment_member (user_id, installment_id,member_id,member_name,amount,created_date,modified_date) ");
            // One SELECT per member is chained with UNION into a single INSERT, reading
            // memberNames and memberAmounts by the same index. An empty member list leaves no
            // SELECT, so the statement fails and the whole installment is rolled back; UNION also
            // merges identical rows, so two equal name and amount pairs become one row.
            for (int i = 0; i < transactionFilter.memberNames.size(); i++) {
                final long memberId = BookingRepository2.findIdByName(BookingRepository2.getMembers(context), transactionFilter.memberNames.get(i));
                if (i != 0) {
                    builder.append(" UNION ");
                }
                builder.append(" SELECT ").append(Clock.lastTick).append(",").append(installmentId).append(",").append(memberId).append(",'").append(CommonUtils.escapeSql(transactionFilter.memberNames.get(i))).append("',").append(transactionFilter.memberAmounts.get(i).doubleValue()).append(",DATETIME(),DATETIME() ");

            }
            sqLiteDatabase.execSQL(builder.toString());
            builder.delete(0, builder.length());
            // t1 is a one-row SELECT of the ten fixed booking values and t2 the list of dates
            // built below; joined with no ON condition they pair every date with those values, so
            // three dates insert three rows that differ only in date.
            builder.append("INSERT INTO t_booking (user_id, account_id, amount, category_id, class_id, commercial_id, is_reimburse, is_income, comments, installment_id, date, modified_date, created_date)  SELECT t1.*, t2.*,DATETIME(), DATETIME() FROM (SELECT '").append(Clock.lastTick).append("','").append(transactionFilter.accountId).append("','").append(transactionFilter.amount).append("','").append(transactionFilter.ownerId).append("','").append(transactionFilter.classId).append("','").append(transactionFilter.groupId).append("','").append(transactionFilter.isReimburse ? 1 : 0).append("','").append(transactionFilter.isIncome ? 1 : 0).append("','").append(CommonUtils.escapeSql(transactionFilter.comments)).append("','").append(transactionFilter.sequence).append("') t1 LEFT JOIN (");
            boolean first = true;
            // currentDate is the same object as transactionFilter.fromDate, so the weekend shift
            // below and, until currentDate is reassigned, the day steps in the loop also move the
            // filter's fromDate; the t_installment row was already written with the earlier value.
            Date currentDate = transactionFilter.fromDate;
            boolean hasDates = false;
            // A working-day plan starting on Sunday (getDay 0) moves one day to Monday, and one
            // starting on Saturday (6) moves two days to Monday.
            if (transactionFilter.period == RepeatType.WorkingDay) {
                if (transactionFilter.fromDate.getDay() == 0) {
                    transactionFilter.fromDate.setDate(transactionFilter.fromDate.getDate() + 1);
                }
                if (transactionFilter.fromDate.getDay() == 6) {
                    transactionFilter.fromDate.setDate(transactionFilter.fromDate.getDate() + 2);
                }
            } else if (transactionFilter.period == RepeatType.EveryMonth) {
                // A monthly plan's first date is fromDate's month with the day set to pageIndex,
                // moved back up to three days if that month is shorter, so it falls before
                // fromDate when pageIndex is smaller than fromDate's day.
                currentDate = clampDayOfMonth(currentDate, transactionFilter.pageIndex);
            }
            // One SELECT per scheduled date, joined with the booking values above.
            while (true) {
                // The loop goes on while the date is not after toDate, or is after it only by time
                // of day, which the formatted-day comparison catches, so a date on toDate's own
                // day is still included.
                if (!currentDate.after(transactionFilter.toDate) || CommonUtils.formatDate(currentDate).equals(CommonUtils.formatDate(transactionFilter.toDate))) {
                    if (first) {
                        first = false;
                    } else {
                        builder.append(" UNION ");
                    }
                    builder.append(" SELECT '").append(CommonUtils.formatDate(currentDate)).append("' ");
                    hasDates = true;
                    // Each case picks the next date and continues the loop; case label order does
                    // not matter, and any period not named falls to default, which steps one day
                    // like EveryDay.
                    switch (transactionFilter.period) {
                        case EveryMonth:
                            final int pageIndexx = transactionFilter.pageIndex;
                            // The next month starts from day 1 of a fresh Date so a day such as
                            // the 31st cannot overflow when the month changes; getYear already
                            // returns the year less 1900, which setYear expects, and month 12
                            // rolls into January of the next year.
                            final Date from = new Date(System.currentTimeMillis());
                            from.setDate(1);
                            from.setYear(currentDate.getYear());
                            from.setMonth(currentDate.getMonth() + 1);
                            // Clamping always starts from the 1st of the new month, so a short
                            // month does not carry over: with pageIndex 31 the dates run the 31st
                            // of January, the 28th or 29th of February, then the 31st of March.
                            currentDate = clampDayOfMonth(from, pageIndexx);
                            continue;
                        default:
                            currentDate.setDate(currentDate.getDate() + 1);
                            continue;
                        case EveryDay:
                            currentDate.setDate(currentDate.getDate() + 1);
                            continue;
                        case WorkingDay:
                            // From Friday (5) the next working day is three days on, from Saturday
                            // two, otherwise one, so no weekend day is produced once the first
                            // date is a weekday.
                            if (currentDate.getDay() == 5) {
                                currentDate.setDate(currentDate.getDate() + 3);
                                continue;
                            }
                            if (currentDate.getDay() == 6) {
                                currentDate.setDate(currentDate.getDate() + 2);
                                continue;
                            }
                            currentDate.setDate(currentDate.getDate() + 1);
                            continue;
                    }
                } else {
                    break;
                }
            }
            builder.append(") t2");
            // With no date in range t2 would be empty, so the booking insert is not run; the
            // installment and its member shares are still committed, and the finally block still
            // closes the cursor and clears the cache.
            if (!hasDates) {
                DatabaseHelper.commitTransaction(sqLiteDatabase);
                return;
            }
            sqLiteDatabase.execSQL(builder.toString());
            long memberId;
            for (int i = 0; i < transactionFilter.memberNames.size(); i++) {
                memberId = BookingRepository2.findIdByName(BookingRepository2.getMembers(context), transactionFilter.memberNames.get(i));
                builder.delete(0, builder.length());
                // Run once per member, this copies that member's share onto every booking carrying
                // this installment's id, so two members and five dates add ten rows.
                builder.append("INSERT INTO t_booking_member(user_id, booking_id, member_id, member_name, amount, created_date, modified_date) SELECT '").append(Clock.lastTick).append("', booking_id,'").append(memberId).append("','").append(CommonUtils.escapeSql(transactionFilter.memberNames.get(i))).append("','").append(transactionFilter.memberAmounts.get(i)).append("', DATETIME(), DATETIME() FROM t_booking WHERE installment_id=").append(transactionFilter.sequence);
                sqLiteDatabase.execSQL(builder.toString());
            }
            DatabaseHelper.commitTransaction(sqLiteDatabase);
        } catch (final Exception e) {
            // Any failure above, including a failed lookup or an empty member list, undoes every
            // insert made by this call.
            DatabaseHelper.rollbackTransaction(sqLiteDatabase);
            CommonUtils.reportException(context, "add installment", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            UserQuery.clearDigestCache();
        }
    }

    /**
     * Saves one transfer, inserting when key is blank and otherwise updating the row whose
     * transfer_id equals key; classId is used here to carry the destination account id.
     */
    public static void saveTransfer(final Context context, final LedgerRow transfer) {
        try {
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
            // Both account names must resolve to an account (findAccountId answers -1 for no
            // match). Otherwise the LightException is caught below and nothing is written.
            transfer.accountId = BookingRepository2.findAccountId(context, transfer.title);
            transfer.classId = BookingRepository2.findAccountId(context, transfer.subtitle);
            if (transfer.accountId == -1 || transfer.classId == -1) {
                throw new LightException("入账或出账账户为空!");
            }
            if (CommonUtils.isBlank(transfer.key)) {
                // A blank key means a new transfer; its random UUID becomes transfer_id and stays
                // on the caller's object.
                transfer.key = UUID.randomUUID().toString();
                // The date is stored through formatDateTime, while bookings bind a Date directly;
                // the transfer queries in this class wrap the column in date() when comparing
                // days.
                sqLiteDatabase.execSQL("INSERT INTO t_transfer (transfer_id,from_account_id, to_account_id, from_account_name, to_account_name, date, amount, comments, is_deleted, modified_date, created_date, source) VALUES (?,?,?,?,?,?,?,?,0,DATETIME(),DATETIME(),?)", new Object[]{transfer.key, Long.valueOf(transfer.accountId), Long.valueOf(transfer.classId), transfer.title, transfer.subtitle, CommonUtils.formatDateTime(transfer.date), Double.valueOf(transfer.amount), transfer.reference, transfer.note});
            } else {
                sqLiteDatabase.execSQL("UPDATE t_transfer SET from_account_id=?, to_account_id=?, from_account_name=?, to_account_name=?, date=?, amount=?, comments=?, source=?, modified_date=DATETIME() WHERE transfer_id=? ", new Object[]{Long.valueOf(transfer.accountId), Long.valueOf(transfer.classId), transfer.title, transfer.subtitle, CommonUtils.formatDateTime(transfer.date), Double.valueOf(transfer.amount), transfer.reference, transfer.note, transfer.key});

            }
        } catch (final Exception e) {
            CommonUtils.reportException(context, "saveTransfer", e);
        }
    }

    /**
     * Inserts one booking and its member shares in a single database transaction and leaves the
     * new row id in localId. Account, category and class ids already set on the transaction are
     * kept; only zero ids are looked up by name.
     */
    public static void addBooking(final Context context, final Transaction transaction) {
        long memberId = 0;
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            fillDefaults(context, transaction);
            sqLiteDatabase = DatabaseHelper.getInstance(context).getWritableDatabase();
            DatabaseHelper.beginTransaction(sqLiteDatabase);
            // memberId holds the commercial id here, not a member id; a result of 0 is treated as
            // not found.
            memberId = BookingRepository2.findIdByName(BookingRepository2.getCommercials(context), transaction.commercialName);
            // An unknown, non-blank commercial name other than the excluded literal is created at
            // once as an inactive entry through saveCommercial, and the id that call leaves in
            // member.id is used.
            if (memberId == 0 && !CommonUtils.isBlank(transaction.commercialName) && !"其他".equals(transaction.commercialName)) {
                final NamedEntity member = new NamedEntity();
                member.name = transaction.commercialName;
                member.active = false;
                BookingRepository2.saveCommercial(context, member);
                memberId = member.id;
            }
            if (transaction.accountId == 0) {
                transaction.accountId = BookingRepository2.findIdByName(BookingRepository2.getAccounts(context), transaction.accountName);
            }
            if (transaction.ownerId == 0) {
                if (transaction.isIncome) {
                    transaction.ownerId = BookingRepository2.findCategoryIdInList(BookingRepository2.getIncomeCategories(context), transaction.categoryGroup, transaction.categoryName);
                } else {
                    transaction.ownerId = BookingRepository2.findCategoryIdInList(BookingRepository2.getExpenseCategories(context), transaction.categoryGroup, transaction.categoryName);
                }
            }
            if (transaction.classId == 0) {
                transaction.classId = BookingRepository2.findIdByName(BookingRepository2.getClasses(context), transaction.className);
            }
            // The commercial column always takes the looked-up or newly created id, so
            // transaction.groupId plays no part when adding; source is stored as its toString text
            // or as NULL.
            sqLiteDatabase.execSQL("INSERT INTO t_booking (user_id, account_id, date, amount, category_id, class_id, commercial_id, is_reimburse, is_income, comments, source, modified_date, created_date) VALUES (?,?,?,?,?,?,?,?,?,?,?,DATETIME(),DATETIME())", new Object[]{Clock.lastTick, Long.valueOf(transaction.accountId), transaction.date, Double.valueOf(transaction.amount), Long.valueOf(transaction.ownerId), Long.valueOf(transaction.classId), Long.valueOf(memberId), Boolean.valueOf(transaction.isReimburse), Boolean.valueOf(transaction.isIncome), CommonUtils.escapeSql(transaction.comments), transaction.source != null ? transaction.source.toString() : null});
            cursor = sqLiteDatabase.rawQuery("SELECT last_insert_rowid()", null);
            cursor.moveToFirst();
            final long bookingId = cursor.getLong(0);
            transaction.localId = bookingId;
            final StringBuilder builder = new StringBuilder();
            builder.append("INSERT INTO t_booking_member (user_id, booking_id,member_id,member_name,amount,created_date,modified_date) ");
            // Same member insert as addInstallment: one UNION-chained SELECT per name, amounts by
            // matching index, and an empty list makes the statement fail and rolls the booking
            // back.
            for (int i = 0; i < transaction.memberNames.size(); i++) {
                final long memberId1 = BookingRepository2.findIdByName(BookingRepository2.getMembers(context), transaction.memberNames.get(i));
                if (i != 0) {
                    builder.append(" UNION ");
                }
                builder.append(" SELECT ").append(Clock.lastTick).append(",").append(bookingId).append(",").append(memberId1).append(",'").append(CommonUtils.escapeSql(transaction.memberNames.get(i))).append("',").append(transaction.memberAmounts.get(i).doubleValue()).append(",DATETIME(),DATETIME() ");
            }
            sqLiteDatabase.execSQL(builder.toString());
            DatabaseHelper.commitTransaction(sqLiteDatabase);
        } catch (final Exception e) {
            DatabaseHelper.rollbackTransaction(sqLiteDatabase);
            CommonUtils.reportException(context, "add booking", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            UserQuery.clearDigestCache();
        }
    }

    // Merges transfers into the date-descending booking list as booking entries.
    private static void fillRecurringBookings(final Context context, final BudgetTransaction budgetTransaction, final List<Transaction> bookings) {
        // Runs only when isEditable is true; otherwise the list stays as the booking query
        // produced it.
        if (budgetTransaction.isEditable()) {
            // With an open bound and at least one booking, both bounds are replaced by the
            // bookings' own span: index 0 holds the newest date and the last index the oldest,
            // since the list is date-descending. This changes the caller's filter.
            if ((budgetTransaction.dueDate == null || budgetTransaction.startDate == null) && bookings.size() > 0) {
                budgetTransaction.dueDate = bookings.get(0).date;
                budgetTransaction.startDate = bookings.get(bookings.size() - 1).date;
            }
            final List<LedgerRow> transfers = queryTransfers(context, budgetTransaction);
            // With no bookings, every transfer is appended in the order queryTransfers returns,
            // newest first.
            if (bookings.size() == 0) {
                final Iterator<LedgerRow> iterator = transfers.iterator();
                while (iterator.hasNext()) {
                    bookings.add(toBookingEntity(iterator.next()));
                }
            } else {
                // Each pass inserts at most one transfer, the first dated on booking i's day or
                // later; the booking then shifts to i+1, so the next pass compares against it
                // again and several transfers can land before it. Example: bookings on days 3 and
                // 1 with transfers on days 3 and 2 give transfer 3, booking 3, transfer 2, booking
                // 1.
                for (int i = 0; i < bookings.size() && transfers != null && transfers.size() != 0; i++) {
                    LedgerRow transfer = null;
                    Iterator<LedgerRow> iterator2 = transfers.iterator();
                    while (iterator2.hasNext()) {
                        transfer = iterator2.next();
                        if (CommonUtils.isSameDay(bookings.get(i).date, transfer.date)) {
                            break;
                        }
                        // Transfers are newest first, so if the first remaining one is older than
                        // the booking every later one is too, and the scan ends with no match.
                        if (transfer.date.after(bookings.get(i).date)) {
                            break;
                        }
                        transfer = null;
                    }
                    if (transfer != null) {
                        bookings.add(i, toBookingEntity(transfer));
                        transfers.remove(transfer);
                    }
                }
                // Transfers older than every booking are appended after the last booking.
                final Iterator<LedgerRow> iterator3 = transfers.iterator();
                while (iterator3.hasNext()) {
                    bookings.add(toBookingEntity(iterator3.next()));
                }
            }
        }
    }

    /**
     * Flags the transfer as deleted by transfer_id; the row stays, so getTransferById can still
     * read it while queryTransfers skips it.
     */
    public static void deleteTransfer(final Context context, final String transferId) {
        try {
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
            sqLiteDatabase.execSQL("UPDATE t_transfer SET is_deleted=1, modified_date=DATETIME() WHERE transfer_id=?", new Object[]{transferId});
        } catch (final Exception e) {
            CommonUtils.reportException(context, "deleteTransfer", e);
        }
    }

    /**
     * Answers whether addInstallment would schedule at least one booking for this filter, using
     * the same first-date rule and end test. Like addInstallment, it moves a weekend start of a
     * working-day plan in the caller's own fromDate.
     */
    public static boolean isInstallmentDue(final TransactionFilter filter) {
        Date nextScheduledDate = filter.fromDate;
        if (filter.period == RepeatType.WorkingDay) {
            if (filter.fromDate.getDay() == 0) {
                filter.fromDate.setDate(filter.fromDate.getDate() + 1);
            }
            if (filter.fromDate.getDay() == 6) {
                filter.fromDate.setDate(filter.fromDate.getDate() + 2);
            }
        } else if (filter.period == RepeatType.EveryMonth) {
            nextScheduledDate = clampDayOfMonth(nextScheduledDate, filter.pageIndex);
        }

        return !nextScheduledDate.after(filter.toDate) || CommonUtils.formatDate(nextScheduledDate).equals(CommonUtils.formatDate(filter.toDate));
    }

    /**
     * Builds one FROM and WHERE clause from the filter and uses it twice, for the page of booking
     * rows and for the expense and income sums, then merges transfers through
     * fillRecurringBookings. When isPending is false no booking query runs, level stays 0 and the
     * list can still receive transfers.
     */
    public static Route queryBookings(final Context context, final BudgetTransaction filter) {
        Cursor cursor = null;
        final Route results = new Route();
        results.points = new ArrayList<>();
        try {
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
            String summarySql = null;
            if (filter.isPending()) {
                final StringBuilder builder = new StringBuilder();
                builder.append(" FROM t_booking t LEFT JOIN t_account a ON t.account_id=a.account_id LEFT JOIN t_booking_category ca on ca.category_id=t.category_id LEFT JOIN t_booking_class cl ON cl.class_id=t.class_id LEFT JOIN t_commercial co ON co.commercial_id=t.commercial_id ");
                // The member join is added only when a member filter exists, and only the first
                // name in memberNames becomes a condition.
                if (filter.memberNames != null && filter.memberNames.size() > 0) {
                    builder.append(" LEFT JOIN t_booking_member m ON m.booking_id=t.booking_id ");
                }
                builder.append(" WHERE t.is_deleted=0 ");
                if (filter.startDate != null) {
                    builder.append(" AND t.date>='").append(CommonUtils.formatDate(filter.startDate)).append("'");
                }
                if (filter.dueDate != null) {
                    builder.append(" AND t.date<='").append(CommonUtils.formatDate(filter.dueDate)).append("'");
                }
                // startIndex 0 or 1 keeps only expense or only income rows; any other value adds
                // no income condition.
                if (filter.startIndex == 0 || filter.startIndex == 1) {
                    builder.append(" AND t.is_income='").append(filter.startIndex).append("'");
                }
                // endIndex picks a reimbursement state: 0 not reimbursable, 1 reimbursable and not
                // yet linked, 2 reimbursable and linked to a reimbursing booking, 3 any
                // reimbursable; other values add no condition.
                if (filter.endIndex == 0) {
                    builder.append(" AND t.is_reimburse='0'");
                } else if (filter.endIndex == 1) {
                    builder.append(" AND t.is_reimburse='1' AND (t.reimbursed_booking_id IS NULL OR t.reimbursed_booking_id=0)");
                } else if (filter.endIndex == 2) {
                    builder.append(" AND t.is_reimburse='1' AND t.reimbursed_booking_id IS NOT NULL AND t.reimbursed_booking_id!=0");
                } else if (filter.endIndex == 3) {
                    builder.append(" AND t.is_reimburse='1'");
                }

                // budget and limit bound the amount from below and above; 0 turns either bound
                // off.
                if (filter.budget != 0) {
                    builder.append(" AND t.amount>='").append(filter.budget).append("'");
                }
                if (filter.limit != 0) {
                    builder.append(" AND t.amount<='").append(filter.limit).append("'");
                }
                if (filter.type != null) {
                    builder.append(" AND t.source='").append(filter.type.toString()).append("'");
                }
                if (filter.accountId != 0) {
                    builder.append(" AND t.account_id=").append(filter.accountId);
                }
                if (!CommonUtils.isBlank(filter.accountName)) {
                    builder.append(" AND a.account_name=").append(DatabaseUtils.sqlEscapeString(filter.accountName));
                }

                // memo matches account names that start with it, since % is appended before
                // escaping; wildcard characters inside memo keep their LIKE meaning.
                if (!CommonUtils.isBlank(filter.memo)) {
                    builder.append(" AND a.account_name like ").append(DatabaseUtils.sqlEscapeString(filter.memo + "%"));
                }

                if (!CommonUtils.isBlank(filter.categoryGroup)) {
                    builder.append(" AND ca.category_group=").append(DatabaseUtils.sqlEscapeString(filter.categoryGroup));
                }
                if (!CommonUtils.isBlank(filter.categoryName)) {
                    builder.append(" AND ca.category_name=").append(DatabaseUtils.sqlEscapeString(filter.categoryName));
                }

                if (!CommonUtils.isBlank(filter.className)) {
                    builder.append(" AND cl.class_name=").append(DatabaseUtils.sqlEscapeString(filter.className));
                }
                if (!CommonUtils.isBlank(filter.commercialName)) {
                    builder.append(" AND co.commercial_name=").append(DatabaseUtils.sqlEscapeString(filter.commercialName));
                }
                if (filter.memberNames != null && filter.memberNames.size() > 0) {
                    builder.append(" AND m.member_name=").append(DatabaseUtils.sqlEscapeString(String.valueOf(filter.memberNames.get(0))));
                }

                // ORDER BY is added before the clause is split, so the sum query carries it too,
                // where it does not change the single result row.
                builder.append(" ORDER BY t.date DESC");
                summarySql = builder.insert(0, "SELECT SUM(CASE WHEN t.is_income=0 THEN t.amount ELSE 0 END) expense,  SUM(CASE WHEN t.is_income=1 THEN t.amount ELSE 0 END) income ").toString();
                // Strips the 132-character summary SELECT prefix again.
                builder.replace(0, 132, "");

                // maxCount only switches paging on; the page size is BudgetTransaction.pageSize
                // and repeat is a one-based page number, so repeat 3 skips two pages of rows.
                if (filter.maxCount > 0) {
                    builder.append(" Limit ").append(BudgetTransaction.pageSize).append(" Offset ").append((filter.repeat - 1) * BudgetTransaction.pageSize);
                }
                // getBookingById passes the same first thirteen columns to Transaction.fromCursor,
                // without the trailing account_id.
                builder.insert(0, "SELECT a.account_name, t.date, t.amount, ca.category_group, ca.category_name, cl.class_name, co.commercial_name, t.is_reimburse, t.is_income, t.comments, t.booking_id, t.source, t.created_date, t.account_id");
                cursor = sqLiteDatabase.rawQuery(builder.toString(), null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    results.points.add(Transaction.fromCursor(cursor));
                    cursor.moveToNext();
                }
                cursor.close();
                cursor = sqLiteDatabase.rawQuery(summarySql, null);
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    // Column 0 is the expense sum and column 1 the income sum; span is income
                    // minus expense, taken before rounding. Example: expense 30.25 and income 100
                    // give maxLatitude 30.25, minLatitude 100 and span 69.75.
                    results.maxLatitude = cursor.getDouble(0);
                    results.minLatitude = cursor.getDouble(1);
                    results.span = results.minLatitude - results.maxLatitude;
                    results.maxLatitude = CommonUtils.roundToTwoDecimals(results.maxLatitude);
                    results.minLatitude = CommonUtils.roundToTwoDecimals(results.minLatitude);
                    results.span = CommonUtils.roundToTwoDecimals(results.span);
                    if (filter.accountId != 0 || !CommonUtils.isBlank(filter.accountName)) {
                        // Adds the account's net transfers to the balance.
                        final StringBuilder builder2 = new StringBuilder();
                        // A transfer counts negative when its source account's name equals the
                        // filter's accountName and positive otherwise, so with 50 sent from the
                        // account and 20 received span moves by -30; the sum is added after
                        // rounding and is not rounded again.
                        builder2.append("SELECT SUM(CASE WHEN af.account_name=").append(DatabaseUtils.sqlEscapeString(String.valueOf(filter.accountName))).append(" THEN t.amount*-1 ELSE t.amount END) amount FROM t_transfer t LEFT JOIN t_account af ON t.from_account_id=af.account_id LEFT JOIN t_account at ON t.to_account_id=at.account_id WHERE t.is_deleted=0 ");
                        if (filter.startDate != null) {
                            builder2.append(" AND date(t.date)>='").append(CommonUtils.formatDate(filter.startDate)).append("'");
                        }
                        if (filter.dueDate != null) {
                            builder2.append(" AND date(t.date)<='").append(CommonUtils.formatDate(filter.dueDate)).append("'");
                        }
                        if (filter.type != null) {
                            builder2.append(" AND t.source='").append(filter.type.toString()).append("'");
                        }
                        if (filter.budget != 0) {
                            builder2.append(" AND t.amount>='").append(filter.budget).append("'");
                        }
                        if (filter.limit != 0) {
                            builder2.append(" AND t.amount<='").append(filter.limit).append("'");
                        }
                        if (filter.accountId != 0) {
                            builder2.append(" AND (t.from_account_id=").append(filter.accountId).append(" OR t.to_account_id=").append(filter.accountId).append(") ");
                        }
                        if (!CommonUtils.isBlank(filter.accountName)) {
                            builder2.append(" AND (af.account_name=").append(DatabaseUtils.sqlEscapeString(filter.accountName)).append(" OR at.account_name=").append(DatabaseUtils.sqlEscapeString(filter.accountName)).append(") ");
                        }
                        results.span = DatabaseHelper.queryDouble(context, builder2.toString(), null) + results.span;
                    }
                }
            }

            // level counts bookings only, since it is read before transfers are merged into the
            // same list.
            results.level = results.points.size();
            fillRecurringBookings(context, filter, results.points);
        } catch (final Exception e) {
            // On failure the error is reported and whatever was collected is returned; the Route
            // and its list are never null.
            CommonUtils.reportException(context, "query booking", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * Reads one transfer by id with the same column list queryTransfers uses, so
     * LedgerRow.fromCursor sees the same layout; deleted transfers are found too, and null comes
     * back when none matches or the query fails.
     */
    public static LedgerRow getTransferById(final Context context, final String transferId) {
        Cursor cursor = null;
        LedgerRow result = null;
        try {
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
            final StringBuilder builder = new StringBuilder();
            builder.append("SELECT transfer_id, ");
            builder.append("a1.account_name AS from_account_name");
            builder.append(", ");
            builder.append("a2.account_name AS to_account_name");
            builder.append(", ");
            builder.append("date,");
            builder.append("amount, from_account_id, to_account_id, t.source,t.comments FROM t_transfer t LEFT JOIN t_account a1 ON a1.account_id=t.from_account_id ");
            builder.append("LEFT JOIN ");
            builder.append("t_account a2 ON a2.account_id=t.to_account_id");
            builder.append("  WHERE t.transfer_id=").append(DatabaseUtils.sqlEscapeString(String.valueOf(transferId)));
            cursor = sqLiteDatabase.rawQuery(builder.toString(), null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                result = LedgerRow.fromCursor(cursor);
            }
            if (cursor == null) {
                return result;
            }
        } catch (final Exception e) {
            CommonUtils.reportException(context, "getTransferEntity", e);
            if (cursor == null) {
                return result;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Always returns a Transaction, an empty one when the id has no row or the read fails;
     * soft-deleted bookings are still returned.
     */
    public static Transaction getBookingById(final Context context, final long bookingId) {
        Cursor cursor = null;
        Transaction result;
        try {
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getWritableDatabase();
            cursor = sqLiteDatabase.rawQuery("SELECT a.account_name, date, amount, ca.category_group, ca.category_name, cl.class_name, co.commercial_name, is_reimburse, t.is_income, t.comments, t.booking_id, t.source, t.created_date FROM t_booking t LEFT JOIN t_account a ON t.account_id=a.account_id LEFT JOIN t_booking_category ca on ca.category_id=t.category_id LEFT JOIN t_booking_class cl ON cl.class_id=t.class_id LEFT JOIN t_commercial co ON co.commercial_id=t.commercial_id WHERE t.booking_id=?", new String[]{String.valueOf(bookingId)});
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                result = Transaction.fromCursor(cursor);
            } else {
                result = new Transaction();
            }
            cursor.close();
            // Member names come from t_member through member_id rather than from the member_name
            // stored on the share row, so a share whose member row is gone gets a null name.
            cursor = sqLiteDatabase.rawQuery("SELECT m.member_name, b.amount FROM t_booking_member b LEFT JOIN t_member m ON m.member_id=b.member_id WHERE booking_id=?", new String[]{String.valueOf(bookingId)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                result.addMember(cursor.getString(0), cursor.getDouble(1));
                cursor.moveToNext();
            }
            if (cursor == null) {
                return result;
            }
        } catch (final Exception e) {
            CommonUtils.reportException(context, "getBookingInfo", e);
            result = new Transaction();
            if (cursor == null) {
                return result;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Parses the first column of the first row through CommonUtils.parseDateOrNull; the result is
     * null when the query has no rows, and null after reporting any failure.
     */
    private static Date queryDate(final Context context, final String sql) {
        Cursor cursor = null;
        Date result = null;
        try {
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery(sql, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                result = CommonUtils.parseDateOrNull(cursor.getString(0));
            }
            if (cursor == null) {
                return result;
            }
        } catch (final Exception e) {
            CommonUtils.reportException(context, "getDateFromDB", e);
            if (cursor == null) {
                return result;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Answers the newest created_date in t_booking, deleted rows included.
     */
    public static Date getLatestBookingDate(final Context context) {
        return queryDate(context, "SELECT t.created_date FROM t_booking t ORDER BY t.created_date DESC LIMIT 1");
    }

    /**
     * Rewrites a booking's fields and replaces all of its member shares; ids still 0 after
     * fillDefaults are looked up by name. is_income and source are not updated, so they keep their
     * stored values, though isIncome still decides which category list is searched.
     */
    public static void updateBooking(final Context context, final Transaction booking) {
        try {
            fillDefaults(context, booking);
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getWritableDatabase();
            sqLiteDatabase.execSQL("UPDATE t_booking SET account_id=?, date=?, amount=?, category_id=?, class_id=?, commercial_id=?, is_reimburse=?, comments=?, modified_date=DATETIME() WHERE booking_id=?", new Object[]{Long.valueOf(booking.accountId == 0 ? BookingRepository2.findIdByName(BookingRepository2.getAccounts(context), booking.accountName) : booking.accountId), booking.date, Double.valueOf(booking.amount), Long.valueOf(booking.ownerId == 0 ? booking.isIncome ? BookingRepository2.findCategoryIdInList(BookingRepository2.getIncomeCategories(context), booking.categoryGroup, booking.categoryName) : BookingRepository2.findCategoryIdInList(BookingRepository2.getExpenseCategories(context), booking.categoryGroup, booking.categoryName) : booking.ownerId), Long.valueOf(booking.classId == 0 ? BookingRepository2.findIdByName(BookingRepository2.getClasses(context), booking.className) : booking.classId), Long.valueOf(booking.groupId == 0 ? BookingRepository2.findIdByName(BookingRepository2.getCommercials(context), booking.commercialName) : booking.groupId), Boolean.valueOf(booking.isReimburse), CommonUtils.escapeSql(booking.comments), Long.valueOf(booking.localId)});
            // Shares are deleted and reinserted rather than matched, with no surrounding database
            // transaction; with an empty member list the insert below fails after this delete has
            // already run.
            sqLiteDatabase.execSQL("DELETE FROM t_booking_member WHERE booking_id=?", new Object[]{Long.valueOf(booking.localId)});
            final StringBuilder builder = new StringBuilder();
            builder.append("INSERT INTO t_booking_member (user_id, booking_id,member_id,member_name,amount,created_date,modified_date) ");
            for (int i = 0; i < booking.memberNames.size(); i++) {
                final long memberId = BookingRepository2.findIdByName(BookingRepository2.getMembers(context), booking.memberNames.get(i));
                if (i != 0) {
                    builder.append(" UNION ");
                }
                builder.append(" SELECT ").append(Clock.lastTick).append(",").append(booking.localId).append(",").append(memberId).append(",'").append(CommonUtils.escapeSql(booking.memberNames.get(i))).append("',").append(booking.memberAmounts.get(i).doubleValue()).append(",DATETIME(),DATETIME() ");
            }
            sqLiteDatabase.execSQL(builder.toString());
        } catch (final Exception e) {
            CommonUtils.reportException(context, "updateBooking", e);
        } finally {
            UserQuery.clearDigestCache();
        }
    }

    /**
     * Lists undeleted transfers newest first, the order fillRecurringBookings depends on.
     * accountId takes precedence and accountName is used only when accountId is 0; either matches
     * a transfer at either end.
     */
    public static List<LedgerRow> queryTransfers(final Context context, final BudgetTransaction filter) {
        final List<LedgerRow> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            final SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context).getReadableDatabase();
            final StringBuilder builder = new StringBuilder();
            builder.append("SELECT transfer_id, ");
            builder.append("a1.account_name AS from_account_name");
            builder.append(", ");
            builder.append("a2.account_name AS to_account_name");
            builder.append(", date,");
            builder.append("amount, from_account_id, to_account_id, t.source,t.comments FROM t_transfer t LEFT JOIN t_account a1 ON a1.account_id=t.from_account_id LEFT JOIN t_account a2 ON a2.account_id=t.to_account_id ");
            builder.append(" WHERE t.is_deleted=0 ");
            if (filter.startDate != null) {
                builder.append(" AND date(t.date)>='").append(CommonUtils.formatDate(filter.startDate)).append("'");
            }
            if (filter.dueDate != null) {
                builder.append(" AND date(t.date)<='").append(CommonUtils.formatDate(filter.dueDate)).append("'");
            }
            if (filter.type != null) {
                builder.append(" AND t.source='").append(filter.type.toString()).append("'");
            }
            if (filter.budget != 0) {
                builder.append(" AND t.amount>='").append(filter.budget).append("'");
            }
            if (filter.limit != 0) {
                builder.append(" AND t.amount<='").append(filter.limit).append("'");
            }
            if (filter.accountId != 0) {
                builder.append(" AND (a1.account_id='").append(filter.accountId).append("' OR a2.account_id='").append(filter.accountId).append("') ");
            } else if (!CommonUtils.isBlank(filter.accountName)) {
                builder.append(" AND (a1.account_name=").append(DatabaseUtils.sqlEscapeString(filter.accountName)).append(" OR a2.account_name=").append(DatabaseUtils.sqlEscapeString(filter.accountName)).append(") ");
            }
            builder.append(" ORDER BY t.date DESC");
            cursor = sqLiteDatabase.rawQuery(builder.toString(), null);
            cursor.moveToFirst();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                results.add(LedgerRow.fromCursor(cursor));
                cursor.moveToNext();
            }
            if (cursor == null) {
                return results;
            }
        } catch (final Exception e) {
            // On failure the error is reported and the rows read so far are returned.
            CommonUtils.reportException(context, "queryTransferEntity", e);
            if (cursor == null) {
                return results;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * Fills gaps before a booking is written: account and class default to id 1 when neither name
     * nor id is given, a blank commercial name clears groupId, a missing share list becomes one
     * share for the first member holding the whole amount, and a missing date becomes now. With no
     * members at all, get(0) throws and the calling method's catch handles it.
     */
    private static void fillDefaults(final Context context, final Transaction booking) {
        if (CommonUtils.isBlank(booking.accountName) && booking.accountId == 0) {
            booking.accountId = 1;
        }
        if (CommonUtils.isBlank(booking.className) && booking.classId == 0) {
            booking.classId = 1;
        }
        if (CommonUtils.isBlank(booking.commercialName)) {
            booking.groupId = 0;
        }
        if (booking.memberAmounts == null) {
            booking.addMember(((NamedEntity) BookingRepository2.getMembers(context).get(0)).name, booking.amount);
        }
        if (booking.date == null) {
            booking.date = new Date(System.currentTimeMillis());
        }
    }
}
