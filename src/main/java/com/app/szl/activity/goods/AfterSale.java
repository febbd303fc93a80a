/*
 * Shows the current user's after-sale records in a pull-to-refresh list, with back and
 * customer-service buttons in the header. getAfterSaleList checks connectivity, shows the progress
 * dialog and fetches JSON on a background task. That task stores the parsed result in beans and
 * posts a message code to handler. The handler runs on the main thread, first cancels any showing
 * dialog, then rebuilds the adapter from beans or shows a toast. uid is read once in onCreate and
 * reused by every request.
 */
package com.app.szl.activity.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.application.MyApplication;
import com.app.qiyu.qyUtil;
import com.app.szl.R;
import com.app.szl.adapter.AfterSaleListAdapter;
import com.app.szl.constant.Const;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;

public class AfterSale extends Activity {
	private Context context;
	@Bind(R.id.img_right) ImageView imgRight;
	@Bind(R.id.title) TextView title;
	@Bind(R.id.ll_left) LinearLayout llleft;
	@Bind(R.id.ll_right) LinearLayout llright;
	private int ordercount ;
	private String  uid;
	private PullToRefreshListView listview;
	private ProgressDialog dialog;
	private AfterSaleListAdapter afterSaleAdapter;
	/**
	 * Written by the worker thread and read by handler case 1; the worker assigns it before it
	 * sends message 1, so the handler sees the new value.
	 */
	private AfterSaleBean beans;
	/**
	 * page is the page last requested; a pull-up advances it only while pageCount is larger.
	 */
	private int page=1;
	private int pageCount = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.after_sale_list);
		ActivityManager.getAppManager().addActivity(AfterSale.this);
		ButterKnife.bind(this);
		context=this;
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		dialog= GetProgressDialog.getProgressDialog(context);
		// initView runs last because it triggers the first fetch, which needs context, uid and
		// dialog to be set already.
		initView();
	}
	@SuppressLint("NewApi")
	private void initView() {
		title.setText("退款/售后");
		imgRight.setVisibility(View.VISIBLE);
		imgRight.setBackgroundResource(R.drawable.icon_kf2);
		listview = (PullToRefreshListView) findViewById(R.id.my_after_sale_listview);
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.onRefreshComplete();
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				getAfterSaleList(page);
				// Ends the pull indicator right away; the progress dialog, not the list header,
				// covers the wait for data.
				listview.onRefreshComplete();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (pageCount > page) {
					page=page+1;
					getAfterSaleList(page);
					listview.onRefreshComplete();
				} else {
					ILoadingLayout proxy = listview.getLoadingLayoutProxy(false,
							true);
					proxy.setLastUpdatedLabel(MyApplication.resources
							.getString(R.string.pull_to_refresh_footer_release_label));
				}
				listview.onRefreshComplete();
				// Posted on every pull-up, after a next-page request too, so the handler shows the
				// loaded-all toast each time.
				handler.sendEmptyMessage(5);
			}
		});
		getAfterSaleList(page);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
	}
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			 // Every message code first cancels a showing dialog, so the dialog stays up only
			 // until the first message after dialog.show().
			 if (dialog!=null&&dialog.isShowing()) {
				 dialog.cancel();
			}
			switch (msg.what) {
			case 1:
				// Both branches build a fresh adapter from the latest beans, so the list shows
				// only the most recent response rather than appending pages.
				if (afterSaleAdapter==null) {
					afterSaleAdapter=new AfterSaleListAdapter(beans, context, handler);
					listview.setAdapter(afterSaleAdapter);
				}else {
					listview.setAdapter(afterSaleAdapter=new AfterSaleListAdapter(beans, context, handler));
				}
				break;
			case 2:		//失败
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:   //网络异常
				FinalToast.netTimeOutMakeText(context);
				break;
			case 5:   //已加载完毕
				Toast.makeText(context, "已加载完毕", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	@OnClick({R.id.ll_right,R.id.ll_left})
	void OnMyClick(View view){
		switch (view.getId()) {
		case R.id.ll_right:    //联系客服
			qyUtil qy=new qyUtil();
			qy.openService(context);
			break;
		case R.id.ll_left:   //返回
			finish();
			break;
		default:
			break;
		}
	}
	private void getAfterSaleList(int page) {
		if(NetworkUtil.isNetworkEnabled(context)==-1){
			handler.sendEmptyMessage(3);
		}else {
			dialog.show();
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						// The token is Json.MD5 of uid followed by a fixed suffix.
						String url=Const.UrlAfterSaleList+"?uid="+uid+"&token="+Json.MD5(uid
								+"YOUR_TOKEN_SALT");
						String json=Json.doGet(url);
						// Status "1" parses the body and posts code 1; any other status posts code
						// 2 with the no-records text, and any exception in this block posts code 2
						// with the data-error text.
						if (Json.jsonAnalyze(json, "status").toString().equals("1")) {
							JSONObject jsonObject=new JSONObject(json);
							Gson gson=new Gson();
							beans=gson.fromJson(json, AfterSaleBean.class);
							handler.sendEmptyMessage(1);
						}else {
							Message msg=new Message();
							msg.obj="暂无售后";
							msg.what=2;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Message msg=new Message();
						msg.obj="数据异常";
						msg.what=2;
						handler.sendMessage(msg);
					}
				}
			});
		}
	}
}
