/*
 * Opens the QR code screen for the coupon shown in the detail activity, passing its couponId under
 * param, and records an event_coupon_qrcode analytics event.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CouponDetailQrcodeClickListener implements View.OnClickListener {
  final CouponDetailActivity activity;

  CouponDetailQrcodeClickListener(CouponDetailActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    Intent intent = new Intent(this.activity.context, CouponQrcodeActivity.class);
    intent.putExtra("param", this.activity.couponId);
    this.activity.startActivity(intent);
    MobclickAgent.onEvent(this.activity.context, "event_coupon_qrcode");
  }
}
