package com.drarolin.ifortzone;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 重新加载与卡券相关信息
 *
 */
final class CouponReloadListener implements OnClickListener
{
    final CouponDetailActivity activity;

    CouponReloadListener(CouponDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // Likes the coupon the activity holds at the moment of the click.
        activity.likeMessage(activity.coupon);
    }
}
