/*
 * Shows a two-page promotion detail screen, where a ViewPager is switched either by tapping the
 * two header labels or by swiping, and the current label is tinted. On creation it reads the
 * stored user id and derives a token by MD5-hashing the id with a fixed suffix. It then posts a
 * page-1, status-1 request on a background task. The worker parses the reply into the shared
 * entity field and reports through the main-thread handler. Only that handler installs the pager
 * adapter, so the pages exist only after a successful load. A failure shows the server message, a
 * parse-error text or the network-timeout toast instead.
 */
package com.app.szl.activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShareUserEntity;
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

/**
 * 推广详情：合伙人（status 1）和人脉（status 2）两页
 */
public class MyShareDetailActivity extends FragmentActivity {

	private Context context;
	private ProgressDialog dialog;
	private ViewPager vp;
	private TextView tvOne, tvTwo;
	/**
	 * Written by the worker thread in GetData before it sends message 1, and read by the handler
	 * when it builds the pager's fragments.
	 */
	private ShareUserEntity entity;
	private String uid, token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_detail);
		context = this;
		// Shown while loading and cancelled at the start of every handler message.
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		// The token is the MD5 of the user id followed by a fixed suffix; UserOrderActivity
		// derives its token the same way.
		token = Json.MD5(uid + "YOUR_TOKEN_SALT");
		initView();
		// initView must run first, because the handler for this load uses vp, and selectTab uses
		// the label views.
		GetData();
	}

	private void initView() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		((TextView) findViewById(R.id.title)).setText("推广详情");
		findViewById(R.id.ll_right).setVisibility(View.GONE);
		findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		vp = (ViewPager) findViewById(R.id.my_share_detail_vp);
		tvOne = (TextView) findViewById(R.id.share_detail_one_tv);
		tvTwo = (TextView) findViewById(R.id.share_detail_two_tv);
		tvOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vp.setCurrentItem(0);
			}
		});
		tvTwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vp.setCurrentItem(1);
			}
		});
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// Tints the first label before any page exists, so the header already matches page 0 when
		// the adapter arrives.
		selectTab(0);
	}

	// 选中的标签用主题色
	private void selectTab(int position) {
		// Each label is tested on its own, so a position other than 0 or 1 leaves both labels
		// black.
		tvOne.setTextColor(getResources().getColor(position == 0 ? R.color.app_color : R.color.text_black));
		tvTwo.setTextColor(getResources().getColor(position == 1 ? R.color.app_color : R.color.text_black));
	}

	/**
	 * Built on the main thread, so its messages run there and may touch views. Codes: 1 = data
	 * loaded, 2 = error text in obj, 3 = no network.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Cancelled on every message, including the no-network case where the dialog was never
			// shown.
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:
				// 第一页合伙人带进 ShareOneFragment，人脉页自己加载
				vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
					@Override
					public Fragment getItem(int position) {
						// The page count is fixed at 2, and each page is built from its position
						// plus the entity loaded before the adapter was set.
						return ShareFragmentFactory.createForExpand(position, entity);
					}

					@Override
					public int getCount() {
						return 2;
					}
				});
				break;
			case 2:
				// obj is either the server's msg field or the local parse-error text.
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

	/**
	 * 加载第一页合伙人
	 */
	private void GetData() {
		// A result of -1 is treated as no connection, so no request is sent and only the timeout
		// toast appears.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("token", token));
					params.add(new BasicNameValuePair("uid", uid));
					// Asks for status 1, page 1, which is the data the first pager page is built
					// from.
					params.add(new BasicNameValuePair("status", "1"));
					params.add(new BasicNameValuePair("page", "1"));
					String jsonString = Json.doPost2(Const.UrlShareUser, params);
					// Only the exact string 1 in the reply's status field counts as success.
					String str_state = Json.jsonAnalyze(jsonString, "status").toString();
					Message message = new Message();
					if (str_state.equals("1")) {
						try {
							// A Gson parse failure falls into the catch and becomes error message
							// 2, so the worker still reports back.
							entity = new Gson().fromJson(jsonString, ShareUserEntity.class);
							message.what = 1;
						} catch (Exception e) {
							e.printStackTrace();
							message.obj = "数据异常";
							message.what = 2;
						}
					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(jsonString, "msg").toString();
					}
					handler.sendMessage(message);
				}
			});
		}
	}
}
