/*
 * Holds one picked image: its id, thumbnail and full path, an optional decoded bitmap and a
 * selected flag; only the path and the bitmap can be read back.
 */
package com.app.view.choosepicture.util;

import android.graphics.Bitmap;

/**
 * 一张待上传的图片
 */
public class ImageItem {
	private String imageId;
	private String thumbnailPath;
	private String imagePath;
	/**
	 * May stay null; Bimp.CleanImage checks for that before recycling.
	 */
	private Bitmap bitmap;
	private boolean isSelected = false;

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
