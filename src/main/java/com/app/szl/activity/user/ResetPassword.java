/*
 * Hosts the second password-reset step. It registers itself with the app's ActivityManager, binds
 * the back button, and places a new SecondStepResetPasswordFm into the fm_content container; the
 * back button just finishes the activity.
 */
package com.app.szl.activity.user;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.main.MyActivity;
import com.app.szl.fragment.SecondStepResetPasswordFm;
import com.app.utils.ActivityManager;

public class ResetPassword extends MyActivity {
	/**
	 * 控件对象
	 */
	@Bind(R.id.ll_left)
	LinearLayout llLeft;
	/**
	 * fragment对象
	 */
	public SecondStepResetPasswordFm secondstepfm;
	/**
	 * 上下文
	 */
	private Context context;
	public FragmentTransaction beginTransaction;
	public FragmentManager fragmentManager;

	@SuppressLint("CommitTransaction")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_main_reset_password);
		ActivityManager.getAppManager().addActivity(this);
		ButterKnife.bind(this);
		context = this;
		initView();
	}

	/**
	 * 作用：初始化界面
	 */
	private void initView() {
		// This runs on every onCreate, including after recreation, so each time a fresh fragment
		// replaces whatever fm_content holds.
		secondstepfm = new SecondStepResetPasswordFm();
		fragmentManager = getFragmentManager();
		beginTransaction = fragmentManager.beginTransaction();
		beginTransaction.replace(R.id.fm_content, secondstepfm);
		// commit schedules the replace rather than running it at once; the fragment is attached on
		// a later pass of the main loop, after initView returns.
		beginTransaction.commit();
	}

	/**
	 * 按钮监听事件
	 */
	@OnClick(R.id.ll_left)
	void OnMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:// 左侧点击事件
			finish();
			break;
		default:
			break;
		}
	}
}
