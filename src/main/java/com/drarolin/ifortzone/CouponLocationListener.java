/*
 * Stores each received location on the activity and starts a CouponRemindTask that syncs remind
 * messages for it. It then stops the location client after that fix.
 */
package com.drarolin.ifortzone;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public final class CouponLocationListener
  implements BDLocationListener
{
  final CouponActivity activity;

  public CouponLocationListener(CouponActivity activity)
  {
    this.activity = activity;
  }

  public final void onReceiveLocation(BDLocation location)
  {
    this.activity.lastLocation = location;
    new CouponRemindTask(this.activity).execute(new String[] { "" });
    this.activity.locationClient.stop();
  }

  public final void onReceivePoi(BDLocation bdlocation)
  {
  }
}
