/*
 * Opens the merchant list for the coupon shown on the detail screen when clicked, then logs the
 * event_coupon_merchant analytics event.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

/**
 * 打开卡券的商户列表
 *
 */
final class CouponMerListOpener implements OnClickListener
{
    final CouponDetailActivity activity;

    CouponMerListOpener(CouponDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // 打开卡券商户列表
        Intent intent = new Intent(activity.context, CouponMerListActivity.class);
        // The coupon id is passed under the key param.
        intent.putExtra("param", activity.couponId);
        activity.startActivity(intent);

        MobclickAgent.onEvent(activity.context, "event_coupon_merchant");
    }
}
