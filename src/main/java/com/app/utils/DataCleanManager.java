/*
 * Empties the app's internal cache folder by walking it depth-first and deleting each entry after
 * its contents.
 */
package com.app.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存。
 */
public class DataCleanManager {

	/** 清除内部缓存（/data/data/包名/cache）中的文件 */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	private static void deleteFilesByDirectory(File directory) {
		if (directory.isDirectory()) {
			// Children go first because File.delete fails on a folder that is not empty.
			for (File item : directory.listFiles()) {
				deleteFilesByDirectory(item);
				item.delete();
			}
		}
	}
}
