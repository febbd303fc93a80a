package com.umeng.socialize.utils;

/**
 * Stand-in for Umeng's log helper: writes to the Android log.
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}
}
