/*
 * Static holders for the two pools and one main-looper Handler. Callers do work on a pool and post
 * UI changes back through runTaskOnUiThread.
 */
package com.app.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行器：executeTask 的任务在一个后台线程上按提交顺序执行，executeNetTask 的任务在线程池中并行执行，
 * 界面更新回到主线程。
 */
public class TaskExecutor {

	private static final ExecutorService serialExecutor = Executors.newFixedThreadPool(1);
	private static final ExecutorService netExecutor = Executors.newCachedThreadPool();
	private static Handler handler;

	public static void executeTask(Runnable task) {
		serialExecutor.execute(task);
	}

	public static void executeNetTask(Runnable task) {
		netExecutor.execute(task);
	}

	public static void runTaskOnUiThread(Runnable task) {
		// Created on first use and bound to the main looper rather than the caller's thread, so
		// this can be called from pool threads.
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		handler.post(task);
	}
}
