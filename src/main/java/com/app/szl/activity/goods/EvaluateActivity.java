/*
 * Shows the reviews of one goods item in a list that loads more when pulled up, filtered by three
 * tabs keyed by status 0, 1 and 2. GetData snapshots status and page, fetches that page on a
 * network thread, and posts the parsed entity to handler together with the snapshot, so replies
 * for an old tab or page are dropped. Message 1 rebuilds the adapter when flag is 1 and appends
 * otherwise. Messages 2 and 3 undo the flag and page step a pull made. flag and page move together
 * on a pull and reset to 1 on a tab change.
 */
package com.app.szl.activity.goods;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.GoodsEvaluateEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 商品详情评论activity
 */
public class EvaluateActivity extends Activity {
	@Bind(R.id.eva_qb_tv)
	TextView tvQb;
	@Bind(R.id.eva_cp_tv)
	TextView tvCp;
	@Bind(R.id.eva_hp_tv)
	TextView tvHp;

	@Bind(R.id.img_right)
	ImageView imgright;
	@Bind(R.id.ll_left)
	LinearLayout llleft;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.ll_right)
	LinearLayout llright;

	private String userId;
	private TextView tv;
	private PullToRefreshListView plv;
	private ProgressDialog dialog;// 自定义进度圈
	private Context context;
	/**
	 * 1-based page number sent as the page parameter of the next request.
	 */
	private int page = 1;
	private String GoodsId;
	private GoodsEvaluateAdapter EvaluateAdapter;
	private GoodsEvaluateEntity goodsEvaluateEntity;
	/**
	 * Selected tab: 0 for 全部 (all), 1 for 差评 (bad), 2 for 好评 (good), matching the labels set in
	 * handler.
	 */
	private int status = 0;
	/**
	 * Page total from the latest successful reply; it stays 0 until then, so an early pull only
	 * shows the "no data" toast.
	 */
	private int pageCount;
	/**
	 * Number of pages requested in the current tab; 1 means the next reply replaces the list
	 * instead of appending to it.
	 */
	private int flag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_evaluate);
		ButterKnife.bind(this);
		context = this;
		GoodsId = getIntent().getStringExtra("GoodsId");
		dialog = GetProgressDialog.getProgressDialog(context);
		// initView must come before initData, which configures plv.
		initView();
		initData();
		GetData();
	}

	private void initData() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		title.setText("评论详情");
		llright.setVisibility(View.GONE);
		// Only a pull at the bottom of the list triggers a refresh, which is used to load the next
		// page.
		plv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		userId = MySharedData.sharedata_ReadString(context, "userid");
		SetPlvRefreshListener();
	}

	private void SetPlvRefreshListener() {
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (plv.isHeaderShown()) {
					plv.onRefreshComplete();
				} else {
					flag = flag + 1;
					// With pageCount 3, the second and third pulls raise flag to 2 and 3 and fetch
					// pages 2 and 3. The fourth pull raises flag to 4 and only shows the toast,
					// leaving page at 3.
					if (flag <= pageCount) {
						page = page + 1;
						GetData();
					} else {
						Toast.makeText(context, "暂无数据！", 1000).show();
					}
					// The pull indicator is closed at once; handler closes it again when the reply
					// arrives.
					plv.onRefreshComplete();
				}
			}
		});
	}

	private void initView() {
		plv = (PullToRefreshListView) findViewById(R.id.evaluate_list_plv);
	}

	private void GetData() {
		// A result of -1 is treated as offline and goes through the same message 3 path as a
		// failed request.
		if ((NetworkUtil.isNetworkEnabled(context)) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			// Copies are taken so the URL and the reply carry the tab and page as they were at
			// call time, even if a tab click changes the fields first.
			final int reqStatus = status;
			final int reqPage = page;
			TaskExecutor.executeNetTask(new Runnable() {
				@Override
				public void run() {
					try {
						MySharedData.sharedata_ReadString(context, "user_id");
						String url = Const.UrlGoodsEvaluate + "?itemid=" + GoodsId + "&status=" + reqStatus + "&page=" + reqPage;
						String jsonDate = Json.doGet2(url);
						String str_state = Json.jsonAnalyze(jsonDate, "status");
						if (str_state.equals("1")) {
							Gson gson = new Gson();
							GoodsEvaluateEntity entity = gson.fromJson(jsonDate, GoodsEvaluateEntity.class);
							// arg1 and arg2 carry the request's status and page so handler can
							// spot stale replies.
							handler.obtainMessage(1, reqStatus, reqPage, entity).sendToTarget();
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

	@OnClick({ R.id.ll_left, R.id.eva_qb_tv, R.id.eva_cp_tv, R.id.eva_hp_tv })
	void MyOnClick(View v) {
		Intent intent = new Intent();
		Resources resource = getBaseContext().getResources();
		ColorStateList appColor = resource.getColorStateList(R.color.app_color);
		ColorStateList textblack = resource.getColorStateList(R.color.text_black);
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.eva_qb_tv:
			// Tapping the tab that is already active does nothing. Otherwise paging restarts at
			// page 1 with flag 1 and the tab is highlighted.
			if (status != 0) {
				page = 1;
				flag = 1;
				status = 0;
				GetData();
				tvQb.setTextColor(appColor);
				tvCp.setTextColor(textblack);
				tvHp.setTextColor(textblack);
			}
			break;
		case R.id.eva_cp_tv:
			if (status != 1) {
				page = 1;
				flag = 1;
				status = 1;
				GetData();
				tvCp.setTextColor(appColor);
				tvQb.setTextColor(textblack);
				tvHp.setTextColor(textblack);
			}
			break;
		case R.id.eva_hp_tv:
			if (status != 2) {
				page = 1;
				flag = 1;
				status = 2;
				GetData();
				tvHp.setTextColor(appColor);
				tvCp.setTextColor(textblack);
				tvQb.setTextColor(textblack);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Created on the main thread while the activity is constructed, so messages from the network
	 * thread are handled on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only success replies are filtered. Example: a late reply for tab 1 page 1 is ignored
			// once status is 2, and the dialog stays up until the current reply arrives.
			if (msg.what == 1 && (msg.arg1 != status || msg.arg2 != page)) {
				return;
			}
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			plv.onRefreshComplete();
			switch (msg.what) {
			case 1:
				goodsEvaluateEntity = (GoodsEvaluateEntity) msg.obj;
				pageCount = goodsEvaluateEntity.getPagearr().getPagetotal();
				plv.setVisibility(View.VISIBLE);
				// On a first page the tab labels get fresh counts and a new adapter replaces the
				// old list.
				if (flag == 1) {
					tvQb.setText("全部（" + goodsEvaluateEntity.getTotalcomment() + "）");
					tvCp.setText("差评（" + goodsEvaluateEntity.getBadcomment() + "）");
					tvHp.setText("好评（" + goodsEvaluateEntity.getGoodcomment() + "）");

					EvaluateAdapter = new GoodsEvaluateAdapter(context, goodsEvaluateEntity);
					plv.setAdapter(EvaluateAdapter);
				} else {
					EvaluateAdapter.addAllItem(goodsEvaluateEntity);

				}

				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				// A rejected first page hides the list. A rejected later page rolls flag and page
				// back, so the next pull asks for the same page again.
				if(flag ==1){
					plv.setVisibility(View.GONE);
				} else {
					flag--;
					page--;
				}
				break;
			case 3:
				// On a first page the failure only closes the dialog. A later page shows a timeout
				// toast and rolls back like message 2.
				if (flag != 1) {
					FinalToast.netTimeOutMakeText(context);
					flag--;
					page--;
				}
				break;
			}
		};
	};

}
