/*
 * Adds nothing to com.app.view.MyGridView; it only passes the inflation context and attributes on
 * to that class.
 */
package com.app.customizeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.app.view.MyGridView。
 */
public class MyGridView extends com.app.view.MyGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
