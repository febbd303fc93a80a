/*
 * Shows and edits the signed-in user's profile, filling its views from shared preferences and
 * static values each time the screen resumes. Row clicks open editor screens with the current
 * values or, for gender and birthday, open an in-place picker. A gender choice is sent to the
 * server on a worker thread, and the result comes back through a main-thread Handler keyed by
 * message codes 1 to 4. The fields str_sex, str_userId and initDateData are shared between the UI
 * code and those background tasks.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.userinfo.BindPhoneNextActivity;
import com.app.szl.activity.userinfo.IntegralChangeActivity;
import com.app.szl.activity.userinfo.UserEmailActivity;
import com.app.szl.activity.userinfo.UserNickName;
import com.app.szl.activity.userinfo.UserRankActivity;
import com.app.szl.constant.Const;
import com.app.szl.popwindow.GradeSelectPopWindow;
import com.app.utils.ActivityManager;
import com.app.utils.DateTimePickDialogUtil;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;

/**
 * @description 个人资料
 * */
public class MyUserDataActivity extends Activity {
	/**
	 * Set in onCreate and used for preference reads, toasts and intents, including from worker
	 * threads.
	 */
	private Context context;
	@Bind(R.id.relative_credits_exchange)
	RelativeLayout relativeCreditsExchange;
	@Bind(R.id.relative_nick_name)
	RelativeLayout relativeNickName;
	@Bind(R.id.relative_email)
	RelativeLayout relativeEmail;
	@Bind(R.id.relative_gender)
	RelativeLayout relativeGender;
	@Bind(R.id.relative_birthday)
	RelativeLayout relativeBirthday;
	@Bind(R.id.relative_member_state)
	RelativeLayout relativeMemberState;
	@Bind(R.id.relative_bind_phonenum)
	RelativeLayout relativeBindPhoneNum;
	@Bind(R.id.tv_bind_phonenum)
	TextView tvBindPhone;
	@Bind(R.id.infor_id_img)
	ImageView imgRightArrow;
	@Bind(R.id.tv_gender)
	TextView tvGender;
	@Bind(R.id.tv_nick_name)
	TextView tvNickName;
	@Bind(R.id.tv_consume_amount)
	TextView tvConsumeAmount;
	@Bind(R.id.tv_user_level)
	TextView tvUserLevel;
	@Bind(R.id.tv_next_level)
	TextView tvNextLevel;
	@Bind(R.id.tv_email)
	TextView tvEmail;
	@Bind(R.id.tv_upgrade_amount)
	TextView tvUpgradeAmount;
	@Bind(R.id.tv_user_level_v1)
	TextView tvUserLevelV1;
	@Bind(R.id.tv_birthday)
	TextView tvBirthday;
	@Bind(R.id.ll_left)
	LinearLayout llleft;

	/**
	 * Stored mobile number, read in initView; an empty value means no phone is bound.
	 */
	private String str_mobile;
	@Bind(R.id.relative_alter_password)
	RelativeLayout relativeAlterPassword;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.progressBar1)
	ProgressBar progressBar;
	private GradeSelectPopWindow gradeSelectpopWindow;
	@Bind(R.id.img_right)
	ImageView imgright;
	private String str_email;
	private String str_gender;
	/**
	 * Public static and reset to false at the end of every initView; when true, the birthday click
	 * converts initDateData from dash form to the picker's 年月日 form.
	 */
	public static boolean isExecure=false;
	/**
	 * Starting date handed to DateTimePickDialogUtil; initView replaces it with the stored
	 * birthday.
	 */
	public static String initDateData="2012年9月3日";
	/**
	 * Gender text used for the update request and for refreshing tvGender after a success message.
	 */
	private String str_sex;
	private String str_birthday;
	private String str_nickName;
	/**
	 * Loaded in initView and appended to every update URL.
	 */
	private String str_userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_user_data);
		// 注册这个Activity
		ActivityManager.getAppManager().addActivity(this);
		// Must follow setContentView so the required-view lookups find the inflated layout.
		ButterKnife.bind(this);
		context = this;
		// Taken from the layout's initial text, because onCreate runs before onResume, where
		// initView loads the stored sex.
		str_sex = tvGender.getText().toString();
		setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
	}
	/**
	 * @description 初始化(在onresume中执行)
	 * */
	private void initView() {
		// Runs on every onResume and after a 110222 result, so values edited on other screens show
		// up when the user returns.
		str_mobile=MySharedData.sharedata_ReadString(context, "mobile");		
		title.setText(Const.NickName);
		tvNickName.setText(Const.NickName);
		tvEmail.setText(Const.Email);
		tvUserLevel.setText(MySharedData.sharedata_ReadString(context, "user_level"));
		tvNextLevel.setText(MySharedData.sharedata_ReadString(context,"next_level"));
		tvUserLevelV1.setText(MySharedData.sharedata_ReadString(context, "user_level"));
		tvBirthday.setText(MySharedData.sharedata_ReadString(context, "birthday"));
		// Converts a dash-separated birthday for the picker, e.g. "1990-05-12": firstDash 4 gives
		// year "1990", lastDash 7 gives month "05", the rest is day "12", so the result is
		// "1990年05月12日".
		initDateData=MySharedData.sharedata_ReadString(context, "birthday");		
		// An empty stored birthday skips the conversion and leaves initDateData empty.
		if (initDateData.length() > 0) {
				int firstDash=initDateData.indexOf("-");
				String year=initDateData.substring(0,firstDash);
				int lastDash=initDateData.lastIndexOf("-");
				String month=initDateData.substring(firstDash+1,lastDash);
				String day=initDateData.substring(lastDash+1, initDateData.length());
				initDateData=year+"年"+month+"月"+day+"日";					
		}
		tvConsumeAmount.setText("累计购物"
				+ MySharedData.sharedata_ReadString(context, "consume_amount")
				+ "元");
		tvUpgradeAmount.setText("再消费"
				+MySharedData.sharedata_ReadString(context, "upgrade_amount")
				+ "即可升级"
				+MySharedData.sharedata_ReadString(context, "next_level"));
		str_userId=MySharedData.sharedata_ReadString(context, "user_id");
		str_gender=MySharedData.sharedata_ReadString(context,"sex" );
		// An empty stored sex shows the placeholder "未知" instead of a blank field.
		if(str_gender.length()==0){
			tvGender.setText("未知");
		}
		else {
			tvGender.setText(str_gender);
		}
		// With a number stored, the row shows "(已绑定)" plus the number, stops taking clicks and
		// hides its arrow.
		if (str_mobile.length()==0) {
			tvBindPhone.setText("立即绑定");
		} else {
			tvBindPhone.setText("(已绑定)" + str_mobile);
			relativeBindPhoneNum.setClickable(false);
			imgRightArrow.setVisibility(View.INVISIBLE);

		}
		imgright.setVisibility(View.GONE);
		// Clearing the flag here means the birthday click reconverts initDateData only if
		// something sets it to true after this refresh.
		isExecure=false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		initView();

	}

	@OnClick({ R.id.relative_birthday, R.id.relative_gender,
			R.id.relative_credits_exchange, R.id.ll_left,
			R.id.relative_alter_password, R.id.relative_nick_name,
			R.id.relative_email, R.id.relative_bind_phonenum,
			R.id.relative_member_state })
	void OnMyClick(View view) {
		// One handler for every bound row; the view id picks the action, and the intent and bundle
		// are filled only by the branches that need them.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		// 修改昵称
		case R.id.relative_nick_name:
			// The nickname and email editors get the same five values under the keys "nickname",
			// "email", "mobile", "sex" and "birthday".
			bundle.putString("nickname", tvNickName.getText().toString());
			bundle.putString("email", tvEmail.getText().toString());
			// This is the displayed text, so when a phone is bound it includes the "(已绑定)" prefix.
			bundle.putString("mobile", tvBindPhone.getText().toString());
			bundle.putString("sex", tvGender.getText().toString());
			bundle.putString("birthday", tvBirthday.getText().toString());
			intent.putExtra("bundle", bundle);
			intent.setClass(context, UserNickName.class);			
			startActivity(intent);
			break;
		// 修改密码
		case R.id.relative_alter_password:
			intent.setClass(context, ResetPassword.class);
			startActivity(intent);
			break;
		// 处理邮箱事宜
		case R.id.relative_email:
			bundle.putString("nickname", tvNickName.getText().toString());
			bundle.putString("email", tvEmail.getText().toString());
			bundle.putString("mobile", tvBindPhone.getText().toString());
			bundle.putString("sex", tvGender.getText().toString());
			bundle.putString("birthday", tvBirthday.getText().toString());
			intent.putExtra("bundle", bundle);
			intent.setClass(context, UserEmailActivity.class);
			startActivity(intent);
			break;
		// 绑定手机号码
		case R.id.relative_bind_phonenum:
			intent.setClass(context, BindPhoneNextActivity.class);
			// Passes the raw stored number, not the displayed label.
			intent.putExtra("mobile", str_mobile);
			startActivity(intent);
			break;
		// 处理性别事宜,弹出列表即可
		case R.id.relative_gender:	
			// A fresh popup is built on each click; itemsOnClick reads gradeSelectpopWindow to
			// dismiss it, so the field must be assigned before the popup shows.
			gradeSelectpopWindow = new GradeSelectPopWindow(MyUserDataActivity.this, itemsOnClick);
				// Dims the window to half opacity; poponDismissListener restores it to 1 when the
				// popup closes.
				backgroundAlpha(0.5f);
				gradeSelectpopWindow.setOnDismissListener(new poponDismissListener());
				gradeSelectpopWindow.showAtLocation((View) findViewById(R.id.infor_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);			
			break;
		// 生日事宜,在这里初始化	
		case R.id.relative_birthday:			
			if (isExecure){
				int firstDash=initDateData.indexOf("-");
				String year=initDateData.substring(0,firstDash);
				int lastDash=initDateData.lastIndexOf("-");
				String month=initDateData.substring(firstDash+1,lastDash);
				String day=initDateData.substring(lastDash+1, initDateData.length());
				initDateData=year+"年"+month+"月"+day+"日";					
				}			
			// The picker starts at initDateData and writes the chosen date into tvBirthday.
			DateTimePickDialogUtil dateTimePicKDialog=new DateTimePickDialogUtil(MyUserDataActivity.this,initDateData);
			dateTimePicKDialog.dateTimePicKDialog(tvBirthday);													
			break;
		case R.id.relative_member_state:
			intent.setClass(context, UserRankActivity.class);
			startActivity(intent);
			break;
		case R.id.relative_credits_exchange:
			intent.setClass(context, IntegralChangeActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_left:
			MyUserDataActivity.this.finish();
			break;
		default:
			break;
		}
	}
		// 设置背景
		class poponDismissListener implements PopupWindow.OnDismissListener {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		}

		// 设置好背景的参数
		void backgroundAlpha(float bgColor) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = bgColor;
			getWindow().setAttributes(lp);
		}

		// 设置背景变暗
		void backgroundDimAmount() {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.dimAmount = 0.5f;
			getWindow().setAttributes(lp);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		/**
		 * @description 监听,依照条件处理逻辑事务
		 * */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Dismissal fires the dismiss listener, so opacity is restored before the request
			// starts.
			gradeSelectpopWindow.dismiss();
			switch (view.getId()) {
			case R.id.btn_man:
				// 当监测到,当前性别不是男时,则我点击男这个按钮,即将修改性别
				if(!str_sex.equals("男")){
					str_sex="男";
				}
			updata();
				break;
			case R.id.btn_woman:
				if(!str_sex.equals("女")){
					str_sex="女";
				}
				updata();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Created while the activity is constructed, so messages from worker threads are handled on
	 * the main thread, where toasts and view updates run. Code 1 shows the message and writes
	 * str_sex into tvGender, 2 and 4 only show the message, and 3 shows the network timeout toast.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				tvGender.setText(str_sex);
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
	    case 3:
		    FinalToast.netTimeOutMakeText(context);
		    break;
			case 4:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};
	/**
	 * Sends tvBirthday's current text as the birthday; with no network it only posts code 3.
	 */
	private void upBirthdayData(){
		if (NetworkUtil.isNetworkEnabled(context)==-1) {
			handler.sendEmptyMessage(3);	
		} else {
			TaskExecutor.executeTask(new Runnable() {
				
				@Override
				public void run() {
					// Read inside the task, so it sends whatever the view shows when the worker
					// runs.
					str_birthday=tvBirthday.getText().toString();
					String doGet = Json.doGet(Const.UrlUserInfoAlter + "&userId="+str_userId+"&birthday="+str_birthday +"&sign="+ Const.Sign);
					String jsonAnalyze = Json.jsonAnalyze(doGet, "status").toString();
					// Status "0" posts code 4 and stores the birthday locally; any other status
					// posts code 1, which also writes str_sex into tvGender.
					if(jsonAnalyze.equals("0")){
						Message msg = new Message();
						msg.what = 4;
						msg.obj = Json.jsonAnalyze(doGet, "msg");
						handler.sendMessage(msg);	
						MySharedData.sharedata_WriteString(context, "birthday", str_birthday);
					}
					else 
					{				
						Message msg = new Message();
						msg.what = 1;
						msg.obj = Json.jsonAnalyze(doGet, "msg");
						handler.sendMessage(msg);	
					}
				}
			});
		}

	}
	/**
	 * Sends str_sex to the server as code "1" for "男" and "2" for anything else; with no network
	 * it posts code 3 and sends nothing.
	 */
	private void updata(){
		if (NetworkUtil.isNetworkEnabled(context)==-1) {
			handler.sendEmptyMessage(3);	
		} else {
			TaskExecutor.executeTask(new Runnable() {				
				@Override
				public void run() {
					String sex;
					if(str_sex.equals("男")){
						sex="1";
					}else
					{
						sex="2";
					}
					
					// A blocking GET on the worker thread; userId, sex and Const.Sign are appended
					// as query parameters.
					String doGet = Json.doGet(Const.UrlUserInfoAlter + "&userId="+str_userId+"&sex="+sex +"&sign="+ Const.Sign);
					
					String jsonAnalyze = Json.jsonAnalyze(doGet, "status").toString();
					// Only status "1" counts as success here: it posts code 1, so tvGender shows
					// the new value, and saves str_sex under "sex" for the next initView.
					if(jsonAnalyze.equals("1")){						
						Message msg = new Message();
						msg.what = 1;
						msg.obj = Json.jsonAnalyze(doGet, "msg");
						handler.sendMessage(msg);	
						MySharedData.sharedata_WriteString(context, "sex", str_sex);
					}
					else 
					{				
						Message msg = new Message();
						msg.what = 2;
						msg.obj = Json.jsonAnalyze(doGet, "msg");
						handler.sendMessage(msg);	
					}
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this result code triggers a refresh; the request code and data are ignored.
		if (resultCode==110222) {
			initView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
