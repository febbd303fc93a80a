/*
 * Static read and write helpers over one private preferences file named "szl", fetched afresh on
 * each call.
 */
package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户数据；未保存的字符串读作 ""，整数读作 0。
 */
public class MySharedData {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("szl", Context.MODE_PRIVATE);
	}

	public static String sharedata_ReadString(Context context, String key) {
		return preferences(context).getString(key, "");
	}

	public static void sharedata_WriteString(Context context, String key, String value) {
		// commit writes to disk before returning, so the value is saved once this call ends.
		preferences(context).edit().putString(key, value).commit();
	}

	public static int sharedata_ReadInt(Context context, String key) {
		return preferences(context).getInt(key, 0);
	}

	public static void sharedata_WriteInt(Context context, String key, int value) {
		preferences(context).edit().putInt(key, value).commit();
	}
}
