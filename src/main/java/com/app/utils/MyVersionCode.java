/*
 * Reads this app's version: the code through ShopCartUtil, and the name from PackageManager,
 * giving "" if the lookup fails.
 */
package com.app.utils;

import android.content.Context;

public class MyVersionCode {

	/** 当前应用版本号 versionCode */
	public static int getVersion(Context context) {
		return ShopCartUtil.getVersion(context);
	}

	/** 当前应用版本名 versionName */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
