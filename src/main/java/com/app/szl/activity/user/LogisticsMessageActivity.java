/*
 * Shows tracking details for one shipment, using the order number, carrier type and carrier name
 * passed in the launching intent. onCreate reads these extras and starts a background request. The
 * worker parses the delivery status, waybill number and event list into fields, then posts message
 * 1. On the main thread, the handler fills the list and labels, then starts a second request for
 * carrier names. That request posts message 4, which replaces the company label with the name
 * whose type matches. Messages 2 and 3 show the server's error text or a network toast.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.app.customizeview.MyListView;
import com.app.szl.R;
import com.app.szl.adapter.LogisticsAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.LogisticsMessageEntity;
import com.app.szl.entity.LogisticsNameEntity;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsMessageActivity extends Activity {

	private Context context;
	@Bind(R.id.tv_logistics_company)
	TextView tvLogisticsCompany;
	@Bind(R.id.tv_invoice_num)
	TextView tvInvoiceNum;
	@Bind(R.id.ll_left)
	LinearLayout llleft;
	@Bind(R.id.ll_right)
	LinearLayout llright;
	@Bind(R.id.tv_logistics_status)
	TextView tvLogisticsStatus;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.imageView1)
	ImageView imgStatus;
	@Bind(R.id.img_right)
	ImageView imgRight;
	private MyListView listview;
	private LogisticsAdapter logisticsAdapter;
	/**
	 * Filled on the worker thread and read by the adapter on the main thread; it is cleared before
	 * each refill.
	 */
	private ArrayList<LogisticsMessageEntity> logisticsArray = new ArrayList<LogisticsMessageEntity>();
	private LogisticsMessageEntity logisticsEntity;
	private String logisticsStatus;
	private String number;
	/**
	 * Starts as the intent's carrier type and is overwritten with the server's type before case 4
	 * compares against it.
	 */
	private String type;
	private String logisticsCompany;
	private String invoiceNum;
	private String name;
	private LogisticsNameEntity logisticsNameEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logistics_message);
		ActivityManager.getAppManager().addActivity(this);
		// Binding must follow setContentView because the views are looked up in the inflated
		// layout, and initView uses title and imgRight.
		ButterKnife.bind(this);
		context = this;
		initView();
		// Must run after initView, since the request URL is built from number and type.
		getLogisticsMessage();
	}

	private void initView() {
		title.setText("物流详情");
		imgRight.setVisibility(View.GONE);
		Intent intent = getIntent();
		number = intent.getStringExtra("orderSn");
		type = intent.getStringExtra("type");
		name = intent.getStringExtra("name");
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
	 * A Handler created with no Looper binds to the thread that builds the activity, so every case
	 * below runs on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 物流消息
			case 1:
				// The list is not bound by ButterKnife, so it is looked up here each time data
				// arrives.
				listview = (MyListView) findViewById(R.id.logistics_listview);
				// A non-empty result gets a new adapter. An empty one only refreshes an existing
				// adapter, so if the first result is empty, no adapter is set.
				if (logisticsArray .size() > 0) {
					logisticsAdapter = new LogisticsAdapter(logisticsArray ,
							context);
					listview.setAdapter(logisticsAdapter);
				} else {
					if (logisticsAdapter != null) {
						logisticsAdapter.notifyDataSetChanged();
					}
				}
				// Status codes "1" to "4" each map to a label, and only "1" also turns the text
				// blue. Any other code leaves the label unchanged.
				if(logisticsStatus.equals("1")){
					tvLogisticsStatus.setText("在途中");
					tvLogisticsStatus.setTextColor(getResources().getColor(R.color.btn_blue_color));
				}else if(logisticsStatus.equals("2")){
					tvLogisticsStatus.setText("派件中");
				}else if(logisticsStatus.equals("3")){
					tvLogisticsStatus.setText("已签收");
				}else if(logisticsStatus.equals("4")){
					tvLogisticsStatus.setText("派件失败（拒签等）");
				}
				
				tvLogisticsCompany.setText(name);
				// Shows the intent's name first; the name lookup can replace it later through case
				// 4.
				getLogisticsName();
				tvInvoiceNum.setText(invoiceNum);
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
		case 4:
			// Every entry is checked, so if several match the type, the last one wins. With no
			// match, the intent's name stays.
			for(int i=0;i<logisticsNameEntity.getResult().size();i++ ){
				if(type.equals(logisticsNameEntity.getResult().get(i).getType())){
					tvLogisticsCompany.setText(logisticsNameEntity.getResult().get(i).getName());
				}
			}
			break;
			default:
				break;
			}
		}

	};

	private void getLogisticsName() {

		// A result of -1 means no network: message 3 shows the timeout toast and no request is
		// made.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask((new Runnable() {
				public void run() {
					try {
						String url = Const.UrlLogisticsName;
						String result = Json.doGet(url);
						// In both requests, a "status" of "0" is treated as success.
						if (Json.jsonAnalyze(result, "status").equals("0")) {
							Gson gson = new Gson();
							logisticsNameEntity = gson.fromJson(result,
									LogisticsNameEntity.class);
							handler.sendEmptyMessage(4);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}));
		}
	}

	private void getLogisticsMessage() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask((new Runnable() {
				public void run() {
					try {
						MySharedData.sharedata_ReadString(
								context, "user_id");
						// For example, number 123 and type abc give ?number=123&type=abc&token=,
						// followed by the MD5 of the number joined to a fixed suffix.
						String url = Const.UrlLogisticsMessage + "?number="
								+ number + "&type=" + type + "&token="+Json.MD5(number+"YOUR_TOKEN_SALT");
						String result = Json.doGet(url);
						if (!Json.jsonAnalyze(result, "status").equals("0")) {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
							return;
						}
						JSONObject jsonobj = new JSONObject(result);
						JSONObject reObject = jsonobj.getJSONObject("result");
						// These fields are written on the worker before message 1 is posted, so
						// the handler reads the parsed values.
						logisticsStatus = reObject.getString("deliverystatus");
						type = reObject.getString("type");
						invoiceNum = reObject.getString("number");
						JSONArray reArray = reObject.getJSONArray("list");
						// Clearing the old entries stops a repeated fetch from appending
						// duplicates.
						if (logisticsArray.size() > 0) {
							logisticsArray.clear();
						}
						if (Json.jsonAnalyze(result, "status").equals("0")) {
							for (int i = 0; i < reArray.length(); i++) {
								JSONObject jsonObject = (JSONObject) reArray
										.opt(i);
								// An event missing "time" or "status" is skipped, and the
								// remaining events are still added.
								try {
									logisticsEntity = new LogisticsMessageEntity(
											jsonObject.getString("time"),
											jsonObject.getString("status"));
									logisticsArray.add(logisticsEntity);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							handler.sendEmptyMessage(1);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}));
		}

	}
}
