/*
 * Shows one image full screen, loaded from a relative path passed in the intent extra "url" and
 * prefixed with Const.Domain. The left layout closes the screen. A password-change request is also
 * defined here. It checks the network, shows a progress dialog, posts form parameters on a
 * background task, and reports back through the handler. The handler closes the dialog and shows a
 * toast for each outcome.
 */
package com.app.view.choosepicture.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LookImageActivity extends Activity {
	private Context context;
	private ProgressDialog dialog;// 对话框
	@Bind(R.id.ll_left) LinearLayout llBack;
	@Bind(R.id.title) TextView tvTitle;
	@Bind(R.id.look_image_iv) ImageView iv;
	@Bind(R.id.ll_right) LinearLayout llRight;
	private String uid, token; // 用户参数
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_image);
		ButterKnife.bind(this);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		// The token is the MD5 of the user id followed by a fixed suffix, and it is sent with the
		// uid in the request.
		token = Json.MD5(uid + "YOUR_TOKEN_SALT");
		// This is a path relative to the server domain, because initView prepends Const.Domain to
		// it before loading.
		url = getIntent().getStringExtra("url");
		initView();
	}

	/** 初始化控件 */
	private void initView() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		tvTitle.setText("详情");
		llRight.setVisibility(View.GONE);
		// If the extra was absent, url is null and the concatenation yields the domain followed by
		// the text "null".
		ImageLoader.getInstance().displayImage(Const.Domain + url, iv, new ReleaseBitmap());
	}

	/**
	 * The ViewBinder wires this click method, and only the ll_left id leads anywhere: it finishes
	 * the activity.
	 */
	@OnClick(R.id.ll_left) void OnMyClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The Handler is created with the activity on the main thread, so the background task hands
	 * its results here to touch the dialog and show toasts. Message 1 means success: it closes the
	 * screen and shows the server message. Message 2 shows an error text. Message 3 reports the
	 * network problem.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The dialog is only shown after the network check passes, so message 3 can arrive
			// while it is hidden. That is why the dialog is only cancelled when it is showing.
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:
				finish();
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			}
		};
	};

	private void ChangePassword(final String oldPw, final String newPw) {
		// A result of -1 means no usable network. The method then sends message 3 and returns
		// before the dialog is shown or any request starts.
		if (NetworkUtil.isNetworkEnabled(context) == -1) { // 网络异常
			handler.sendEmptyMessage(3);
			return;
		}
		dialog.show();
		final String url = Const.ChangePasswordUrl;
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair oldpass = new BasicNameValuePair("oldpass", oldPw);
		NameValuePair newpass = new BasicNameValuePair("newpass", newPw);
		NameValuePair uidPair = new BasicNameValuePair("uid", uid);
		NameValuePair tokenPair = new BasicNameValuePair("token", token);
		params.add(newpass);
		params.add(oldpass);
		params.add(uidPair);
		params.add(tokenPair);
		TaskExecutor.executeTask(new Runnable() {
			public void run() {
				// The request runs on TaskExecutor, off the main thread.
				String re = Json.doPost2(url, params);
				String str_state = Json.jsonAnalyze(re, "status").toString();
				Message msg1 = new Message();
				// A status of "1" in the response means success. Any other status sends message 2
				// with the server's msg text.
				if (str_state.equals("1")) {
					try {
						Message msg2 = new Message();
						msg2.obj = Json.jsonAnalyze(re, "msg").toString();
						msg2.what = 1;
						handler.sendMessage(msg2);
					} catch (Exception e1) {
						e1.printStackTrace();
						Message msg2 = new Message();
						msg2.obj = "数据异常";
						msg2.what = 2;
						handler.sendMessage(msg2);
					}
				} else {
					msg1.what = 2;
					msg1.obj = Json.jsonAnalyze(re, "msg").toString();
					handler.sendMessage(msg1);
				}
			}
		});
	}
}
