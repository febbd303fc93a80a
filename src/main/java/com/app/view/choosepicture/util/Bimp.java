/*
 * Keeps the picked images in one static, shared list; CleanImage recycles every bitmap not yet
 * recycled, then empties the list.
 */
package com.app.view.choosepicture.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选择的图片
 */
public class Bimp {
	public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

	/** 清空已选图片 */
	public static void CleanImage() {
		for (ImageItem item : tempSelectBitmap) {
			if (item.getBitmap() != null && !item.getBitmap().isRecycled()) {
				item.getBitmap().recycle();
			}
		}
		tempSelectBitmap.clear();
	}
}
