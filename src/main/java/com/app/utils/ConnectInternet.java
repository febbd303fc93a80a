/*
 * Reports a connection whenever NetworkUtil returns anything other than -1.
 */
package com.app.utils;

import android.content.Context;

/**
 * 判断是否联网
 */
public class ConnectInternet {

	public static boolean ConnNetJudge(Context context) {
		return NetworkUtil.isNetworkEnabled(context) != -1;
	}
}
