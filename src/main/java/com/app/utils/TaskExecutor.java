package com.app.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行器：网络等耗时任务在线程池中运行，界面更新回到主线程。
 */
public class TaskExecutor {

	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static Handler handler;

	public static void executeTask(Runnable task) {
		executor.execute(task);
	}

	public static void executeNetTask(Runnable task) {
		executor.execute(task);
	}

	public static void runTaskOnUiThread(Runnable task) {
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		handler.post(task);
	}
}
