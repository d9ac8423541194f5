/*
 * Binds the transactions held by BookCalendarActivity to rows of the calendar's list. The adapter
 * keeps no items of its own: getCount and getView both read calendarActivity.transactions, so the
 * activity must update that list and then notify the adapter. Each row picks its icon and amount
 * colour by whether the transaction is a transfer (useAlternate), income or expense. It records
 * its id in the activity's shownExpenseIds and gets a click listener for editing.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolin.ifortzone.data.Transaction;

final class CalendarExpenseAdapter extends ArrayAdapter<Transaction> {

    /**
     * Row layout inflated for each new row; it matches the resource passed to the superclass.
     */
    int                    itemLayoutId = R.layout.calendar_query_list;
    final BookCalendarActivity calendarActivity;

    /**
     * Constructor
     * 
     * @param context
     */
    public CalendarExpenseAdapter(BookCalendarActivity calendarActivity, Context context) {
        super(context, R.layout.calendar_query_list);
        this.calendarActivity = calendarActivity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCount() {
        // Counts the activity's list rather than any items added to this ArrayAdapter.
        return calendarActivity.transactions.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = ((LayoutInflater) calendarActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(itemLayoutId, null);
            ItemViewHolder holder = new ItemViewHolder(calendarActivity);

            holder.icon = (ImageView) view.findViewById(R.id.type_image);
            holder.titleView = (TextView) view.findViewById(R.id.eni_type);
            holder.amountView = (TextView) view.findViewById(R.id.amount);
            holder.dateView = (TextView) view.findViewById(R.id.date);
            // Stores the layout's default text colours on the view itself, so an expense row can
            // restore them after a recycled view was tinted for income or a transfer.
            holder.dateView.setTag(holder.dateView.getTextColors());
            view.setTag(holder);
        }

        ItemViewHolder holder = (ItemViewHolder) view.getTag();

        Transaction transaction = (Transaction) calendarActivity.transactions.get(position);

        // Hidden first because views are reused; a row that once showed a transfer would otherwise
        // keep the marker.
        view.findViewById(R.id.transfer).setVisibility(View.GONE);
        if (transaction.useAlternate) {
            holder.icon.setImageDrawable(calendarActivity.resources.getDrawable(R.drawable.ic_expense_category_light_transfer));
            view.findViewById(R.id.transfer).setVisibility(View.VISIBLE);
        } else {
            if (transaction.isIncome) {
                holder.icon.setImageDrawable(calendarActivity.resources.getDrawable(R.drawable.ic_expense_category_light_income));
            } else {
                holder.icon.setImageDrawable(calendarActivity.resources.getDrawable(R.drawable.ic_expense_category_light));
            }
        }

        holder.titleView.setText(transaction.getCategoryLabel());

        holder.amountView.setText(transaction.getDisplayAccount());

        holder.dateView.setText(calendarActivity.resources.getString(R.string.calendar_amount_title) + calendarActivity.amountFormat.format(transaction.amount));

        holder.isTransfer = transaction.useAlternate;
        if (transaction.useAlternate) {
            holder.transferId = transaction.note;
            holder.dateView.setTextColor(calendarActivity.resources.getColor(R.color.amount_transfer));
        } else if (transaction.isIncome) {
            holder.dateView.setTextColor(calendarActivity.resources.getColor(R.color.amount_income));
        } else {
            // Restore the colours saved when the row was inflated.
            holder.dateView.setTextColor((ColorStateList) holder.dateView.getTag());
        }

        holder.position = position;
        holder.expenseId = String.valueOf(transaction.localId);
        calendarActivity.shownExpenseIds.add(String.valueOf(transaction.localId));
        calendarActivity.fitTitleSize(holder.titleView);
        // Fixed row height of 40 dp, e.g. 60 px on a screen with density 1.5.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (40 * calendarActivity.getResources().getDisplayMetrics().density)));
        calendarActivity.registerForContextMenu(view);
        
        view.setOnClickListener(new EditItemClickListener(this));

        return view;
    }

}
