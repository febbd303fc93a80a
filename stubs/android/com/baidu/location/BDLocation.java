package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK: one location fix. The stand-in client never makes one.
 */
public class BDLocation {

	public double getLongitude() {
		return 0;
	}

	public double getLatitude() {
		return 0;
	}

	public Address getAddress() {
		return null;
	}
}
