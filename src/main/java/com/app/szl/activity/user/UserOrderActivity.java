/*
 * Lists the user's orders, filtered by a status tab, with pull-down to reload page 1 and pull-up
 * to append the next page. Each request captures the page and status it was made for and echoes
 * them back in arg1 and arg2. The main-thread handler drops replies whose page or status no longer
 * match the current fields, so a tab switch or refresh during a slow request does not paint old
 * data. A page-1 reply (what 1) replaces the adapter, a later page (what 5) appends to it, and a
 * failure (what 2) either shows the empty view or rolls the page counter back. The list reloads
 * from page 1 in onResume, on tab changes and on pull-down.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.application.MyApplication;
import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderEntity;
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

/**
 * 我的订单：按状态分页显示
 */
public class UserOrderActivity extends Activity {

	private LinearLayout llBack;
	private LinearLayout llRight;
	private TextView tvTitle;
	private RadioGroup orderGroup;
	private PullToRefreshListView orderList;
	private LinearLayout llOrderNull;
	private ProgressDialog dialog;
	private UserOrderAdapter adapter;
	private Context context;
	/**
	 * The page shown or being requested. It is incremented before a pull-up request and rolled
	 * back when that request fails or cannot be sent.
	 */
	private int page = 1;
	private String uid;
	private String token;
	/**
	 * Taken from the last accepted reply. Pull-up only asks for more while page is below it, and
	 * while it is still 0 (before any load) pull-up sends nothing.
	 */
	private int pageCount;// 总页数
	private OrderEntity orderEntity = new OrderEntity();
	/**
	 * Sent as the status query parameter. It is set from the checked radio button through
	 * urlStatus.
	 */
	private int URL_STATUS = 0;// 0全部 1待付款 2待发货 3待收货 5待评价（4为退款/售后）

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (dialog.isShowing()) {
				dialog.cancel();// 关闭进度条
			}
			switch (msg.what) {
			case 1:
				if (msg.obj instanceof OrderEntity) {
					// Only a page-1 reply for the tab selected now is accepted. For example, a
					// reply for status 1 that arrives after the user switched to status 3 has arg2
					// 1 ≠ 3 and is dropped.
					if (msg.arg2 != URL_STATUS || page != 1) {
						break;
					}
					orderEntity = (OrderEntity) msg.obj;
					pageCount = orderEntity.getTotalpage();
				}
				orderList.setVisibility(View.VISIBLE);
				llOrderNull.setVisibility(View.GONE);
				// A fresh adapter replaces the old one, so the list holds only this first page's
				// orders.
				adapter = new UserOrderAdapter(orderEntity, context, handler, URL_STATUS, dialog);
				orderList.setAdapter(adapter);
				break;
			case 2:
				// arg1 is the page the failed request asked for, and arg2 its status. A failure
				// for a page or tab that is no longer current is ignored.
				if (msg.arg1 > 0 && (msg.arg2 != URL_STATUS || msg.arg1 != page)) {
					break;
				}
				if (msg.arg1 > 1) {
					// 上拉加载失败，保留已有列表并回退页码
					page = page - 1;
					break;
				}
				// A failed first page hides the list and shows the empty-orders view.
				orderList.setVisibility(View.GONE);
				llOrderNull.setVisibility(View.VISIBLE);
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			case 4:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 5:
				if (msg.obj instanceof OrderEntity) {
					// An appended page is accepted only if it is still the page and tab being
					// waited for. For example, a late page-2 reply after a pull-down has reset
					// page to 1 is dropped.
					if (msg.arg2 != URL_STATUS || msg.arg1 != page) {
						break;
					}
					orderEntity = (OrderEntity) msg.obj;
					pageCount = orderEntity.getTotalpage();
				}
				// Relies on an adapter from an earlier page-1 reply. Pull-up can only move past
				// page 1 after that reply has set pageCount.
				adapter.addItem(orderEntity);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		token = Json.MD5(uid + "YOUR_TOKEN_SALT");
		initView();
		initListView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 每次回到本页（如从订单详情返回）都重新加载
		page = 1;
		GetOrderData();
	}

	private void initView() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		llBack = (LinearLayout) findViewById(R.id.ll_left);
		llRight = (LinearLayout) findViewById(R.id.ll_right);
		tvTitle = (TextView) findViewById(R.id.title);
		orderGroup = (RadioGroup) findViewById(R.id.order_group);
		orderList = (PullToRefreshListView) findViewById(R.id.my_order_listview);
		llOrderNull = (LinearLayout) findViewById(R.id.ll_order_null);

		tvTitle.setText("我的订单");
		llRight.setVisibility(View.GONE);
		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 选中“我的”页面点击的那一项
		String isCheck = getIntent().getStringExtra("is_check");
		if ("stay_pay".equals(isCheck)) {
			orderGroup.check(R.id.rbt_stay_pay);
		} else if ("stay_shipments".equals(isCheck)) {
			orderGroup.check(R.id.rbt_stay_shipments);
		} else if ("stay_take_goods".equals(isCheck)) {
			orderGroup.check(R.id.rbt_stay_take_goods);
		} else if ("stay_comment".equals(isCheck)) {
			orderGroup.check(R.id.rbt_stay_comment);
		} else {
			orderGroup.check(R.id.rbt_all_order);
		}
		// The status is read after the check calls above. Those calls happen before the listener
		// is attached, so they start no load; onResume makes the first request.
		URL_STATUS = urlStatus(orderGroup.getCheckedRadioButtonId());

		orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Switching tabs restarts from page 1 for the new status.
				URL_STATUS = urlStatus(checkedId);
				page = 1;
				GetOrderData();
			}
		});
	}

	/** 标签对应的订单状态参数 */
	private int urlStatus(int checkedId) {
		// Any other id, including the all-orders button, maps to 0.
		switch (checkedId) {
		case R.id.rbt_stay_pay:
			return 1;
		case R.id.rbt_stay_shipments:
			return 2;
		case R.id.rbt_stay_take_goods:
			return 3;
		case R.id.rbt_stay_comment:
			return 5;
		default:
			return 0;
		}
	}

	/**
	 * @Description:设置订单列表下拉刷新，上拉加载
	 */
	private void initListView() {
		orderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// 下拉刷新操作
				page = 1;
				GetOrderData();
				// Called right after the request starts, so the pull indicator closes at once
				// while the progress dialog covers the load.
				orderList.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// 上拉加载操作
				if (pageCount > page) {
					// For example, with pageCount 3 and page 2 this requests page 3. At page 3 the
					// footer label is changed instead of sending a request.
					page = page + 1;
					GetOrderData();
				} else {
					ILoadingLayout endLabels = orderList.getLoadingLayoutProxy(false, true);
					endLabels.setLastUpdatedLabel(MyApplication.resources.getString(
							R.string.pull_to_refresh_footer_release_label));
				}
				orderList.onRefreshComplete();
			}
		});
	}

	/**
	 * @Description:获取数据
	 */
	private void GetOrderData() {
		// 判断是否联网
		if ((NetworkUtil.isNetworkEnabled(context)) == -1) {
			// A pull-up that already advanced the page is undone, since no request will be sent
			// for it.
			if (page > 1) {
				page = page - 1;
			}
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			final String url = Const.UrlMyOrder + "?status=" + URL_STATUS + "&page=" + page + "&uid="
					+ uid + "&token=" + token;
			// Copied into finals so the reply can be matched against the fields as they are when
			// it is delivered, after they may have changed.
			final int reqPage = page;
			final int reqStatus = URL_STATUS;
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					String jsonString = Json.doGet(url);
					String str_state = Json.jsonAnalyze(jsonString, "status");
					if (str_state.equals("1")) {
						try {
							Gson gson = new Gson();
							OrderEntity entity = gson.fromJson(jsonString, OrderEntity.class);
							Message msg = new Message();
							// A page-1 reply becomes what 1 (replace); any later page becomes what
							// 5 (append).
							if (reqPage == 1) {
								msg.what = 1;
							} else {
								msg.what = 5;
							}
							msg.arg1 = reqPage;
							msg.arg2 = reqStatus;
							msg.obj = entity;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							// A parse error is reported like a server failure, with the request's
							// page and status in arg1 and arg2.
							handler.sendMessage(handler.obtainMessage(2, reqPage, reqStatus));
						}
					} else {
						handler.sendMessage(handler.obtainMessage(2, reqPage, reqStatus));
					}
				}
			});
		}
	}
}
