/*
 * Shows the installed version name and lets the user start an update check. Tapping the button
 * hands the shared Handler and progress dialog to IsUpdate. Results come back as messages to the
 * Handler, which closes the dialog and shows a toast for codes 2 and 3.
 */
package com.app.szl.activity.userinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.app.szl.activity.user.MySetActivity;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.IsUpdate;
import com.app.utils.MyVersionCode;
import com.app.view.GetProgressDialog;

public class UpDataActivity extends Activity {
	
	
	private Context context;
	private int version=0;
	private ProgressDialog dialog;
	private String versionName = "";
	
	@Bind(R.id.ll_left) LinearLayout llleft;
	@Bind(R.id.ll_right) LinearLayout llright;
	@Bind(R.id.title) TextView title;
	@Bind(R.id.tv_version) TextView tvVersion;
	@Bind(R.id.img_right) ImageView imgRight;
	@Bind(R.id.tv_right) TextView tvRight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updata);
		ActivityManager.getAppManager().addActivity(this);
		// Binding must follow setContentView, because the binder looks the views up in the
		// inflated layout.
		ButterKnife.bind(this);
		context = this;
		version = getIntent().getIntExtra("version", 1);
		// The dialog is created once here and shared with each update check, so the Handler can
		// dismiss that same instance.
		dialog = GetProgressDialog.getProgressDialog(context);
		initView();
	}
	
	
	 /**
     * 初始化
     */
	private void initView() {
		title.setText("新版本检测");
		imgRight.setVisibility(View.GONE);
		versionName = MyVersionCode.getVersionName(context);
		// For a version name of 2.1 the label reads AndroidV2.1.
		tvVersion.setText("AndroidV" +versionName);
	}
	
	@OnClick({ R.id.ll_left,R.id.btn_updata, })
	void OnMyClick(View v){
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.btn_updata:
			// Sets MySetActivity's static flag before IsUpdate is created, so the flag is already
			// true when the check begins.
			MySetActivity.isUpdataToast = true;
			new IsUpdate(context, handler, dialog);
			break;
		default:
			break;
		}
	}
	
	
	
	/************
	 * 处理检查更新的结果
	 ***********/
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed before the switch, so a message with any code closes the
			// spinner, including codes that show no toast.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			switch (msg.what) {
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			default:
				break;
			}
		}
	};

}
