package com.drarolin.ifortzone;

import android.view.View;

import com.drarolin.ifortzone.data.Discount;

final class CouponSearchClickListener implements View.OnClickListener {
  final CouponActivity activity;

  CouponSearchClickListener(CouponActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    // Likes the coupon at the indicator's current page, so coupons must index like the pages.
    this.activity.likeMessage((Discount)this.activity.coupons.get(this.activity.pageIndicator.getCurrentPage()));
  }
}
