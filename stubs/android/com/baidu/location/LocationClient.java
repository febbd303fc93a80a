package com.baidu.location;

import android.content.Context;

/**
 * Stand-in for Baidu's location SDK. There is no location device or service here, so a started
 * client reports nothing to its listener.
 */
public class LocationClient {

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
	}

	public void stop() {
	}
}
