/*
 * Process-wide registry of open activities, reached through the lazily created getAppManager
 * instance. Activities must be added explicitly. finishActivity removes entries from the stack and
 * finishes them, either one given instance or every instance of a class.
 */
package com.app.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 记录打开的 Activity，以便按实例或按类关闭。
 */
public class ActivityManager {

	private static ActivityManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static ActivityManager getAppManager() {
		if (instance == null)
			instance = new ActivityManager();
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			if (!activity.isFinishing())
				activity.finish();
		}
	}

	public void finishActivity(Class<?> cls) {
		// Removing through the iterator avoids ConcurrentModificationException while matches are
		// dropped mid-loop.
		for (Iterator<Activity> it = activityStack.iterator(); it.hasNext();) {
			Activity activity = it.next();
			if (activity.getClass().equals(cls)) {
				it.remove();
				activity.finish();
			}
		}
	}
}
