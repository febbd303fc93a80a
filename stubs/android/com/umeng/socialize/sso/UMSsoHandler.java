package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for Umeng's share SDK: a platform's sign-on handler (sign-in services are not here).
 */
public class UMSsoHandler {

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
