/*
 * Shows a paged product list from Const.UrlGoodsList, filtered by category, brand or keyword
 * depending on the launch bundle. GetData builds the query from the current page and filters on a
 * background task. It stores the parsed ProductsEntity in a field and then signals the handler.
 * The handler maps the items into GoodsListItemEntity rows and either appends them or replaces the
 * list, depending on flag. Pull-down and the search button reset page to 1 with flag 2, and
 * pull-up advances page with flag 1. Failures on a next-page load step page back.
 */
package com.app.szl.activity.goods;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.szl.R;
import com.app.szl.adapter.GoodsListAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.GoodsListItemEntity;
import com.app.szl.entity.ProductsEntity;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 商品列表：CRA_STATUS 1 按品牌(brandId)，2 按分类(categoryId，可带 brandid)，3 按关键字(keywords)
 */
public class CategoryResultActivity extends Activity {
	private Context context;
	private LinearLayout llLeft, llRight, llProductNull;
	private TextView tvTitle, tvRight;
	private EditText edSearch;
	private PullToRefreshListView plv;
	private ProgressDialog dialog;

	/**
	 * Set once from CRA_STATUS; a value of 3 switches the title bar to a search box.
	 */
	private int STATUS;
	private String categoryId, brandId, keywords, title;
	/**
	 * page is the page last requested; totalpage comes from the latest successful reply and stays
	 * 0 until then.
	 */
	private int page = 1, totalpage;
	// 1 加载下一页，2 重新加载
	private int flag = 0;
	private ProductsEntity entity;
	private GoodsListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_result);
		ActivityManager.getAppManager().addActivity(this);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);

		Bundle bundle = getIntent().getBundleExtra("bundle");
		STATUS = bundle.getInt("CRA_STATUS");
		// Missing filters default to empty strings, so they appear as empty parameters in the URL
		// rather than as "null".
		categoryId = bundle.getString("categoryId", "");
		// 品牌列表用 brandId，分类列表的品牌筛选用 brandid
		brandId = STATUS == 1 ? bundle.getString("brandId", "") : bundle.getString("brandid", "");
		keywords = bundle.getString("keywords", "");
		title = bundle.getString("title", "");

		initView();
		initPlv();
		GetData();
	}

	private void initView() {
		llLeft = (LinearLayout) findViewById(R.id.ll_left);
		llRight = (LinearLayout) findViewById(R.id.ll_right);
		tvTitle = (TextView) findViewById(R.id.title);
		tvRight = (TextView) findViewById(R.id.tv_right);
		edSearch = (EditText) findViewById(R.id.edt_top);
		llProductNull = (LinearLayout) findViewById(R.id.ll_product_null);
		plv = (PullToRefreshListView) findViewById(R.id.plv_cate_res);

		if (STATUS == 3) {
			// 关键字搜索：标题栏为搜索框
			tvTitle.setVisibility(View.GONE);
			edSearch.setVisibility(View.VISIBLE);
			edSearch.setText(keywords);
			tvRight.setText(R.string.search);
			llRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A keyword search reloads from page 1; GetData percent-encodes the new text,
					// so spaces or Chinese characters fit in the query.
					keywords = edSearch.getText().toString();
					page = 1;
					flag = 2;
					GetData();
				}
			});
		} else {
			tvTitle.setText(title.length() > 0 ? title : "商品列表");
			llRight.setVisibility(View.GONE);
		}
		llLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initPlv() {
		// BOTH allows both pull-down refresh and pull-up paging; the listener tells them apart
		// with isHeaderShown.
		plv.setMode(PullToRefreshBase.Mode.BOTH);
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (plv.isHeaderShown()) {
					page = 1;
					flag = 2;
					GetData();
				} else {
					// Example: with totalpage 3 and page 3 no request is made, and the indicator
					// is closed here because no handler message will follow.
					if (totalpage > page) {
						page++;
						flag = 1;
						GetData();
					} else {
						Toast.makeText(context, "暂无更多数据", Toast.LENGTH_SHORT).show();
						plv.onRefreshComplete();
					}
				}
			}
		});
	}

	/* 获取商品列表 */
	private void GetData() {
		// A return value of -1 from isNetworkEnabled is treated as no network and goes straight to
		// the failure case.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			// The request runs off the main thread; results come back only as handler messages 1,
			// 2 or 3.
			TaskExecutor.executeNetTask(new Runnable() {
				@Override
				public void run() {
					try {
						// Only keywords is encoded; categoryId and brandId go into the query as
						// given, and page is read when the task runs.
						String url = Const.UrlGoodsList + "?typeid=" + categoryId + "&brandid=" + brandId
								+ "&keywords=" + URLEncoder.encode(keywords, "UTF-8") + "&page=" + page;
						String jsonDate = Json.doGet2(url);
						// A status of 1 marks success, and the whole reply is then parsed into
						// entity for the handler; otherwise the server's msg text is forwarded for
						// a toast.
						if (Json.jsonAnalyze(jsonDate, "status").equals("1")) {
							entity = new Gson().fromJson(jsonDate, ProductsEntity.class);
							handler.sendEmptyMessage(1);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(jsonDate, "msg");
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
	 * Created on the UI thread, so its messages run there; every message first closes the dialog
	 * and the pull indicator.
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
				// This is read before the rows are built, so the next pull-up compares against the
				// new total.
				totalpage = entity.getTotalpage();
				ArrayList<GoodsListItemEntity> list = new ArrayList<GoodsListItemEntity>();
				for (ProductsEntity.ItemsEntity item : entity.getItems()) {
					// Each server item becomes a list row; bn and price are each passed twice, and
					// the other slots get empty strings.
					list.add(new GoodsListItemEntity(item.getItemid(), item.getItemname(), item.getBn(),
							item.getBn(), item.getPrice(), item.getPrice(), "", "", item.getItemimg(), "", "",
							"", "", ""));
				}
				// The first successful reply always creates the adapter, whatever flag is. Later
				// replies append on flag 1 and replace the list otherwise, so a keyword search or
				// pull-down swaps the whole list.
				if (adapter == null) {
					adapter = new GoodsListAdapter(context, list);
					plv.setAdapter(adapter);
				} else if (flag == 1) {
					adapter.AddItem(list);
				} else {
					adapter.SelectRefreshItem(list);
				}
				// 没有商品时显示提示
				llProductNull.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				break;
			case 2:
				// This undoes the page++ from pull-up so the same page is requested next time; for
				// example, a failed page 2 sets page back to 1.
				if (flag == 1) {
					page--;
				}
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				// The same rollback applies to a network failure or an exception.
				if (flag == 1) {
					page--;
				}
				FinalToast.netTimeOutMakeText(context);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 返回时带结果码 11200，搜索页据此刷新搜索记录
	 */
	@Override
	public void finish() {
		// The result is set on every exit, both from the title-bar back button and from the back
		// key, since both go through finish.
		setResult(11200);
		super.finish();
	}
}
