/*
 * Thin wrappers over the Unicorn SDK: one opens its service screen with a fixed title, the other
 * logs out.
 */
package com.app.qiyu;

import android.content.Context;

import com.qiyukf.unicorn.api.Unicorn;

/**
 * 七鱼客服：打开客服会话、退出客服账号。
 */
public class qyUtil {

	public void openService(Context context) {
		Unicorn.openServiceActivity(context, "在线客服");
	}

	public void logout() {
		Unicorn.logout();
	}
}
