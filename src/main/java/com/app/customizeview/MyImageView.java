/*
 * A plain ImageView subclass that can be inflated from XML; it adds no behaviour beyond the
 * two-argument constructor.
 */
package com.app.customizeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 品牌图片。
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
