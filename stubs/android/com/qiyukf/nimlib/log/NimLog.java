package com.qiyukf.nimlib.log;

import android.util.Log;

/**
 * Stand-in for the Qiyu (NIM) SDK's log: writes to the Android log.
 */
public class NimLog {

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}
}
