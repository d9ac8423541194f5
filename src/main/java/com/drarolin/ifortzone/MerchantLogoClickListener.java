/*
 * Builds a view intent from the tapped logo's tag and starts it through the adapter's activity.
 */
package com.drarolin.ifortzone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the address carried on the merchant logo's tag.
 */
final class MerchantLogoClickListener implements View.OnClickListener {
  final CouponMerListAdapter adapter;

  MerchantLogoClickListener(CouponMerListAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(View v) {
    // The tag must be a String address; a tag of another type fails the cast.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag()));
    this.adapter.activity.startActivity(intent);
  }
}
