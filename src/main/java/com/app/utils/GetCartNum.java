/*
 * Refreshes the cart count through MainActivity's static currentCartNum; the constructor's context
 * is not kept.
 */
package com.app.utils;

import android.content.Context;

import com.app.szl.activity.main.MainActivity;

/**
 * 刷新购物车数量（主页面购物车标签上的数字）
 */
public class GetCartNum {

	public GetCartNum(Context context) {
	}

	public void currentCartNum() {
		MainActivity.currentCartNum();
	}
}
