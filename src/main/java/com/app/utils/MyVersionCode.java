package com.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class MyVersionCode {

	/** 当前应用版本号 versionCode */
	public static int getVersion(Context context) {
		PackageInfo info = info(context);
		return info == null ? 0 : info.versionCode;
	}

	/** 当前应用版本名 versionName */
	public static String getVersionName(Context context) {
		PackageInfo info = info(context);
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo info(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
