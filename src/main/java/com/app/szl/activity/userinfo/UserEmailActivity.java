/*
 * Lets the user submit an email address for their account. A tap on the done label reads the user
 * id from shared preferences and the extras from the launching intent. It then sends the text of
 * tv_email as a GET request on a background task. The outcome is posted to the Handler as code 1
 * (success, close the screen), 2 (server message) or 3 (no network). A success also stores the new
 * address in Const.Email.
 */
package com.app.szl.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class UserEmailActivity extends Activity {
	
	@Bind(R.id.ll_left) LinearLayout llleft;
	@Bind(R.id.ll_right) LinearLayout llright;
	@Bind(R.id.tv_right) TextView tvRight;
	@Bind(R.id.title) TextView title;
	@Bind(R.id.img_right) ImageView imgRight;
	@Bind(R.id.tv_email) TextView tvEmail;
	private Context context;
	private String str_userId;
	private String str_mobile;
	private String str_sex;
	private String str_birthday;
	private String str_nickName;
	private String str_email;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);
		ActivityManager.getAppManager().addActivity(this);
		ButterKnife.bind(this);
		context = this;
		initView();
	}
	
	
	private void initView() {
		imgRight.setVisibility(View.GONE);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("完成");
		title.setText("电子邮箱");
	}
	
	
	private void initData(){
		// The extras bundle under the key "bundle" is read again on every submit, but only the
		// user id goes into the request.
		Bundle getBundle = getIntent().getBundleExtra("bundle");
		str_userId = MySharedData.sharedata_ReadString(context, "user_id");
		str_mobile = getBundle.getString("mobile");
		str_sex = getBundle.getString("sex");
		str_birthday = getBundle.getString("birthday");
		str_email = getBundle.getString("email");
	}
	private void updata(){
		// A result of -1 from the network check sends no request, and code 3 shows the network
		// toast instead.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		}else {
			TaskExecutor.executeTask(new Runnable() {
				
				@Override
				public void run() {
					String url = Const.UrlUserInfoAlter + "&userId="+str_userId+"&email="+Uri.encode(tvEmail.getText().toString()) +"&sign="+Const.Sign;
					String result = Json.doGet(url);
					// A status of "1" in the JSON reply counts as success; any other value posts
					// the server's msg as code 2.
					if (Json.jsonAnalyze(result, "status").toString().equals("1")) {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = Json.jsonAnalyze(result, "msg");
						handler.sendMessage(msg);
						// The new address is copied to the shared Const.Email only on success,
						// after the success message has been queued.
						Const.Email= tvEmail.getText().toString();
					}else {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = Json.jsonAnalyze(result, "msg");
						handler.sendMessage(msg);
					}
				}
			});
		}
	}
	
	@OnClick({ R.id.ll_left,R.id.tv_right })
	void OnMyClick(View v){
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.tv_right:
			initData();
			updata();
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
				finish();
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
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
