/*
 * Lists the merchants of the coupon named by the long "param" extra. An id of 0, or no coupon
 * found, shows a not-found toast and leaves the list without an adapter.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.widget.ListView;

import com.drarolin.ifortzone.base.BaseLoadImageActivity;
import com.drarolin.ifortzone.data.Discount;
import com.drarolin.ifortzone.data.Merchant;

import java.util.List;

public class CouponMerListActivity extends BaseLoadImageActivity {
	List<Merchant> merchants;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.layoutResId = R.layout.coupon_mer_list;
		super.onCreate(savedInstanceState);
		listView = (ListView) this
				.findViewById(R.id.activity_base_list_view);

		long couponId = this.getIntent().getLongExtra("param", 0);
		Discount coupon = couponId != 0 ? Discount.findById(couponId) : null;
		if (coupon != null) {

			// merchants is set before the adapter is built from this activity.
			merchants = coupon.getMerchants();
			CouponMerListAdapter adapter = new CouponMerListAdapter(this,
					context);
			listView.setAdapter(adapter);
		} else {
			showToast(resources.getString(R.string.tip_coupon_no_found));
		}		
	}
	
}
