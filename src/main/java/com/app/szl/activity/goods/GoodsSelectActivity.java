/*
 * Lists the goods of one category from Const.UrlGoodsList, loading page 1 on start and later pages
 * on pull-up. GetData fetches on a background task and stores the parsed GoodsTypeBean in bean.
 * The handler creates GoodsTypeAdapter on the first reply and hands later replies to AddItem, so
 * pages accumulate. Whether more pages can load is decided from the latest bean's page total.
 */
package com.app.szl.activity.goods;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 二级分类的商品列表
 */
public class GoodsSelectActivity extends Activity {
	private Context context;
	private LinearLayout llLeft, llRight;
	private TextView tvTitle;
	private PullToRefreshListView plv;
	private ProgressDialog dialog;

	private String categoryId, title;
	/**
	 * Another page is requested only while page is below the latest pagetotal.
	 */
	private int page = 1;
	private GoodsTypeBean bean;
	private GoodsTypeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_select);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);

		Bundle bundle = getIntent().getBundleExtra("bundle");
		// There is no default here: a missing categoryId becomes the text "null" in the URL, and a
		// missing title leaves the title empty.
		categoryId = bundle.getString("categoryId");
		title = bundle.getString("title");

		llLeft = (LinearLayout) findViewById(R.id.ll_left);
		llRight = (LinearLayout) findViewById(R.id.ll_right);
		tvTitle = (TextView) findViewById(R.id.title);
		plv = (PullToRefreshListView) findViewById(R.id.goods_select_plv);

		tvTitle.setText(title);
		llRight.setVisibility(View.GONE);
		llLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 上拉加载下一页
		plv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// bean is null until the first success, so a pull-up before then only shows the
				// no-more toast. Example: with pagetotal 4 and page 4, no request is made.
				if (bean != null && bean.getPagearr().getPagetotal() > page) {
					page++;
					GetData();
				} else {
					Toast.makeText(context, "暂无更多数据", Toast.LENGTH_SHORT).show();
					// The indicator is closed here because no request, and so no handler message,
					// follows.
					plv.onRefreshComplete();
				}
			}
		});
		GetData();
	}

	private void GetData() {
		// A return value of -1 from isNetworkEnabled counts as no network and goes straight to
		// message 3.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			TaskExecutor.executeNetTask(new Runnable() {
				@Override
				public void run() {
					// Only typeid and page are sent; page is read when the task runs.
					String url = Const.UrlGoodsList + "?typeid=" + categoryId + "&page=" + page;
					String jsonDate = Json.doGet2(url);
					// On success, bean is replaced by the new page, which the handler then passes
					// to the adapter.
					if (Json.jsonAnalyze(jsonDate, "status").equals("1")) {
						bean = new Gson().fromJson(jsonDate, GoodsTypeBean.class);
						handler.sendEmptyMessage(1);
					} else {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = Json.jsonAnalyze(jsonDate, "msg");
						handler.sendMessage(msg);
					}
				}
			});
		}
	}

	/**
	 * Runs on the UI thread; the dialog and the pull indicator close on every message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			plv.onRefreshComplete();
			switch (msg.what) {
			case 1:
				// The first reply builds the adapter from bean; later replies append through
				// AddItem.
				if (adapter == null) {
					adapter = new GoodsTypeAdapter(bean, 2, context, categoryId, title, plv);
					plv.setAdapter(adapter);
				} else {
					adapter.AddItem(bean);
				}
				break;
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
