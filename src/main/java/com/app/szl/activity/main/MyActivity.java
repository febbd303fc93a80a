package com.app.szl.activity.main;

import android.app.Activity;

/**
 * 登录、找回密码等页面的基类。
 */
public class MyActivity extends Activity {
}
