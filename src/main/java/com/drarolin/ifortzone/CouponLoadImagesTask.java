package com.drarolin.ifortzone;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class CouponLoadImagesTask extends AsyncTask
{
  final CouponActivity activity;

  public CouponLoadImagesTask(CouponActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Loads bitmaps in title order; a failed load is logged and stored as null, so every bitmap
   * keeps the index of its title.
   */
  private String loadImages() {
    for (int i = 0; i < this.activity.couponTitles.size(); i++) {
      try {
        Bitmap bm = this.activity.imageLoader.loadBitmap((String)this.activity.couponTitles.get(i));
        this.activity.bitmaps.add(bm);
      }
      catch (Exception ex)
      {
        CouponActivity.logError("setImageForPosition error:" + i + ":" + (String)this.activity.couponTitles.get(i), ex);
        this.activity.bitmaps.add(null);
      }
    }

    return null;
  }

  protected final Object doInBackground(Object[] params) {
    return loadImages();
  }

  public final void onPreExecute()
  {
    super.onPreExecute();
  }
}
