package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
