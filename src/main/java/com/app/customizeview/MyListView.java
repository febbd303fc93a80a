/*
 * Adds nothing to com.app.view.MyListView; it only passes the inflation context and attributes on
 * to that class.
 */
package com.app.customizeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.app.view.MyListView。
 */
public class MyListView extends com.app.view.MyListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
