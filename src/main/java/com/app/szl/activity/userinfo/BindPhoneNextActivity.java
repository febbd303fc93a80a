/*
 * Runs a three-step phone-binding screen: the user types a mobile number, requests an SMS code,
 * then submits the number and code together with the stored user id. Clicks on the code button and
 * the next button first copy the inputs into fields through initData. They then start a background
 * GET through TaskExecutor, whose results come back to the handler as Message codes. Code 4 starts
 * a countdown thread that shares the time field with the handler, and code 1 swaps the form for
 * the success text.
 */
package com.app.szl.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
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

public class BindPhoneNextActivity extends Activity {
	@Bind(R.id.tv_bind_phone_number) TextView tvBindPhoneNumber;
	@Bind(R.id.tv_toast) TextView tvToast;
	@Bind(R.id.tv_validate) TextView tvValidate;
	
	@Bind(R.id.img_right) ImageView imgRight;
	@Bind(R.id.img_select_one) ImageView imgSelectOne;
	@Bind(R.id.img_no_select_one) ImageView imgNoSelectOne;
	@Bind(R.id.img_select_two) ImageView imgSelectTwo;
	@Bind(R.id.img_no_select_two) ImageView imgNoSelectTwo;
	@Bind(R.id.img_select_three) ImageView imgSelectThree;
	@Bind(R.id.img_no_select_three) ImageView imgNoSelectThree;
	
	@Bind(R.id.tv_one) TextView tvOne;
	@Bind(R.id.tv_two) TextView tvTwo;
	@Bind(R.id.tv_three) TextView tvThree;
	
	@Bind(R.id.ed_binded_phonenum) EditText edBindedPhoneNum;
	@Bind(R.id.reset_validate_num) EditText edValidateNum;
	
	@Bind(R.id.btn_next) Button btnNext;
	@Bind(R.id.ll_left) LinearLayout llleft;
	@Bind(R.id.ll_right) LinearLayout llright;
	@Bind(R.id.title)TextView title;
	
	@Bind(R.id.ll_bind_phonenum) LinearLayout llBindPhoneNum;
	
	private Context context;
	/**
	 * Seconds left before a new code may be requested. The countdown thread decrements it and the
	 * main thread puts it back to 60.
	 */
	private int time = 60;
	/**
	 * Snapshots of the inputs taken by initData on each click and read later by the background
	 * tasks, so edits made after the click do not change a request in flight.
	 */
	private String str_userid,str_phonenumber,str_validatecode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bind_phone_number);
		ActivityManager.getAppManager().addActivity(this);
		ButterKnife.bind(this);
		
		context = this;
		
		initView();
	}
	
	private void initView() {
		title.setText("绑定手机号");
		llright.setVisibility(View.GONE);
		
		imgSelectThree.setVisibility(View.GONE);
		imgNoSelectThree.setVisibility(View.VISIBLE);
		
		tvOne.setTextColor(context.getResources().getColor(R.color.btn_blue_color));
		tvTwo.setTextColor(context.getResources().getColor(R.color.btn_blue_color));
	}
	
	private void initData(){
		str_phonenumber = edBindedPhoneNum.getText().toString();
		str_validatecode = edValidateNum.getText().toString();
		str_userid = MySharedData.sharedata_ReadString(context, "user_id");
	}
	
	@OnClick({R.id.btn_next,R.id.ll_left,R.id.tv_validate})
	void OnMyClick(View v){
		switch (v.getId()) {
		case R.id.tv_validate:
			initData();
			messageValidate();
			break;
		case R.id.btn_next:
			initData();
			upDate();
			break;
		case R.id.ll_left:
			this.finish();
			break;

		default:
			break;
		}
	}
	
	private void upDate(){
		int networkState = NetworkUtil.isNetworkEnabled(context);
		// A -1 from NetworkUtil counts as no network and shows the same timeout toast as a failed
		// request.
		if(networkState == -1)
			handler.sendEmptyMessage(3);
		else{
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						StringBuilder str = new StringBuilder();
						str.append(Const.UrlUpDataPhone).append("&userId=")
								.append(str_userid).append("&code=")
								.append(str_validatecode).append("&mobile=")
								.append(str_phonenumber).append("&sign=")
								.append(Const.Sign);
						String result = Json.doGet(str.toString());
						// Status "0" is success and message 1 switches the screen to the finished
						// state. Any other status toasts the server's msg through message 2.
						// Exceptions are printed and show the timeout toast through message 3.
						if (Json.jsonAnalyze(result, "status").equals("0")) {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						} else {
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
	
	/**
	 * Only a number that passes isMessageConform gets a request. The button is disabled and shows
	 * the 60 second label at once, before the server answers.
	 */
	private void messageValidate() {
		if (isMessageConform()) {
			tvValidate.setClickable(false);
			tvValidate.setText(time + "s后重新获取");
			tvValidate.setTextColor(context.getResources().getColor(R.color.text_hui_6));
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					String type = "profile";
					StringBuilder str = new StringBuilder();
					str.append(Const.SigninMessageUrl).append("?mobile=")
							.append(str_phonenumber).append("&type=")
							.append(type).append("&sign=")
							.append(Const.Sign);
					String result = Json.doGet(str.toString());
					// This endpoint reports success as status "1", unlike the "0" that upDate
					// expects. On success the countdown is handed to the main thread through
					// message 4.
					if (Json.jsonAnalyze(result, "status").equals("1")) {
						handler.sendEmptyMessage(4);
					} else {
						// Posted before message 2, so in the handler's queue the button is enabled
						// and relabelled before the error toast appears.
						handler.post(new Runnable() {
							@Override
							public void run() {
								tvValidate.setClickable(true);
								tvValidate.setText("获取验证码");
							}
						});
						Message msg = new Message();
						msg.what = 2;
						msg.obj = Json.jsonAnalyze(result, "msg");
						handler.sendMessage(msg);
					}
				}
			});
		}
	}
	
	/**
	 * Called on the main thread from message 4. The loop sleeps on its own thread and posts each
	 * label change back. Trace from 60: decrement to 59, sleep a second, show 59, and so on until
	 * 1 is shown. The next pass decrements to 0 and posts the reset at once, so the button is
	 * re-enabled about 59 seconds after message 4.
	 */
	private void updateUI() {
		tvValidate.setClickable(false);
		new Thread() {

			@Override
			public void run() {
				while (true) {
					time--;
					if (time <= 0) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								tvValidate.setClickable(true);
								time = 60;
								tvValidate.setText("获取验证码");
							}
						});
						break;
					}
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Copies time so the posted label shows this pass's value, even if the thread
					// has moved on by the time the runnable runs.
					final int shown = time;
					handler.post(new Runnable() {
						@Override
						public void run() {
							tvValidate.setText(shown + "s后重新获取");
						}
					});
				}
			}
		}.start();
	}
	
	/**
	 * Checks length only. An empty entry and any length other than 11 each set an error on
	 * tvBindPhoneNumber and return false; a 7 character entry fails the second check, and any 11
	 * characters pass.
	 */
	private boolean isMessageConform() {
		boolean flag = false;
		if (str_phonenumber.length() == 0) {
			Spanned error = Html.fromHtml("<font color='blue'>手机号不能为空！</font>");
			tvBindPhoneNumber.setError(error);
		} else {
			if (str_phonenumber.length() != 11) {
				Spanned error = Html.fromHtml("<font color='blue'>手机号码为11位数字！请正确填写！</font>");
				tvBindPhoneNumber.setError(error);
			} else {
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * Created with the activity on the main thread, so every case below runs there and may change
	 * views. Messages 1 and 2 carry the server's msg text as obj.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// On success, marks step three as selected, hides the input row and shows the bound
			// number in tvToast.
			case 1:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				tvThree.setTextColor(context.getResources().getColor(R.color.btn_blue_color));
				llBindPhoneNum.setVisibility(View.GONE);
				imgNoSelectThree.setVisibility(View.GONE);
				imgSelectThree.setVisibility(View.VISIBLE);
				tvToast.setVisibility(View.VISIBLE);
				tvToast.setText("恭喜，"+str_phonenumber+"绑定成功！");
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			case 4:
				updateUI();
				break;
			default:
				break;
			}
		}
	};
}
