/*
 * Shows a coupon's QR image, check code and title, looked up by the long "param" extra. When the
 * user goes back, MobclickAgent receives how long the screen was open.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolin.ifortzone.base.BaseLoadImageActivity;
import com.drarolin.ifortzone.data.Discount;
import com.umeng.analytics.MobclickAgent;

public class CouponQrcodeActivity extends BaseLoadImageActivity {
	long startTime;
	@Override
	public void back(View view) {
		// Milliseconds since the end of onCreate, e.g. 12000 for twelve seconds, reported as the
		// event duration before the normal back handling.
		long l = System.currentTimeMillis() - startTime;
		MobclickAgent.onEventDuration(context,"event_coupon_qrcode_duration",l);
		super.back(view);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.layoutResId = R.layout.coupon_qrcode;
		super.onCreate(savedInstanceState);
		TextView title = (TextView) this.findViewById(R.id.coupon_qrcode_title);
		ImageView imageView = (ImageView) this.findViewById(R.id.coupon_image);
		TextView checkCode = (TextView)this.findViewById(R.id.coupon_code);
		long couponId = this.getIntent().getLongExtra("param", 0);
		Discount coupon = couponId != 0 ? Discount.findById(couponId) : null;
		if (coupon != null) {
			loadImageAsync(imageView, coupon.getQrImage());
			checkCode.setText(coupon.getCheckCode());
			title.setText(coupon.getTitle());
			
			
		} else {
			showToast(resources.getString(R.string.tip_coupon_no_found));
		}
		// Timing starts after the views are filled, and it also starts when no coupon was found.
		startTime = System.currentTimeMillis();
	}
	
}
