/*
 * Logs in again in the background with the username and password saved in shared preferences.
 * methodLogin posts them with a Json.MD5 token to the login URL on a worker thread. On status 1 it
 * stores the returned uid as user_id and sets LoginFm's two static login flags on the UI thread.
 * Any other status posts message 2, which reports an expired password and opens UserLogin; no
 * network, or any exception, posts message 3 for the network toast.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.app.szl.constant.Const;
import com.app.szl.fragment.LoginFm;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicMethodLogin {
	private ProgressDialog dialog;
	private Context context;
	private String str_username;
	private String str_password;

	public PublicMethodLogin(Context context) {
		super();
		this.context = context;
	}

	public void methodLogin() {
		int ret = NetworkUtil.isNetworkEnabled(context);// 查询网络连接状态
		if (ret == -1) {// 网络连接异常
			handler.sendEmptyMessage(3);
		} else {
			// The dialog is created only on this branch, so it stays null when the network check
			// fails; handler checks for that.
			dialog = GetProgressDialog.getProgressDialog(context);
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						str_username = MySharedData.sharedata_ReadString(context, "username");
						str_password = MySharedData.sharedata_ReadString(context, "password");
						MySharedData.sharedata_WriteString(context, "username", str_username);
						MySharedData.sharedata_WriteString(context, "password", str_password);
						String url = Const.LoginUrl;
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						BasicNameValuePair paramUsername = new BasicNameValuePair("username", str_username);
						BasicNameValuePair paramPassword = new BasicNameValuePair("password", str_password);
						// The token is the Json.MD5 value of the username followed by a fixed
						// suffix, as MyWalletActivity does with the user ID.
						BasicNameValuePair paramUserToken = new BasicNameValuePair("token", Json.MD5(str_username + "YOUR_TOKEN_SALT"));
						params.add(paramPassword);
						params.add(paramUsername);
						params.add(paramUserToken);
						Log.e("AA", url);
						String msg = Json.doPost2(url, params);
						// Parsing the body up front turns a reply that is not a JSON object into
						// an exception, which the outer catch reports as a network error through
						// message 3.
						JSONObject jsonObject = new JSONObject(msg);
						String str_state = Json.jsonAnalyze(msg, "status");
						if (str_state.equals("1")) {
							// The inner catch means a reply without uid still sets the login flags
							// below, leaving the previous user_id preference in place.
							try {
								MySharedData.sharedata_WriteString(context, "user_id", jsonObject.getString("uid"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									LoginFm.isLogin = true;
									LoginFm.isLoginOne=true;
								}
							});
						} else {
							Message message = new Message();
							message.what = 2;
							message.obj = Json.jsonAnalyze(msg, "msg");
							handler.sendMessage(message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}
				}
			});
		}
	}

	/**
	 * The handler is created while the object is constructed, so it binds to that thread's Looper;
	 * build the object on the main thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dialog != null) {
				if (dialog.isShowing()) {// 如果进度条显示
					dialog.cancel();// 取消进度条显示
				}
			}
			switch (msg.what) {
			// Any non-1 status is reported as an expired password, and the user is sent to the
			// login screen.
			case 2:
				Toast.makeText(context, "登录密码已过期，请重新登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(context, UserLogin.class);
				context.startActivity(intent);
				break;
			case 3:// 网络连接异常
				FinalToast.netTimeOutMakeText(context);
				break;
			default:
				break;
			}
		}
	};
}
