/*
 * Shows one coupon looked up by the long "param" intent extra: its image, title, place, date
 * range, detail and description text, and merchant count. The favorite button is selected when
 * MessageUtil reports comments for the coupon. The QR button's row is hidden when the coupon has
 * no QR image. An exception while filling the views is logged and leaves the remaining views
 * unset. The click listeners are attached afterwards whether or not a coupon was found.
 */
package com.drarolin.ifortzone;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolin.ifortzone.base.BaseLoadImageActivity;
import com.drarolin.ifortzone.billing.MessageUtil;
import com.drarolin.ifortzone.data.Discount;
import com.drarolin.ifortzone.metro.MetroOptionBlock;

public class CouponDetailActivity extends BaseLoadImageActivity {

	long couponId;
	Discount coupon;
	private ImageButton mapButton;
	private ImageButton favoriteButton;
	private MetroOptionBlock optionBlock;

	/**
	 * Turns the three break-tag spellings into newlines, e.g. "a<br />b<br>c" becomes "a\nb\nc";
	 * other tags stay as they are.
	 */
	private static String convertBrToNewline(String str) {
		str = str.replace("<br />", "\n");
		str = str.replace("<br/>", "\n");
		str = str.replace("<br>", "\n");
		return str;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.layoutResId = R.layout.coupon_detail;
		super.onCreate(savedInstanceState);
		mapButton = (ImageButton) this.findViewById(R.id.coupon_map_button);
		optionBlock = (MetroOptionBlock) this
				.findViewById(R.id.coupon_option_block);
		// favoriteButton and the inherited likeButton refer to the same view.
		likeButton = favoriteButton = (ImageButton) this.findViewById(R.id.button_favorite);
		ImageView imageView = (ImageView) this
				.findViewById(R.id.coupon_image_view);
		TextView title = (TextView) this.findViewById(R.id.coupon_title);
		TextView place = (TextView) this.findViewById(R.id.coupon_place);
		TextView dates = (TextView) this.findViewById(R.id.coupon_dates);
		TextView detail = (TextView) this.findViewById(R.id.coupon_detail);

		TextView description = (TextView) this.findViewById(R.id.coupon_description);
		TextView merchants = (TextView)this.findViewById(R.id.coupon_option_text);
		// 0 is the default when the extra is absent and is treated as no coupon.
		couponId = this.getIntent().getLongExtra("param", 0);
		if (couponId != 0) {
			
			try {
				coupon = Discount.findById(couponId);
				
				loadImageAsync(imageView, coupon.getImageUrl());
				title.setText(coupon.getTitle().trim());
				place.setText(coupon.getPlace().trim());
				String start = coupon.getStartDate();
				String end = coupon.getExpireDate();
				// Dashes inside each date become slashes, and one dash joins the two dates, e.g.
				// "x-y" and "z-w" give "x/y-z/w".
				dates.setText(start.replace("-", "/") + "-" + end.replace("-", "/"));
				detail.setText(convertBrToNewline(coupon.getDetailInfo().trim()));
				description.setText(convertBrToNewline(coupon.getDescription().trim()));
				
				// A null or blank QR image hides the QR button's parent, so the whole row
				// disappears.
				if (coupon.getQrImage() == null
						|| coupon.getQrImage().trim().equals("")) {
					((View) mapButton.getParent()).setVisibility(View.GONE);
					
				}
				if (!MessageUtil.hasNoComments(coupon)) {
					favoriteButton.setSelected(true);
				} else
					favoriteButton.setSelected(false);
				merchants.setText(resources.getString(R.string.tip_coupon_merchant_num,coupon.getMerchants().size()));
			} catch (Exception e) {
				// Logs the coupon's string form; the first failure above stops the remaining views
				// from being filled.
				logError("load coupon error:"+coupon,e);
			}

		} else {
			showToast(resources.getString(R.string.tip_coupon_no_found));
			// show error
		}
		// These listeners are attached even when no coupon was found.
		mapButton.setOnClickListener(new CouponDetailQrcodeClickListener(this));
		optionBlock.setOnClickListener(new CouponMerListOpener(this));
		ImageButton unlikeButton = (ImageButton) this.findViewById(R.id.coupon_unlike_button);
		unlikeButton.setOnClickListener(new UnlikeClickListener(this));
		favoriteButton.setOnClickListener(new CouponReloadListener(this));

	}

	@Override
	protected void onResume() {
		// fadeIn runs before super.onResume on every resume.
		fadeIn();		
		super.onResume();
	}
	
	
}
