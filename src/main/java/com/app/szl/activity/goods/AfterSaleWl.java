/*
 * Collects the four return-logistics fields (name, id, phone and an optional note) and posts them
 * for the record whose id arrives in the intent extra "id". Tapping the right header validates the
 * required fields and calls BinkData, which builds form pairs and sends them on a background task.
 * The handler, on the main thread, cancels the dialog, then finishes the screen on success or
 * shows a toast. uid and its derived token are computed once in onCreate and reused by both
 * requests.
 */
package com.app.szl.activity.goods;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.app.szl.activity.userinfo.UserInfoBean;
import com.app.szl.constant.Const;
import com.app.szl.entity.BankInfoEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AfterSaleWl extends Activity {
	private Context context;
	@Bind(R.id.et_sale_wl_phone) EditText etPhone;
	@Bind(R.id.et_sale_wl_content) EditText etConent;
	@Bind(R.id.img_right) ImageView ivRight;
	@Bind(R.id.ll_left) LinearLayout llBack;
	@Bind(R.id.ll_right) LinearLayout llRight;
	@Bind(R.id.tv_right) TextView tvRight;
	@Bind(R.id.title) TextView tvTitle;
	@Bind(R.id.et_sale_wl_name) EditText etName;
	@Bind(R.id.et_sale_wl_id) EditText etId;
	private ProgressDialog dialog;
	private BankInfoEntity entity;
	private String token;
	private String uid;
	/**
	 * Record id taken from the intent; sent as the id form field.
	 */
	private String id;
	/**
	 * Trimmed snapshots of the inputs taken on submit; BinkData reads them, so OnMyClick must fill
	 * them before calling it.
	 */
	private String strName;
	private String strid;
	private String strPhone;
	private String strContent;
	private UserInfoBean userbean;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_sale_wl);
		ButterKnife.bind(this);
		context=this;
		dialog=GetProgressDialog.getProgressDialog(context);
		uid=MySharedData.sharedata_ReadString(context, "user_id");
		// token is Json.MD5 of uid plus a fixed suffix, so it must be computed after uid is read.
		token=Json.MD5(uid+"YOUR_TOKEN_SALT");
		id=getIntent().getStringExtra("id");
		initView();
	}
	private void initView() {
		// Lets the window draw under the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		tvTitle.setText("填写退货物流");
		llRight.setVisibility(View.VISIBLE);
		ivRight.setVisibility(View.GONE);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("提交");
	}
	@OnClick({R.id.ll_right,R.id.ll_left})
	void OnMyClick(View view){
		switch (view.getId()) {
		case R.id.ll_right:
			// Trimming makes whitespace-only input count as empty.
			strName=etName.getText().toString().trim();
			strid=etId.getText().toString().trim();
			strPhone=etPhone.getText().toString().trim();
			strContent=etConent.getText().toString().trim();
			// Checks run in order name, id, phone, and only the first empty one is reported, using
			// its hint as the toast text; the note is optional.
			if (strName.length()==0) {
				Toast.makeText(context, etName.getHint(), 1000).show();
			} else if (strid.length()==0) {
				Toast.makeText(context, etId.getHint(), 1000).show();
			} else if (strPhone.length()==0) {
				Toast.makeText(context, etPhone.getHint(), 1000).show();
			} else {
				BinkData();
			}
			break;
		case R.id.ll_left:
			finish();
			break;
		default:
			break;
		}
	}
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// Any message cancels a showing dialog before its code is handled.
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:   //  提交成功
				// On success the screen closes and the server's msg text is shown.
				finish();
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 2:		//失败
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:   //网络异常
				FinalToast.netTimeOutMakeText(context);
				break;
			case 5:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	private void BinkData() {
		if(NetworkUtil.isNetworkEnabled(context)==-1){
			handler.sendEmptyMessage(3);
		}else {
			dialog.show();
			final String url=Const.UrlAddLogistics;
			BasicNameValuePair uidPair= new BasicNameValuePair("uid",uid);
			BasicNameValuePair idPair= new BasicNameValuePair("id",id);
			BasicNameValuePair tokenPair= new BasicNameValuePair("token",token);
			BasicNameValuePair deliveryPair= new BasicNameValuePair("delivery",strName);
			BasicNameValuePair logisticNumPair= new BasicNameValuePair("logistic_num",strid);
			BasicNameValuePair mobilePair= new BasicNameValuePair("mobile",strPhone);
			// final so the worker can capture it; the list is complete before the task starts.
			final List<NameValuePair> params =new ArrayList<NameValuePair>();
			// explain is sent only for a non-empty note and goes first in the list; for example an
			// empty note yields six pairs and a filled one seven.
			if (strContent.length()>0) {
				BasicNameValuePair contentPair= new BasicNameValuePair("explain",strContent);
				params.add(contentPair);
			}
			params.add(uidPair);
			params.add(idPair);
			params.add(deliveryPair);
			params.add(logisticNumPair);
			params.add(tokenPair);
			params.add(mobilePair);
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String json=Json.doPost2(url, params);
					String str_state = Json.jsonAnalyze(json, "status").toString();
					Message message = new Message();
					// Status "1" sends code 1 with the server msg; any other status sends code 2
					// with the server msg as the failure toast.
					if (str_state.equals("1")) {
						try {
							Message msg=new Message();
							msg.obj=Json.jsonAnalyze(json, "msg").toString();
							msg.what=1;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							Message msg=new Message();
							msg.obj="数据异常";
							msg.what=2;
							handler.sendMessage(msg);
						}
					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(json, "msg").toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}
	/**
	 * Fetches bank info with a GET carrying uid and token and stores the parsed BankInfoEntity in
	 * entity.
	 */
	private void GetData() {
		if(NetworkUtil.isNetworkEnabled(context)==-1){
			handler.sendEmptyMessage(3);
		}else {
			dialog.show();
			final String url=Const.UrlBankInfo+"?uid="+uid+"&token="+token;
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String json=Json.doGet2(url);
					String str_state = Json.jsonAnalyze(json, "status").toString();
					Message message = new Message();
					if (str_state.equals("1")) {
						Gson gson=new Gson();
						entity=gson.fromJson(json, BankInfoEntity.class);
						try {
							Message msg=new Message();
							msg.obj=Json.jsonAnalyze(json, "msg").toString();
							// Code 4 has no case in handler, so a success here only cancels the
							// dialog.
							msg.what=4;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							Message msg=new Message();
							msg.obj="数据异常";
							msg.what=2;
							handler.sendMessage(msg);
						}
					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(json, "msg").toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}

}
