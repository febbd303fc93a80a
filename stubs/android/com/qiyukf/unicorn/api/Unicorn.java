package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.ServiceMessageActivity;

/**
 * Stand-in for Qiyu's customer-service SDK. The chat service can't be reached here: init only
 * reports whether an app key was given, and the service screen says the chat is not there.
 */
public class Unicorn {

	public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader loader) {
		return appKey != null && appKey.length() > 0;
	}

	public static void openServiceActivity(Context context, String title) {
		context.startActivity(new Intent(context, ServiceMessageActivity.class).putExtra("title", title));
	}

	public static void logout() {
	}
}
