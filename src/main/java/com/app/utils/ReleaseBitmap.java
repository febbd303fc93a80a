/*
 * Image-loading listener that adds each non-null loaded bitmap to one static list shared by every
 * instance. cleanBitmapList empties it, so the list stops holding them.
 */
package com.app.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载监听：记下加载出的图片，cleanBitmapList 时释放这些引用。
 */
public class ReleaseBitmap extends SimpleImageLoadingListener {

	private static final List<Bitmap> bitmapList = new ArrayList<Bitmap>();

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null)
			synchronized (bitmapList) {
				bitmapList.add(loadedImage);
			}
	}

	public void cleanBitmapList() {
		synchronized (bitmapList) {
			bitmapList.clear();
		}
	}
}
