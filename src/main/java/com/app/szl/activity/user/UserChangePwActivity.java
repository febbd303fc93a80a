/*
 * Lets a signed-in user change their password: the old and new values, each at least six
 * characters after trimming, are posted with the stored user id and a derived token on a
 * background task. The worker reports back through the handler with a numbered message, which
 * closes the progress dialog, shows the text and finishes the screen on success. onCreate must run
 * first, since it binds the views and sets the context, dialog, uid and token that the click path
 * reads.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserChangePwActivity extends Activity{
	

	private Context context;
	private String uid;
	private String token;
	private ProgressDialog dialog;
	
	@Bind(R.id.change_pw_back)
	LinearLayout llBack;
	
	@Bind(R.id.change_pw_et_old)
	EditText etOld;
	
	@Bind(R.id.change_pw_et_new)
	EditText etNew;
	
	@Bind(R.id.change_pw_cave)
	LinearLayout llCace;
	
	
	//handler处理界面消息
		Handler handler = new Handler() {
			// Codes: 1 is success, 2 is a failure message to show, 3 is no network; the dialog is
			// closed first so it never stays up after a reply.
			public void handleMessage(android.os.Message msg) {
				if (dialog.isShowing()) {
					dialog.cancel();
				}
				switch (msg.what) {
				case 1:
					UserChangePwActivity.this.finish();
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pw);
		ButterKnife.bind(this);
		context=this;
		dialog = GetProgressDialog.getProgressDialog(context);
        uid = MySharedData.sharedata_ReadString(context, "user_id");
    	String str_key = "AUTH_KEY_PLACEHOLDER";
		// The token is Json.MD5 of the user id joined with the fixed key, computed once here and
		// reused for every request.
		token = Json.MD5(uid + str_key);
		initView();
		
		
	}

	
	
    private void initView() {
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    
    /**
     * Bound to both the back and save layouts; the view id picks the branch.
     */
    @OnClick({ R.id.change_pw_back,R.id.change_pw_cave })
	void OnMyClick(View view) {
		switch (view.getId()) {
		case R.id.change_pw_back:
			finish();
			break;
		case R.id.change_pw_cave:
			String old=etOld.getText().toString().trim();
			String news=etNew.getText().toString().trim();
			
			// Lengths are measured after trimming, so "  12345 " becomes 5 characters and is
			// rejected before any request.
			if (old.length()<6) {
				Toast.makeText(context, "请输入不少于6位密码", 1000).show();
				return;
			}
			if (news.length()<6) {
				Toast.makeText(context, "请输入不少于6位密码", 1000).show();
				return;
			}
			ChangePassword(old,news);
			break;
		}
		
	}
    
    private void ChangePassword(String oldpw,String newpw) {
    	int netType = NetworkUtil.isNetworkEnabled(context);
		// A -1 network type means no connection: code 3 is sent without showing the dialog, which
		// the handler's isShowing check allows.
		if (netType == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			//接口地址
			String url =Const.ChangePasswordUrl;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("newpass", newpw));
			params.add(new BasicNameValuePair("oldpass", oldpw));
			params.add(new BasicNameValuePair("uid", uid));
			params.add(new BasicNameValuePair("token", token));
			// The post runs off the main thread; results reach the UI only through the handler.
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String result = Json.doPost2(url, params);
					String str_state = Json.jsonAnalyze(result, "status")
							.toString();
					Message message = new Message();
					// Status "1" means success, and the server's msg text becomes the toast.
					if (str_state.equals("1")) {
						try {
							Message msg = new Message();
							msg.obj = Json.jsonAnalyze(result, "msg").toString();
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = new Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}						

					} else {
						// Any other status shows the server's msg as a failure.
						message.what = 2;
						message.obj = Json.jsonAnalyze(result, "msg").toString();
						handler.sendMessage(message);
						return;

					}

				}
			});
			
		
		}
	}
    
    
}
