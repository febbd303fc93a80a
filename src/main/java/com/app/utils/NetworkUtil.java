/*
 * Holds shared path and server address constants and turns the active connection into an int code
 * that callers compare against, with -1 meaning there is no usable connection.
 */
package com.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	public static final String SDImagePath = "/.Shopdatae";
	public static final String SDFilePath = "/.Shopdata";
	public static final String SDRootPath = "/.Shopdata";
	public static final String SDCaChePath = "/.Shopdata";
	
	public static String Domain="http://192.168.0.99/";
	public static String FENXIANG="http://www.shop.example";


	/**
	 * 判断网络是否可用
	 */
	public static int isNetworkEnabled(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = conn.getActiveNetworkInfo();
		// A missing active network and one that exists but is not yet connected both count as
		// offline, so callers only need to test for -1.
		if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
			return -1; // 无网络
		}
		// Any connection type other than mobile or Wi-Fi falls to the default and returns 2.
		switch (activeNetworkInfo.getType()) {
		case ConnectivityManager.TYPE_MOBILE:
			return 0; // 移动数据
		case ConnectivityManager.TYPE_WIFI:
			return 1; // wifi网络
		default:
			return 2; // 其他网络
		}
	}

}
