/*
 * Pages coupon images, one ImageView per coupon title. Each bind uses the cached bitmap at the
 * same index when there is one; otherwise it starts an asynchronous load by title. Taps go to
 * CouponItemClickListener, which reads the position from the view's tag.
 */
package com.drarolin.ifortzone;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarolin.ifortzone.paging.PagerAdapter;

final class CouponGridAdapter extends PagerAdapter
{
  final CouponActivity activity;

  CouponGridAdapter(CouponActivity activity)
  {
    this.activity = activity;
  }

  public final int getCount()
  {
    return this.activity.couponTitles.size();
  }

  public final Object getItem(int position) {
    return null;
  }

  public final long getItemId(int position) {
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView imageView = null;

    if (convertView == null) {
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);

      imageView = new ImageView(this.activity.context);
      imageView.setLayoutParams(layoutParams);
      imageView.setImageResource(R.drawable.loading_coupon);
    } else {
      imageView = (ImageView)convertView;
    }

    // Clamps an out-of-range position to the last title; for example, position 5 with 3 titles
    // becomes 2. With no titles, the position is left unchanged.
    position = position >= this.activity.couponTitles.size() ? this.activity.couponTitles.size() > 0 ? this.activity.couponTitles.size() - 1 : position : position;

    imageView.setTag(Integer.valueOf(position));
    imageView.setOnClickListener(new CouponItemClickListener(this));

    // bitmaps is filled in title order, so a shorter list or a null entry means that image has not
    // loaded yet or failed to load.
    if (this.activity.bitmaps.size() > position && this.activity.bitmaps.get(position) != null)
    {
      imageView.setImageBitmap((Bitmap)this.activity.bitmaps.get(position));

      this.activity.notifyImageUpdated(imageView);
    }
    else {
      this.activity.loadImageAsync(imageView, (String)this.activity.couponTitles.get(position));
    }
    return imageView;
  }
}
