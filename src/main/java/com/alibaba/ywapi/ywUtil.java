/*
 * Declares two instance methods, openService taking a Context and logout, both with empty bodies.
 */
package com.alibaba.ywapi;

import android.content.Context;

public class ywUtil {

	public void openService(Context context) {
	}

	public void logout() {
	}

}
