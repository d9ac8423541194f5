/*
 * Fills list rows for the coupon merchant screen, one row per merchant. The ArrayAdapter
 * superclass is given no items, so the count and the data are read from the activity's merchants
 * list on each call. Each row shows the merchant's name and address. A platform logo is shown only
 * when the merchant has a usable icon URL, and that URL is stored as the logo's tag for its click
 * listener.
 */
package com.drarolin.ifortzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolin.ifortzone.data.Merchant;

final class CouponMerListAdapter extends ArrayAdapter<String>
{
    final CouponMerListActivity activity;
    /**
     * Layout inflated for new rows. The same id is also passed to the superclass constructor.
     */
    int                         layoutId = R.layout.mer_row_column_column;

    public CouponMerListAdapter(CouponMerListActivity activity, Context context)
    {
        super(context, R.layout.mer_row_column_column);
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // Reads the activity's list live; the adapter keeps no copy of its own, so any change to
        // the list shows on the next layout pass.
        return activity.merchants.size();
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent)
    {
        // A recycled row skips inflation. The name, the address and the logo container's
        // visibility are set on every call, so a reused row shows the current merchant.
        if (view == null)
        {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutId, null);
        }

        TextView nameText = (TextView) view.findViewById(R.id.text_name);
        TextView addressText = (TextView) view.findViewById(R.id.text_address);
        ImageView platformLogo = (ImageView) view.findViewById(R.id.text_platform);
        Merchant merchant = activity.merchants.get(position);

        nameText.setText(merchant.getName());
        addressText.setText(merchant.getAddress());

        // 没有有效的图标地址时隐藏图标
        if ((merchant.getIconUrl() == null || merchant.getIconUrl().equals("")
                || merchant.getIconUrl().equals(this.activity.resources.getString(R.string.const_local_table))))
        {
            ((View) platformLogo.getParent()).setVisibility(View.GONE);
        }
        else
        {
            ((View) platformLogo.getParent()).setVisibility(View.VISIBLE);
            // MerchantLogoClickListener reads the URL back from this tag. A new listener is
            // created on every bind of a visible logo.
            platformLogo.setTag(merchant.getIconUrl());
            platformLogo.setOnClickListener(new MerchantLogoClickListener(this));
        }

        return view;
    }
}
