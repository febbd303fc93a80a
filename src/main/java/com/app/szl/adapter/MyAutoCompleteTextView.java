/*
 * AutoCompleteTextView subclass with only the context-and-attributes constructor that layout
 * inflation uses.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * 搜索输入框（搜索页只声明，未使用）。
 */
public class MyAutoCompleteTextView extends AutoCompleteTextView {

	public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
