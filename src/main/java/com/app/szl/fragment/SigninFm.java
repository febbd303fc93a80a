/*
 * Drives the sign-up screen: it collects phone number, SMS code, password and an optional referral
 * code, validates them, then requests a code and posts the registration from background tasks.
 * Results come back through the shared handler: what 1 builds the address loader, 2 shows a server
 * message and resets the code button, 3 shows the network-timeout toast, 4 starts a countdown
 * thread that relabels the code button each second. The str_ fields are written on the UI thread
 * and read by the background tasks, so they must be filled before a task starts. onCreateView must
 * run before onActivityCreated, since handler work needs context and the bound views.
 */
package com.app.szl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.main.WebViewActivity;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.constant.Const;
import com.app.szl.entity.AddressEntity;
import com.app.szl.entity.Province_entity;
import com.app.utils.FinalToast;
import com.app.utils.GetUrlAddress;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//注册
@SuppressLint("NewApi")
public class SigninFm extends Fragment {

	private View view;
	private Context context;
	@Bind(R.id.img_display_password)
	ImageView imgDisplayPassword;
	@Bind(R.id.user_signin_zcxy_rb)
	ImageView rbZcxy;	
	@Bind(R.id.county_spinner)
	Spinner spnCounty;
	@Bind(R.id.city_spinner)
	Spinner spnCity;
	@Bind(R.id.signin_password)
	EditText password;
	@Bind(R.id.signin_tjr)
	EditText tjm;
	@Bind(R.id.btn_signin)
	Button btnSignin;
	@Bind(R.id.signin_number)
	EditText phoneNumber;
	@Bind(R.id.signin_validate_num)
	EditText validateNum;
	@Bind(R.id.user_signin_zcxy)
	TextView tvZcxy;
	@Bind(R.id.tv_validate)
	TextView validate;
	@Bind(R.id.province_spinner)
	Spinner spnProvince;
	Province_entity province_entity,city_entity,county_entity;
	/**
	 * 0 means the agreement is ticked and upDate may run, 1 means it is not; it starts at 0, so
	 * the box counts as agreed until the user toggles it.
	 */
	private int flag = 0;
	/**
	 * Seconds left on the code countdown: 60 when idle, decremented by the countdown thread, and
	 * reset to 60 both when the countdown ends and by message 2.
	 */
	private int time = 60;
	/*
	 * 输入框内容
	 */
	private String str_phonenumber = "";
	private String str_validate = "";
	private String str_password = "";
	private String str_tjm;
	/**
	 * true while the password is masked, so the first tap on the eye icon unmasks it.
	 */
	private boolean isHidden = true;
	private GetUrlAddress getUrlAddress;
	private AddressEntity entity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.user_signin, container, false);
		// Binding must follow inflation because the binder looks views up in this root; context is
		// set here, before any handler message uses it.
		ButterKnife.bind(this, view);
		context = getActivity();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		entity = new AddressEntity(Const.Province,Const.City,Const.District);
		// Building the address loader is deferred to handler case 1, which runs after entity is
		// set.
		handler.sendEmptyMessage(1);

	}

	@OnClick({R.id.tv_validate,R.id.img_display_password,R.id.user_signin_zcxy_rb,R.id.user_signin_zcxy,R.id.btn_signin})
	void OnMyClick(View view) {
		switch (view.getId()) {
		case R.id.tv_validate:
			str_phonenumber = phoneNumber.getText().toString();
			messageValidate();
			break;
		case R.id.img_display_password://查看密码
			//转换隐藏显示的状态
			if (isHidden) {
				// 设置EditText文本为可见的
				password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				imgDisplayPassword.setImageResource(R.drawable.see);
			} else {
				// 设置EditText文本为隐藏的
				password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				imgDisplayPassword.setImageResource(R.drawable.see_hui);
			}
			isHidden = !isHidden;
			password.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence charSequence = password.getText();
			// Only a Spannable text can hold a selection; the caret is placed after the last
			// character, e.g. index 8 for an 8-character password.
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
			break;
		case R.id.user_signin_zcxy_rb:
			// Toggles flag and the tick image: going from 0 to 1 shows the unticked image, and
			// going from 1 back to 0 shows the ticked one.
			if (flag == 0) {
				flag = 1;
				rbZcxy.setBackgroundResource(R.drawable.selected_no);
			} else {
				flag = 0;
				rbZcxy.setBackgroundResource(R.drawable.selected_ok);
			}
			break;
		case R.id.user_signin_zcxy:
			Intent i = new Intent(context, WebViewActivity.class);
			Bundle b = new Bundle();
			b.putString("title", "注册相关协议");
			b.putString("url", Const.getRegisterProtocol);
			i.putExtra("bundle", b);
			startActivity(i);
			break;
		case R.id.btn_signin:
			// Fields are refreshed first so isConform checks the current input; the referral code
			// is read only after validation passes and may be empty.
			getdata();
			if (isConform()) {
				
				str_tjm=tjm.getText().toString();
				if (flag == 0) {// 是否阅读了相关注册协议
					upDate();
				} else {
					Toast.makeText(context, "请阅读并同意上述注册相关协议", 1000).show();
				}
			}
			break;
		}
	}

	/*
	 * 读取输入信息
	 */
	private void getdata() {
		str_phonenumber = phoneNumber.getText().toString();
		str_validate = validateNum.getText().toString();
		str_password = password.getText().toString();
	}

	/**
	 * 获取验证码
	 */
	private void messageValidate() {
		if(isMessageConform()){
			// The button is disabled and shows the starting 60s label before the request, so it
			// cannot be pressed again while the request is in flight.
			validate.setClickable(false);
			validate.setText(time + "s后重新获取");
			TaskExecutor.executeTask(new Runnable() {
				
				@Override
				public void run() {
					String type = "1";
					// The token is the MD5 of the phone number followed by a fixed string, the
					// same token upDate sends.
					String url = Const.SigninMessageUrl + "?mobile="+ str_phonenumber + "&type=" +type+"&token=" + Json.MD5(str_phonenumber + "YOUR_TOKEN_SALT");
					String result = Json.doGet(url);
					/**
					 * 解析json数据判断是否成功
					 */
					if (Json.jsonAnalyze(result, "status").equals("1")) {
						handler.sendEmptyMessage(4);
					} else {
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
	 * 用于判断手机号是否规范
	 * @return
	 */
	private boolean isMessageConform() {
		boolean flag = false;
		// Checks length only: a 10-character entry is rejected, but any 11 characters pass. The
		// local flag shadows the agreement field.
		if (str_phonenumber.length() == 0) {
			Spanned html = Html.fromHtml("<font color='blue'>手机号不能为空！</font>");
			phoneNumber.setError(html);
		} else if (str_phonenumber.length() != 11) {
			Spanned html = Html.fromHtml("<font color='blue'>手机号码为11位数字！请正确填写！</font>");
			phoneNumber.setError(html);
		} else {
			flag = true;
		}
		return flag;
		
	}

	/**
	 * 注册
	 */
	private void upDate() {
		// A return of -1 from the network check skips the request and shows the timeout toast
		// instead.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						NameValuePair uname = new BasicNameValuePair("uname",
								str_phonenumber);
						NameValuePair pass = new BasicNameValuePair("pass",
								str_password);
						NameValuePair verify = new BasicNameValuePair("verify",
								str_validate);
						NameValuePair refer=new BasicNameValuePair("refer",str_tjm);
						// 验证token
						NameValuePair token = new BasicNameValuePair("token",
								Json.MD5(str_phonenumber + "YOUR_TOKEN_SALT"));
						params.add(uname);
						params.add(pass);
						params.add(verify);
						params.add(token);
						params.add(refer);
						String url=Const.SigninUrl;
						final String result = Json.doPost2(url, params);
						/*
						 * 解析json数据判断是否成功
						 */
						if (Json.jsonAnalyze(result, "status").equals(
								"1")) {
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context,	Json.jsonAnalyze(result, "msg"), Toast.LENGTH_SHORT).show();
									// 存储手机号
									MySharedData.sharedata_WriteString(context,"phoneNum", str_phonenumber);
									// 跳转到登录页面
									Intent intent = new Intent();intent.setClass(getActivity(),UserLogin.class);startActivity(intent);
									((Activity) context).finish();
								}
							});
						} else {
							// A failure goes through case 2, which also resets the code button's
							// countdown label.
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
    /*
     * 校验信息
     */
	private boolean isConform() {
		// Checks stop at the first failure, which is the only error shown: phone empty, phone not
		// 11 characters, code empty, password empty, then password length outside 6 to 14
		// inclusive. A 5-character password fails; a 14-character one passes.
		boolean flag = false;
		if (str_phonenumber.length() == 0) {
			Spanned html = Html.fromHtml("<font color='blue'>手机号不能为空！</font>");
			phoneNumber.setError(html);
		} else if (str_phonenumber.length() != 11) {
			Spanned html = Html
					.fromHtml("<font color='blue'>手机号码为11位数字！请正确填写！</font>");
			phoneNumber.setError(html);
		} else if (str_validate.length() == 0) {
			Spanned html = Html.fromHtml("<font color='blue'>请输入验证码！</font>");
			validateNum.setError(html);
		} else if (str_password.length() == 0) {
			Spanned html = Html.fromHtml("<font color='blue'>请输入密码！</font>");
			password.setError(html);
		} else if (str_password.length() < 6 || str_password.length() > 14) {
			Spanned html = Html.fromHtml("<font color='blue'>请输入密码在6-14位之间！</font>");
			password.setError(html);
		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * 加载地址、显示提示，以及验证码60s倒计时
	 */
	@SuppressLint("HandlerLeak")
	Handler handler =new Handler(){
		// The same handler instance is handed to GetUrlAddress along with the three spinners.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				getUrlAddress = new GetUrlAddress(handler,context,spnProvince,spnCity,spnCounty,entity);
				break;
			case 2:
				// For message 2, msg.obj must be non-null, since toString is called on it.
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				validate.setClickable(true);
				time = 60;
				validate.setText("获取验证码");
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				
				break;
			case 4:
				validate.setClickable(false);
				// Trace: time goes from 60 to 59, the thread sleeps a second and shows 59s. After
				// the label reads 1s, the next pass makes time 0, posts the reset without sleeping
				// and ends, so the reset comes about 59 seconds after the start.
				new Thread(){
					public void run() {
						while (true) {
							time--;
							if(time<=0){
								// Label changes are posted to the handler so that views are
								// touched only from its thread.
								handler.post(new Runnable() {
									@Override
									public void run() {
										validate.setClickable(true);
										time=60;
										validate.setText("获取验证码");
									}
								});
								return;
								}
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// A copy is taken so the posted label shows this pass's value even if
							// time changes before it runs.
							final int shown = time;
							handler.post(new Runnable() {
								@Override
									public void run() {
										validate.setText(shown+ "s后重新获取");
									}
								});
							}
						}
				}.start();
				break;
			}
		};
	};
	/**
	 * The lifecycle overrides from here on only delegate to the superclass.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
}
