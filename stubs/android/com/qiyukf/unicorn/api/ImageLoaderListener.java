package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Stand-in for Qiyu's customer-service SDK: told when an image the SDK asked for is loaded.
 */
public interface ImageLoaderListener {
	void onLoadComplete(Bitmap bitmap);

	void onLoadFailed(Throwable e);
}
