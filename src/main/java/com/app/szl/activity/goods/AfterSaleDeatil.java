/*
 * Shows one after-sale refund request for the order ID passed in the launching intent, and lets
 * the user cancel it or open the logistics screen. onCreate binds views, reads the user ID and
 * derives a token, and onResume starts GetData. Each request runs on a TaskExecutor worker and
 * reports back through handler with a numeric message code. The handler runs on the main thread:
 * it hides the shared progress dialog and either toasts, finishes the activity, or, for code 4,
 * redraws the screen from bean according to the detail status. The buttons go through confirmAlert
 * to cancelSale, which uses the detail id stored by the last successful fetch.
 */
package com.app.szl.activity.goods;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.app.utils.SDFormat;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.app.view.MyDialog;
import com.google.gson.Gson;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AfterSaleDeatil extends Activity {

	@Bind(R.id.ll_left)
	LinearLayout llBack;

	@Bind(R.id.ll_right)
	LinearLayout llRight;

	@Bind(R.id.title)
	TextView tvTitle;
	
	@Bind(R.id.tv_right)
	TextView tvRight;
	
	@Bind(R.id.img_right)
	ImageView ivRight;

	@Bind(R.id.after_sale_detail_time)
	TextView tvTime;

	@Bind(R.id.after_sale_detail_status)
	TextView tvStatus;
	
	@Bind(R.id.after_sale_detail_adress)
	TextView tvAdress;
	
	@Bind(R.id.after_sale_detail_name)
	TextView tvName;
	
	@Bind(R.id.after_sale_detail_phone)
	TextView tvPhone;

	@Bind(R.id.after_sale_detail_content)
	TextView tvContent;

	@Bind(R.id.after_sale_detail_tv)
	TextView tv;

	@Bind(R.id.after_sale_detail_bt)
	Button bt;

	@Bind(R.id.after_sale_detail_bt1)
	Button bt1;

	@Bind(R.id.after_sale_detail_rl3)
	RelativeLayout rl3;

	@Bind(R.id.after_sale_detail_adress_iv)
	ImageView iv;

	/**
	 * The activity itself, kept for toasts, dialogs, shared preferences and resources.
	 */
	private Context context;
	/**
	 * uid comes from the "user_id" preference; token is the MD5 of uid followed by a fixed suffix,
	 * and both go with every request.
	 */
	private String uid, token;
	/**
	 * Parsed from the detail's status string when message 4 is handled, and selects which layout
	 * branch is shown.
	 */
	private int status;
	/**
	 * One progress dialog shared by all requests; shown before a request starts and cancelled at
	 * the top of every handler message.
	 */
	private ProgressDialog dialog;
	private String orderid;
	/**
	 * Detail record ID copied from bean on message 4; null until the first successful fetch.
	 * cancelSale and the logistics screen both depend on it.
	 */
	private String id;
	/**
	 * Assigned on the worker thread before message 4 is sent, so the handler reads the freshly
	 * parsed object.
	 */
	private AfterSaleDetailBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_sale_detail);
		// Must follow setContentView, because binding looks views up in the content layout just
		// set.
		ButterKnife.bind(this);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		token = Json.MD5(uid + "YOUR_TOKEN_SALT");
		orderid = this.getIntent().getStringExtra("orderid");
		Log.e("AA", "单号：" + orderid + "状态：" + status);
		initView();
		// Only wires listeners; the first fetch happens in onResume, which runs right after
		// onCreate.
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume, so the status shown reflects changes made elsewhere, for
		// example after returning from AfterSaleWl.
		GetData();
	}

	private void initData() {
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label decides the action: status 0 sets this exact text, so the button
				// cancels; with any other label it opens AfterSaleWl for the current detail id.
				if(bt.getText().equals("撤销申请")){
					confirmAlert(orderid);
				}else{
					Intent intent = new Intent(context, AfterSaleWl.class);
					intent.putExtra("id", id);
					startActivity(intent);
				}
			}
		});
		// bt1 is made visible in status 1 and offers cancellation through the same confirmation.
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmAlert(orderid);
			}
		});
	}

	private void initView() {
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		tvTitle.setText("退款详情");
		llRight.setVisibility(View.GONE);
	}

	@OnClick({ R.id.ll_left })
	void OnMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Codes: 1 toasts and closes the screen, 2 and 5 toast the text in obj, 3 shows the
	 * network-timeout toast, 4 redraws from bean. The dialog check runs for every code, including
	 * 3, which is sent without the dialog having been shown.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				finish();
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			case 4:
				id=bean.getDetail().getId();
				status = Integer.parseInt(bean.getDetail().getStatus());
				// Each status reads a different timestamp: addtime when pending, check_time when
				// approved or refused, fa_time when goods are sent, finish_time when refunded,
				// revocation_time when closed. Status values outside these six leave the views as
				// they were.
				switch (status) {
				case 0:// 审核中
					// The server times are taken as seconds and "000" is appended to make
					// milliseconds, e.g. "1700000000" becomes 1700000000000 before SDFormat
					// formats it.
					String orderTime = bean.getDetail().getAddtime()+"000";
					SDFormat sdFormat = new SDFormat(Long.parseLong(orderTime));
					tvTime.setText(sdFormat.DateFormat());
					iv.setVisibility(View.GONE);
					tvName.setVisibility(View.GONE);
					tvPhone.setVisibility(View.GONE);
					tvAdress.setVisibility(View.GONE);
					tvStatus.setText("请等待商家处理");
					tvContent.setText("您已成功发起退款申请，请耐心等待商家处理");
					tv.setText(context.getResources().getString(R.string.text_sale1));
					tv.setVisibility(View.VISIBLE);
					rl3.setVisibility(View.VISIBLE);
					bt.setVisibility(View.VISIBLE);
					bt1.setVisibility(View.GONE);
					bt.setText("撤销申请");
					break;
				// Status 1 fills the return consignee, phone and address, and shows both buttons
				// so the user can either submit logistics or cancel.
				case 1:// 请填写物流
					 orderTime = bean.getDetail().getCheck_time()+"000";
					sdFormat = new SDFormat(Long.parseLong(orderTime));
					tvTime.setText(sdFormat.DateFormat());
					tvName.setText("收货人："+bean.getDetail().getConsignee());
					tvPhone.setText(bean.getDetail().getPhone());
					tvAdress.setText(bean.getDetail().getAddress());
					tvStatus.setText("请退货并填写物流申请");
					tvContent.setText("商家同意退货申请，请尽早退货");
					tv.setText(context.getResources().getString(R.string.text_sale3));
					tv.setVisibility(View.VISIBLE);
					rl3.setVisibility(View.VISIBLE);
					bt.setVisibility(View.VISIBLE);
					bt1.setVisibility(View.VISIBLE);
					break;
				case 2://商家待退款
					orderTime = bean.getDetail().getFa_time()+"000";
					sdFormat = new SDFormat(Long.parseLong(orderTime));
					tvTime.setText(sdFormat.DateFormat());
					tvName.setText("收货人："+bean.getDetail().getConsignee());
					tvPhone.setText(bean.getDetail().getPhone());
					tvAdress.setText(bean.getDetail().getAddress());
					tvStatus.setText("等待商家确认收货");
					tvContent.setText("货物已发出，请耐心等待商家收货");
					tv.setText(context.getResources().getString(R.string.text_sale2));
					tv.setVisibility(View.VISIBLE);
					rl3.setVisibility(View.GONE);
					break;
				case 3:// 退款成功
					orderTime = bean.getDetail().getFinish_time()+"000";
					sdFormat = new SDFormat(Long.parseLong(orderTime));
					tvTime.setText(sdFormat.DateFormat());
					iv.setVisibility(View.GONE);
					tvName.setVisibility(View.GONE);
					tvPhone.setVisibility(View.GONE);
					tvAdress.setVisibility(View.GONE);
					tvStatus.setText("退款成功");
					tvContent.setText("退款金额已原路返回，请注意查收");
					tv.setVisibility(View.GONE);
					rl3.setVisibility(View.GONE);
					break;
				case -2:// 退款关闭
					orderTime = bean.getDetail().getRevocation_time()+"000";
					sdFormat = new SDFormat(Long.parseLong(orderTime));
					tvTime.setText(sdFormat.DateFormat());
					iv.setVisibility(View.GONE);
					tvName.setVisibility(View.GONE);
					tvPhone.setVisibility(View.GONE);
					tvAdress.setVisibility(View.GONE);
					tvStatus.setText("退款关闭");
					tvContent.setText("因您撤销退款申请，退款已关闭，交易正常进行");
					tv.setVisibility(View.GONE);
					rl3.setVisibility(View.GONE);
					break;
				case -1:
					orderTime = bean.getDetail().getCheck_time()+"000";
					sdFormat = new SDFormat(Long.parseLong(orderTime));
					tvTime.setText(sdFormat.DateFormat());
					iv.setVisibility(View.GONE);
					tvName.setVisibility(View.GONE);
					tvPhone.setVisibility(View.GONE);
					tvAdress.setVisibility(View.GONE);
					tvStatus.setText("商家已拒绝");
					// An empty remark is shown as "none" instead of leaving the refusal note
					// blank.
					if(bean.getDetail().getRemark().length()>0){
						tvContent.setText("拒绝说明："+bean.getDetail().getRemark());
					}else{
						tvContent.setText("拒绝说明：无");
					}
					tv.setText(context.getResources().getString(R.string.text_sale4));
					rl3.setVisibility(View.GONE);
					break;
				}
				break;

			case 5:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	};

	/**
	 * 获取详情
	 */
	private void GetData() {
		// A result of -1 is treated as no network; message 3 is sent without showing the dialog.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			// GET request identifying the user and order by query parameters.
			String url = Const.UrlRefundDetail + "?" + "uid=" + uid
					+ "&orderid=" + orderid + "&token=" + token;
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String jsonString = Json.doGet2(url);
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					Message msg = new Message();
					// Only a "status" of "1" counts as success; then the whole response is parsed
					// into bean. A Gson failure becomes message 2 with a generic data-error text,
					// and any other status toasts the server's msg.
					if (str_state.equals("1")) {
						try {
							Gson gson = new Gson();
							bean = gson.fromJson(jsonString,
									AfterSaleDetailBean.class);
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							msg.what = 4;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}

					} else {
						msg.what = 2;
						msg.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(msg);
					}
				}
			});
		}
	}

	/**
	 * POSTs uid and token as form fields to the bank-binding endpoint. On success, message 1
	 * toasts the server text and closes the activity.
	 */
	private void BinkData() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			String url = Const.UrlBindBank;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			BasicNameValuePair valuePair = new BasicNameValuePair("uid", uid);
			BasicNameValuePair valuePair1 = new BasicNameValuePair("token",
					token);
			params.add(valuePair);
			params.add(valuePair1);
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String jsonString = Json.doPost2(url, params);
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					Message msg = new Message();
					if (str_state.equals("1")) {
						try {
							msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							msg = new Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}

					} else {
						msg.what = 2;
						msg.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(msg);
					}
				}
			});
		}
	}

	/**
	 * Same POST as BinkData but to the bank-change endpoint; success sends message 5, which only
	 * toasts and keeps the screen open.
	 */
	private void ChangeData() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			String url = Const.UrlChangeBank;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			BasicNameValuePair valuePair = new BasicNameValuePair("uid", uid);
			BasicNameValuePair valuePair1 = new BasicNameValuePair("token",
					token);
			params.add(valuePair);
			params.add(valuePair1);
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String jsonString = Json.doPost2(url, params);
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					Message msg = new Message();
					if (str_state.equals("1")) {
						try {
							msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							msg.what = 5;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							msg = new Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}

					} else {
						msg.what = 2;
						msg.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(msg);
					}
				}
			});
		}
	}

	/**
	 * 获取个人用户信息内容
	 */
	private void UserInfoUpDate() {
		// Reads uid from preferences again and recomputes the token inside the worker.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						String uid = MySharedData.sharedata_ReadString(context,
								"user_id");
						String url = Const.UserMessageUrl + "?uid=" + uid
								+ "&token="
								+ Json.MD5(uid + "YOUR_TOKEN_SALT");
						String result = Json.doGet2(url);
						JSONObject jsonObject1 = new JSONObject(result);
						String str_state = Json.jsonAnalyze(result, "status");
						if (str_state.equals("1")) {
							Gson gson = new Gson();
							JSONObject jsonObject = jsonObject1
									.getJSONObject("userinfo");
							try {
								// Stores userinfo.money under the "account" preference. Message 6
								// matches no case in handler, so its only effect there is
								// cancelling the dialog if it is showing.
								MySharedData.sharedata_WriteString(context,
										"account",
										jsonObject.getString("money"));
								handler.sendEmptyMessage(6);
							} catch (JSONException e) {
								e.printStackTrace();
								if (dialog.isShowing()) {
									dialog.cancel();
								}
							}
						} else {
							Message msg = new Message();
							msg.what = 2;
							// Unlike the other requests, obj is the analyzed value itself, without
							// toString; the handler's code 2 calls toString on it.
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (dialog.isShowing()) {
							dialog.cancel();
						}
					}
				}
			});
		}
	}
	
	/**
	 * 弹出确认框
	 */
	private void confirmAlert(final String orderId) {
		// Positive button dismisses the dialog and then calls cancelSale; negative button only
		// dismisses.
		MyDialog.Builder builder = new MyDialog.Builder(context);
		builder.setMessage("您将撤销本次申请，如果问题未解决，您还可以再次发起。确定撤销吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cancelSale(orderId);
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	
	/**
	 * 撤销退款
	 */
	private void cancelSale(final String orderId) {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			// The record is identified by the id field from the last detail fetch; the orderId
			// argument does not enter the URL.
			String url = Const.UrlRevocation
					+ "?" + "uid=" + uid+ "&id=" + id+ "&token=" + token;
			
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String jsonString = Json.doGet2(url);
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					Message msg = new Message();
					if (str_state.equals("1")) {
						try {
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							// Success uses code 1, so the server's message is toasted and the
							// detail screen closes.
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}

					} else {
						msg.what = 2;
						msg.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(msg);
					}
				}
			});
		}
	}
	
	
}
