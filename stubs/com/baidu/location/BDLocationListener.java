package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK: receives location fixes.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
