/*
 * Shows short toasts: one with a fixed network-timeout text and one with caller-given text.
 */
package com.app.utils;

import android.content.Context;
import android.widget.Toast;

public class FinalToast {

	/** 无网络或网络超时提示 */
	public static void netTimeOutMakeText(Context context) {
		Toast.makeText(context, "网络超时，请检查网络", Toast.LENGTH_SHORT).show();
	}

	public static void ToastContent(Context context, String content) {
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	}
}
