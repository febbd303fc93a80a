/*
 * Bottom popup that inflates the two-button layout and hands both clicks to the caller's listener.
 * It fills the screen width, wraps its height, takes focus and closes when touched outside.
 */
package com.app.szl.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.szl.R;

/**
 * 性别选择弹窗：底部弹出“男”“女”两个按钮，点击交给调用者的监听处理。
 */
public class GradeSelectPopWindow extends PopupWindow {

	public GradeSelectPopWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.grader_select_popwindow, null);
		// Both buttons share one listener, so the caller tells them apart by view id (btn_man or
		// btn_woman).
		view.findViewById(R.id.btn_man).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.btn_woman).setOnClickListener(itemsOnClick);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus lets the popup receive the back key and key events while it is shown.
		setFocusable(true);
		setAnimationStyle(R.style.ppw_select_goods_anim);
		// 点击弹窗外部时关闭
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}
}
