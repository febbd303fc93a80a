/*
 * Shows the logged-in user's shopping cart. On each resume it reads the stored user id; with an
 * id, it fetches the cart list on a background task, parses it with Gson into entity and posts a
 * message to handler. On the main thread, handler then switches between the empty-cart panel and
 * the list with its total bar, and builds a new adapter. Without an id, the empty panel is shown
 * at once. The adapter receives the handler and several views, so messages such as 4, which
 * refetches the cart, can also come from it.
 */
package com.app.szl.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.adapter.ShoppingCartAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShoppingEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 购物车
 */
public class ShopCartFm extends Fragment {
	@Bind(R.id.title_header) RelativeLayout titleHeader;
	@Bind(R.id.shop_cart_hj_rl) RelativeLayout cartRl;
	@Bind(R.id.ll_cart_null) LinearLayout llCartNull;
	@Bind(R.id.ll_left) LinearLayout llLeft;
	@Bind(R.id.shop_cart_js_ll) Button llCartJs;
	@Bind(R.id.title) TextView title;
	@Bind(R.id.mainLayout) LinearLayout mainLayout;
	@Bind(R.id.img_left) ImageView imgLeft;
	@Bind(R.id.ll_right) LinearLayout llRight;
	@Bind(R.id.shop_cart_price_hj) TextView tvPrice;
	@Bind(R.id.shop_cart_qx_iv) CheckBox imgQx;
	@Bind(R.id.edt_top) EditText edtTop;
	@Bind(R.id.tv_right) TextView tvRight;
	@Bind(R.id.btn_go_shopping) Button btnGoShopping;
	@Bind(R.id.img_right) ImageView imgRight;
	@Bind(R.id.cart_pull_to_refresh_listview)
	PullToRefreshListView cartPullToRefreshListview;
	private Context context;
	public static String outOfRange = "";
	/**
	 * Being static, this flag is shared by every instance of the fragment and can be read through
	 * getIsSelctEdt.
	 */
	public static boolean isSelctEdt = false;
	private String uid;
	private ShoppingCartAdapter adapter;
	
	/**
	 * Static and replaced on every onResume; handler cancels whichever dialog is current when any
	 * message arrives.
	 */
	public static ProgressDialog dialog;
	/**
	 * Written by the background task and read by handler for message 1, which is sent only after
	 * the assignment.
	 */
	private ShoppingEntity entity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	public boolean getIsSelctEdt(){
		return isSelctEdt;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to
		// container itself.
		View view = inflater.inflate(R.layout.activity_shop_cart, container, false);
		
		// Must run before initDate, which uses the bound fields.
		ButterKnife.bind(this, view);
		context=getActivity();

		// Read again in onResume, so a login made while the fragment was away is picked up.
		uid = MySharedData.sharedata_ReadString(context, "user_id");

		initDate();

		return view;
	}


	@Override
	public void onResume() {
		// Created before getUrlDate, which calls dialog.show().
		dialog = GetProgressDialog.getProgressDialog(context);
		uid=MySharedData.sharedata_ReadString(context, "user_id");
		// An empty string is treated the same as null, meaning no logged-in user.
		if(uid!=null&&uid.length()>0){
			getUrlDate();
		}else{
			llCartNull.setVisibility(View.VISIBLE);
			cartPullToRefreshListview.setVisibility(View.GONE);
			cartRl.setVisibility(View.GONE);
			llRight.setVisibility(View.GONE);
		}
		super.onResume();
	}

	/**
	 * 初始化控件
	 */
	private void initDate() {
		// Sets up the title bar: text shown on the right, both images hidden, pull-to-refresh
		// turned off.
		llRight.setVisibility(View.VISIBLE);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("编辑");
		imgRight.setVisibility(View.GONE);
		imgLeft.setVisibility(View.GONE);
		title.setText(getString(R.string.title_cart));
		cartPullToRefreshListview.setMode(PullToRefreshBase.Mode.DISABLED);
		title.setText(getString(R.string.title_cart));
	}

	/**
	 * The no-argument Handler uses the looper of the thread that constructs the fragment, so the
	 * view updates below run on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Every message cancels the dialog first, including ones not caused by getUrlDate.
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			// The view may already be destroyed when a late result arrives.
			if (llCartNull == null) {
				return;
			}

			switch (msg.what) {
			case 1: {
				// Items present: show the list and the total bar. For example, total 25.5 and
				// totalnum 3 give "￥25.5" and "结算(3)件".
				if (entity.getIteminfo().size() > 0) {
					llCartNull.setVisibility(View.GONE);
					cartPullToRefreshListview.setVisibility(View.VISIBLE);
					cartRl.setVisibility(View.VISIBLE);
					llRight.setVisibility(View.VISIBLE);
					tvPrice.setText("￥" + entity.getTotal() + "");
					llCartJs.setText("结算(" + entity.getTotalnum() + ")件");
				} else {
					llCartNull.setVisibility(View.VISIBLE);
					cartPullToRefreshListview.setVisibility(View.GONE);
					cartRl.setVisibility(View.GONE);
					llRight.setVisibility(View.GONE);
				}
				// A new adapter is made from the fresh entity each time. It gets handler so it can
				// post messages back to this switch.
				if(adapter==null){
					adapter=new ShoppingCartAdapter(context,  entity,imgQx,tvPrice,llCartJs,tvRight,llRight,handler);
					cartPullToRefreshListview.setAdapter(adapter);
				}else{
					adapter=new ShoppingCartAdapter(context,  entity,imgQx,tvPrice,llCartJs,tvRight,llRight,handler);
					cartPullToRefreshListview.setAdapter(adapter);
				}

				break;
			}

			case 2: {
				// The sender must put a non-null msg.obj here.
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				break;
			}

			case 3: {
				FinalToast.netTimeOutMakeText(context);
				break;
			}
			// Refetches the list and refreshes the cart count shown by MainActivity.
			case 4: {
				getUrlDate();
				MainActivity.currentCartNum();
				break;
			}
			case 5:{
				// Sent when the server status is not "1".
				llCartNull.setVisibility(View.VISIBLE);
				cartPullToRefreshListview.setVisibility(View.GONE);
				cartRl.setVisibility(View.GONE);
				llRight.setVisibility(View.GONE);
				break;
			}
			case 6:{
				// Sent when no network is detected before fetching.
				FinalToast.netTimeOutMakeText(context);
				llCartNull.setVisibility(View.VISIBLE);
				cartPullToRefreshListview.setVisibility(View.GONE);
				cartRl.setVisibility(View.GONE);
				llRight.setVisibility(View.GONE);
				break;
			}
			}
		};
	};

	/**
	 * 获取适配器需要展示在listview里面的数据
	 */
	private void getUrlDate() {
		// A result of -1 is treated as no connection, so no request is made.
		if(NetworkUtil.isNetworkEnabled(context)==-1){
			handler.sendEmptyMessage(6);
		}else{
		dialog.show();
		TaskExecutor.executeNetTask(new Runnable() {
			public void run() {
				try {
					// For example, uid 42 gives Const.UrlGetCartList + "?uid=42".
					String JsonUrl = Const.UrlGetCartList+"?uid="+uid;
					String JsonResult = Json.doGet(JsonUrl);
					JSONObject JsonAll = new JSONObject(JsonResult);
					// Only status "1" counts as success; the whole response is then parsed again
					// by Gson into ShoppingEntity.
					if (JsonAll.getString("status").equals("1")) {
						Gson gson = new Gson();
						entity = gson.fromJson(JsonResult,
								ShoppingEntity.class);
						handler.sendEmptyMessage(1);
					} else {
						Message message = new Message();
						message.what = 5;
						message.obj = JsonAll.getString("msg");
						handler.sendMessage(message);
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
	 * Requests the cart count: status "0" posts message 1, any other status posts message 2 with
	 * the server's msg, and exceptions are only printed.
	 */
	private void currentCartNum() {
		if(NetworkUtil.isNetworkEnabled(context)==-1){
			handler.sendEmptyMessage(3);
		}else{
			TaskExecutor.executeTask(new Runnable() {
				public void run() {
					try {
						// Parameters are joined with "&", which assumes Const.UrlCartNum already
						// contains a query string.
						String CartNumUrl = Const.UrlCartNum + "&userId="
								+ MySharedData.sharedata_ReadString(context, "user_id")
								+ "&sign=" + Const.Sign;
						String CartNumJson = Json.doGet(CartNumUrl);
						if (Json.jsonAnalyze(CartNumJson, "status").equals("0")) {
							handler.sendEmptyMessage(1);
						} else {
							Message message = new Message();
							message.what = 2;
							message.obj = Json.jsonAnalyze(CartNumJson, "msg");
							handler.sendMessage(message);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound fields; handler checks llCartNull to skip messages that arrive after
		// this.
		ButterKnife.unbind(this);
	}

	/**
	 * Only btn_go_shopping acts: a logged-in user is sent to the home fragment, which requires the
	 * host activity to be a MainActivity, and anyone else gets the login screen. A click on
	 * ll_left falls through to default and does nothing.
	 */
	@OnClick({R.id.btn_go_shopping, R.id.ll_left})
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_go_shopping: {

		if(uid!=null&&uid.length()>0){
			((MainActivity) context).SelectHomeFragment();
		}else{
			intent.setClass(context, UserLogin.class);
			startActivity(intent);
		}

			break;
		}
		default:

			break;
		}
	}

}
