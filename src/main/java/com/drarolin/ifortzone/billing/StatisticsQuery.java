/*
 * Builds and runs SQLite aggregation queries over bookings and returns per-group totals in a
 * CategorySummary. The public entry points turn a grouping and an income flag, or explicit dates,
 * into a FilterItem for queryStatistics. queryStatistics assembles the SQL from the filter's set
 * fields, joins only the tables those fields or the grouping use, and fills month gaps afterwards.
 * getMonthlyBudget runs one of two fixed month-level queries through queryBudgetVsIncome and then
 * inserts empty months in sorted position. Errors are reported through CommonUtils, and the partly
 * filled summary is still returned.
 */
package com.drarolin.ifortzone.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarolin.ifortzone.data.CategoryEntry;
import com.drarolin.ifortzone.data.CategorySummary;
import com.drarolin.ifortzone.data.CategoryTotal;
import com.drarolin.ifortzone.data.FilterItem;
import com.drarolin.ifortzone.data.FilterType;
import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.util.CommonUtils;
import com.drarolin.ifortzone.util.DatabaseHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class StatisticsQuery {

    /**
     * The window always ends on the last day of the current month. It covers three calendar months
     * for Month grouping and the current month alone otherwise. Example, on the 15th of a 30-day
     * month: to goes to the 1st, then to the 1st of the next month, and day 0 rolls it back to the
     * 30th. For Month grouping, from becomes the 1st of the month two months earlier.
     */
    public static CategorySummary getStatisticsByGroup(Context context, FilterType groupBy, int income) {
        if (groupBy == null)
            groupBy = FilterType.Month;
        FilterItem filter = new FilterItem();
        filter.kind = income ;
        Date from = null ;
        Date to = null ;
        long now = System.currentTimeMillis() ;
        from = new Date(now) ;
        to = new Date(now) ;

        // monthly statistics cover the last three months, everything else the current month
        if (groupBy == FilterType.Month) {
            // The day is reset before the month is moved, and the setter is lenient. In January
            // (month 0), minus 2 rolls back to November of the previous year.
            from.setDate(1);
            from.setMonth(from.getMonth() - 2);
            to.setDate(1);
            to.setMonth(to.getMonth() + 1);
            to.setDate(0);
        } else {
            from.setDate(1);
            to.setDate(1);
            to.setMonth(to.getMonth() + 1);
            to.setDate(0);
        }

        filter.startDate = from ;
        filter.endDate = to ;
        filter.filterType = groupBy;

        return queryStatistics(context, filter);
    }

    /**
     * Rows are handed to sum.addRow, so the first selected column is the group key and the second
     * is the sum. Any exception, including one from the member lookups, is reported, and the rows
     * read so far are returned; the cursor is closed in every case.
     */
    public static CategorySummary queryStatistics(Context context, FilterItem filter) {
        Cursor cursor = null;
        CategorySummary sum = new CategorySummary() ;
        try {
            StringBuilder sql = new StringBuilder();
            List<String> args = new ArrayList<String>();

            // getGroupByColumn ends each expression with a space, which keeps it apart from the AS
            // that follows.
            sql.append("SELECT ").append(getGroupByColumn(filter.filterType)).append("AS 'group_by', ");
            // With member grouping or a member filter, amounts come from the per-member rows in
            // t_booking_member instead of the booking total.
            if( filter.filterType == FilterType.Member || filter.children.size() > 0)
                sql.append("SUM(m.'amount') ");
            else
                sql.append("SUM(t.'amount') ");

            sql.append("FROM 't_booking' t ");

            if (filter.code != null || filter.filterType == FilterType.Account)
                sql.append("LEFT JOIN 't_account' a ON t.'account_id'=a.'account_id' ");

            // The category alias c is joined only when filter.isValid() is true; the category
            // filters and the CategoryGroup and CategoryName groupings refer to it.
            if (filter.isValid())
                sql.append("LEFT JOIN 't_booking_category' c ON t.'category_id'=c.'category_id' ");

            if (filter.title != null || filter.filterType == FilterType.Class)
                sql.append("LEFT JOIN 't_booking_class' cl ON t.'class_id'=cl.'class_id' ");

            if (filter.description != null || filter.filterType == FilterType.Commercial)
                sql.append("LEFT JOIN 't_commercial' co ON t.'commercial_id'=co.'commercial_id' ");

            if( filter.filterType == FilterType.Member || filter.children.size() > 0){
                sql.append("LEFT JOIN 't_booking_member' m ON t.'booking_id'=m.'booking_id' ");
                boolean groupBy = true ;
                if( filter.children.size() > 0){
                    sql.append(" AND m.'member_id' IN (");
                    for(NamedEntity item : filter.children){
                        if(groupBy){
                            // Each member name is turned into an id by looking it up in the result
                            // of getMembers, which is called again for every entry.
                            sql.append(BookingRepository2.findIdByName(BookingRepository2.getMembers(context), item.name));
                            groupBy = false ;
                        }else
                            sql.append(",").append(BookingRepository2.findIdByName(BookingRepository2.getMembers(context), item.name));

                    }
                    sql.append(") ");
                }
            }

            // The dates are written into the SQL as formatted text and compared with BETWEEN, so
            // both ends are inclusive.
            sql.append(" WHERE t.is_deleted=0 AND t.'date' BETWEEN '").append(CommonUtils.formatDate(filter.startDate)).append("' AND '").append(CommonUtils.formatDate(filter.endDate)).append("' ");

            // A kind of -1 drops the income/expense condition; any other value is compared with
            // t.is_income.
            if (filter.kind != -1)
                sql.append("AND t.'is_income'=").append(filter.kind).append(" ");

            // Text values use ? placeholders, and they are added to args in the same order as in
            // the SQL because rawQuery binds them by position.
            if (filter.code != null) {
                sql.append("AND a.'account_name'=? ");
                args.add(filter.code);
            }

            if (filter.title != null) {
                sql.append("AND cl.'class_name'=? ");
                args.add(filter.title);
            }

            // With a sortOrder of 0 or 1, only rows whose is_reimburse equals that value are kept;
            // any other value skips the condition.
            if(filter.sortOrder == 0 || filter.sortOrder == 1)
                sql.append(" AND t.is_reimburse='").append(filter.sortOrder).append("'");

            if (filter.reference != null) {
                sql.append("AND c.'category_group'=? ");
                args.add(filter.reference);
            }

            if (filter.subtitle != null) {
                sql.append("AND c.'category_name'=? ");
                args.add(filter.subtitle);
            }

            // budget and spent are inclusive lower and upper bounds on a single booking's amount;
            // a value of zero turns that bound off.
            if (filter.budget != 0)
                sql.append("AND t.'amount' >= '").append(filter.budget).append("' ");

            if (filter.spent != 0)
                sql.append("AND t.'amount' <= '").append(filter.spent).append("' ");

            if (filter.description != null) {
                sql.append("AND co.'commercial_name'=? ");
                args.add(filter.description);
            }

            if(filter.children.size() > 0){
                boolean groupBy = true ;
                sql.append(" AND m.'member_id' IN (");
                for(NamedEntity item : filter.children){
                    if(groupBy){
                        sql.append(BookingRepository2.findIdByName(BookingRepository2.getMembers(context), item.name));
                        groupBy = false ;
                    }else
                        sql.append(",").append(BookingRepository2.findIdByName(BookingRepository2.getMembers(context), item.name));

                }
                sql.append(") ");
            }


            sql.append(" GROUP BY ").append(getGroupByColumn(filter.filterType));
            sql.append(" ORDER BY ").append(getGroupByColumn(filter.filterType)).append(" ASC ");

            SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase() ;

            cursor = db.rawQuery(sql.toString(), args.toArray(new String[args.size()])) ;
            cursor.moveToFirst() ;
            while (!cursor.isAfterLast()) {
                sum.addRow(cursor) ;
                cursor.moveToNext();
            }

            switch(filter.filterType){
                case Month :
                    fillMissingMonths(sum, filter) ;
                    break ;
            }

        } catch (Exception ex) {
            CommonUtils.reportException(context, "getStatisticInfo", ex) ;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return sum ;
    }

    /**
     * Binds the formatted from and to dates as the two parameters, in that order. Each row must
     * hold an integer group key followed by two numbers, which go to addItem. On error, the
     * summary built so far is returned.
     */
    private static CategorySummary queryBudgetVsIncome(Context context, String sql, Date from, Date to){

        CategorySummary sum = new CategorySummary() ;
        Cursor c = null ;

        try{
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase() ;
            c = db.rawQuery(sql, new String[]{CommonUtils.formatDate(from), CommonUtils.formatDate(to)} );
            c.moveToFirst();
            while(!c.isAfterLast()){
                sum.addItem(c.getInt(0), c.getDouble(1), c.getDouble(2)) ;
                c.moveToNext() ;
            }
        }catch(Exception ex){
            CommonUtils.reportException(context, "getExpenseVsIncomeBudget", ex);
        }finally{
            if(c != null)
                c.close() ;
        }

        return sum ;
    }

    /**
     * Unlike getStatisticsByGroup, this method does not replace a null groupBy with Month.
     */
    public static CategorySummary getStatisticsForRange(Context context, Date from, Date to, FilterType groupBy, int income){
        FilterItem filter = new FilterItem();
        filter.kind = income ;
        filter.startDate = from ;
        filter.endDate = to ;
        filter.filterType = groupBy;

        return queryStatistics(context, filter);
    }

    public static CategorySummary getMonthlyBudget(Context context, Date from, Date to, boolean expense){
        String sql = null ;

        if(expense)
            sql = "SELECT strftime('%Y%m',t.date) group_by, SUM(CASE t.is_income WHEN 1 THEN 0 ELSE t.amount END) amount, SUM(CASE t.is_income WHEN 1 THEN t.amount ELSE 0 END) income FROM t_booking t WHERE t.is_deleted=0 AND (t.'date' BETWEEN IFNULL(?, t.'date') AND IFNULL(?, t.'date') ) GROUP BY strftime('%Y%m',t.date) ORDER BY strftime('%Y%m',t.date)" ;
        else
            sql = "SELECT strftime('%Y%m',bk.date) group_by, IFNULL(SUM(bk.amount),0) amount, IFNULL(b.target_amount,0) target_amount FROM t_booking bk LEFT JOIN t_budget_plan b on b.category_group='@TOTAL@' WHERE (bk.date BETWEEN ? AND ?) AND bk.is_deleted=0 AND bk.is_income=0 GROUP BY strftime('%Y%m',bk.date) ORDER BY strftime('%Y%m',bk.date)";

        CategorySummary sum = queryBudgetVsIncome(context, sql, from, to) ;

        // insert an empty entry for every month without bookings, keeping the list sorted
        while( from.before(to) ) {

            boolean exists = false;
            int idx = 0 ;
            // idx counts the entries with a smaller key and stops at an equal or larger one, so
            // inserting at idx keeps the keys ascending. The cast assumes every item is a
            // CategoryTotal.
            int value = CommonUtils.toYearMonth(from);

            for (CategoryEntry item : sum.items) {
                CategoryTotal entry = (CategoryTotal) item;
                if (entry.categoryId == value) {
                    exists = true;
                    break;
                }else if(entry.categoryId > value)
                    break ;
                idx++ ;
            }

            if (!exists) {
                CategoryTotal t = new CategoryTotal();
                t.categoryId = value ;
                t.setName(CommonUtils.formatYearMonth(value));
                sum.items.add(idx, t);
            }

            // Moving to the 1st before adding a month keeps a day such as the 31st from spilling
            // past the next month.
            from.setDate(1);
            from.setMonth(from.getMonth() + 1);
        }

        return sum;
    }

    /**
     * A value the switch does not handle returns null. Month uses '%Y-%m', so group names match
     * the yyyy-MM strings that fillMissingMonths compares.
     */
    private static String getGroupByColumn(FilterType groupBy) {
        String groupByColumn = null;

        switch (groupBy) {
            case Account:
                groupByColumn = "a.'account_name' ";
                break;
            case CategoryGroup:
                groupByColumn = "c.'category_group' ";
                break;
            case CategoryName:
                groupByColumn = "c.'category_name' ";
                break;
            case Month:
                groupByColumn = "strftime('%Y-%m',t.'date') ";
                break;
            case Class:
                groupByColumn = "cl.'class_name' ";
                break;
            case Member:
                groupByColumn = "m.'member_name' ";
                break;
            case Commercial:
                groupByColumn = "co.'commercial_name' ";
        }

        return groupByColumn;
    }

    /**
     * Adds a zeroed, named CategoryEntry for each month from CommonUtils.listMonths whose yyyy-MM
     * name no row has. The span uses months only, not years: a start in month 10 and an end in
     * month 0 give 0 + 12 - 10 = 2, and equal months give 12.
     */
    private static void fillMissingMonths(CategorySummary summary, FilterItem filter){
        int startMonth = filter.startDate.getMonth() ;
        int endMonth = filter.endDate.getMonth() ;

        if(endMonth > startMonth)
            endMonth = endMonth - startMonth ;
        else
            endMonth = endMonth  + 12 - startMonth ;

        // Filling runs only when the row count differs from the months in the range, that figure
        // plus one. Added entries are appended and then sorted back into order.
        if(summary.items.size() != endMonth + 1) {
            List<Date> pending = CommonUtils.listMonths(filter.startDate, filter.endDate);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            for(Date pend : pending){
                boolean exists = false ;
                String str = format.format(pend) ;
                for(CategoryEntry entry : summary.items){
                    if(str.equals(entry.getName())) {
                        exists = true;
                        break ;
                    }
                }

                if(!exists){
                    CategoryEntry e = new CategoryEntry();
                    e.resetAmount();
                    e.setName(str);
                    summary.items.add(e);
                }
            }

            summary.sortItems();
        }
    }
}
