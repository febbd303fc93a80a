package com.qiyukf.unicorn.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Qiyu's customer-service chat screen: the chat service is not reachable here, so
 * the screen says so under the title it was opened with.
 */
public class ServiceMessageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText(getIntent().getStringExtra("title") + "\n\n在线客服暂不可用");
		setContentView(text);
	}
}
