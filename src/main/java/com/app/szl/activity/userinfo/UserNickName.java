/*
 * Edits the user's nickname. The current name arrives in the intent's bundle and is shown as the
 * hint. Tapping done or the right-hand area checks that the entry is not empty, then POSTs uid,
 * nickname and a hashed token on a background task. Replies reach the Handler as code 1 (toast and
 * close), 2 (server message) or 3 (no network, or any exception). A success also saves the new
 * name to Const.NickName and to shared preferences.
 */
package com.app.szl.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserNickName extends Activity {
	
	@Bind(R.id.tv_right) TextView tvRight;
	@Bind(R.id.title) TextView title;
	@Bind(R.id.ll_left) LinearLayout llleft;
	@Bind(R.id.tv_nick_name) EditText etNickName;
	@Bind(R.id.img_right) ImageView imgRight;
	@Bind(R.id.ll_right) LinearLayout llright;
	private Context context;
	private String str_userId;
	private String str_nickName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nick_name);
		ActivityManager.getAppManager().addActivity(this);
		ButterKnife.bind(this);
		context = this;
		initView();
		initData();
		// Adds the translucent status bar flag after the layout is bound, which lets the content
		// draw under the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
	
	private void initView() {
		imgRight.setVisibility(View.GONE);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("完成");
		title.setText("昵称");
	}
	private void initData() {
		// Expects an extra bundle under "bundle" holding a "nickname" string. The hint is set only
		// when that string is not empty; otherwise the layout's own hint stays.
		Bundle getBundle = getIntent().getBundleExtra("bundle");
		str_userId = MySharedData.sharedata_ReadString(context, "user_id");
		if (getBundle.getString("nickname").length()>0) {
			etNickName.setHint(getBundle.getString("nickname"));
		}
	}
	
	private void updata(){
		if (NetworkUtil.isNetworkEnabled(context)==-1) {
			handler.sendEmptyMessage(3);
		}else {
			TaskExecutor.executeTask(new Runnable() {
				
				@Override
				public void run() {
					try {
						//更新用户信息
						String url = Const.UrlUserInfoAlter;
						List<NameValuePair> param = new ArrayList<NameValuePair>();
						NameValuePair id = new BasicNameValuePair("uid",str_userId);
						NameValuePair nickName = new BasicNameValuePair("nickname",str_nickName);
						// The token is the MD5 digest of the user id joined with a fixed app key
						// string, which ties it to the uid sent beside it.
						NameValuePair token = new BasicNameValuePair("token", Json.MD5(str_userId + "YOUR_APP_KEY"));
						param.add(nickName);
						param.add(id);
						param.add(token);
						Log.e("AA", url);
						// Any exception from building, sending or parsing the request falls to the
						// catch below and is shown as code 3, the network toast.
						String result = Json.doPost2(url, param);
						if (Json.jsonAnalyze(result, "status").toString().equals("1")) {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
							// On success the name is read again from the EditText rather than from
							// str_nickName. The two hold the same text unless the user edits the
							// field after tapping.
							Const.NickName = etNickName.getText().toString();
							MySharedData.sharedata_WriteString(context, "nickname", etNickName.getText().toString());
						}else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}
				}
			});
		}
	}
	
	@OnClick({ R.id.ll_left,R.id.tv_right,R.id.ll_right })
	void OnMyClick(View v){
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.tv_right:
		case R.id.ll_right:
			// The entry is copied here on the UI thread, and the background task sends this field.
			// An empty entry shows a prompt instead of sending a request.
			str_nickName = etNickName.getText().toString();
			if (str_nickName.length()>0) {
				updata();
			}else {
				Toast.makeText(context, "请输入您的昵称", 1000).show();
			}
			break;
		default:
			break;
		}
	}
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				finish();
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(),  Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			default:
				break;
			}
		};
	};
	

}
