/*
 * Adds nothing of its own: it only passes the XML constructor through to com.app.view.MyListView.
 */
package com.app.view.libry;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页列表：与 com.app.view.MyListView 相同，按内容展开全部行
 */
public class MyListview extends com.app.view.MyListView {

	public MyListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
