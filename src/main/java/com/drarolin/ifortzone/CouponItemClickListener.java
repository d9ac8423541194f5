/*
 * Opens the tapped coupon's detail with request code 100, using the position in the view's tag as
 * an index into coupons, so coupons must line up with couponTitles. It stores that index as
 * selectedIndex and logs an analytics event.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.drarolin.ifortzone.data.Discount;
import com.umeng.analytics.MobclickAgent;

final class CouponItemClickListener implements View.OnClickListener {
  final CouponGridAdapter adapter;

  CouponItemClickListener(CouponGridAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(View v) {
    int index = ((Integer)v.getTag()).intValue();
    Intent intent = new Intent(this.adapter.activity.context, CouponDetailActivity.class);
    intent.putExtra("param", ((Discount)this.adapter.activity.coupons.get(index)).getDiscountId());
    this.adapter.activity.startActivityForResult(intent, 100);
    this.adapter.activity.selectedIndex = index;
    MobclickAgent.onEvent(this.adapter.activity.context, "event_coupon_detail");
  }
}
