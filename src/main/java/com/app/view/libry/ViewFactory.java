/*
 * Inflates the view_banner layout as a detached ImageView and asks Universal Image Loader's shared
 * instance to load the URL into it asynchronously.
 */
package com.app.view.libry;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.app.szl.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图的图片视图
 */
public class ViewFactory {

	/** 生成一张显示 url 图片的 ImageView */
	public static ImageView getImageView(Context context, String url) {
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		ImageLoader.getInstance().displayImage(url, imageView);
		return imageView;
	}
}
