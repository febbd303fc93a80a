package com.baidu.android.pushservice;

/**
 * Stand-in for Baidu's push SDK: the style of push notifications. No push arrives here, so the
 * style is taken and not used.
 */
public class CustomPushNotificationBuilder {

	public CustomPushNotificationBuilder(int layoutId, int iconId, int titleId, int textId) {
	}

	public void setNotificationFlags(int flags) {
	}

	public void setNotificationDefaults(int defaults) {
	}

	public void setStatusbarIcon(int icon) {
	}

	public void setLayoutDrawable(int drawable) {
	}

	public void setNotificationSound(String sound) {
	}
}
