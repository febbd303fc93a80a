package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for Baidu's push SDK: no push service is reachable here, so starting and stopping
 * do nothing.
 */
public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}

	public static void stopWork(Context context) {
	}
}
