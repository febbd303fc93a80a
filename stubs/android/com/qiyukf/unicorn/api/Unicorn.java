package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * Stand-in for Qiyu's customer-service SDK. The chat service can't be reached here, so init
 * only reports whether an app key was given.
 */
public class Unicorn {

	public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader loader) {
		return appKey != null && appKey.length() > 0;
	}
}
