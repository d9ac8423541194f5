/*
 * Binds each transaction in ReimListActivity's reimbursements to a recycled row showing date,
 * category, amount and a checkbox that mirrors checkedStates. The row count and data come from the
 * activity, not from the ArrayAdapter's own items.
 */
package com.drarolin.ifortzone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolin.ifortzone.data.Transaction;

final class ReimListAdapter extends ArrayAdapter<String> {
  final ReimListActivity activity;
  private int rowLayoutRes;

  {
    this.rowLayoutRes = R.layout.reim_row;
  }

  public ReimListAdapter(final ReimListActivity activity) {
    super(activity.context, R.layout.reim_row);
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    return this.activity.reimbursements.size();
  }

  @Override
  public final View getView(
      final int position, final View view, final ViewGroup viewGroup) {
    RelativeLayout v = (RelativeLayout) view;
    // A row is inflated only when no recycled view is passed; its child views are cached in a
    // ReimListRowHolder tag so later binds skip the lookups.
    if (v == null) {
      v = (RelativeLayout) activity.inflater.inflate(this.rowLayoutRes, null);
      final ReimListRowHolder holder = new ReimListRowHolder(this.activity);
      holder.titleView = (TextView) v.findViewById(R.id.dateText);
      holder.subtitleView = (TextView) v.findViewById(R.id.categoryText);
      holder.amountView = (TextView) v.findViewById(R.id.amountText);
      holder.checkBox = (CheckBox) v.findViewById(R.id.reimChecked);
      v.setTag(holder);
      final float scale = activity.getResources().getDisplayMetrics().density;
      // Fixed row height of 48 dp in pixels; a density of 2.0 gives 96 px and 1.5 gives 72 px.
      final int pixels = (int) (48 * scale);
      v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, pixels));
    }
    final ReimListRowHolder holder = (ReimListRowHolder) v.getTag();
    final Transaction data = this.activity.reimbursements.get(position);
    holder.titleView.setText(data.date.toString());
    holder.subtitleView.setText(data.categoryName);
    holder.amountView.setText(String.valueOf(data.amount));
    // The new listener replaces the one left from the row's previous position before setChecked
    // runs, so any change it fires writes to this position only.
    holder.checkBox.setOnCheckedChangeListener(new ReimListCheckListener(this, position));
    holder.checkBox.setChecked(this.activity.checkedStates.get(position) == true);
    return v;
  }
}
