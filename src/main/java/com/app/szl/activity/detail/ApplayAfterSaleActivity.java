/*
 * Lets the user request after-sale service for an order by choosing return goods or refund,
 * setting a count with minus and plus buttons, typing a reason and submitting. onCreate sets the
 * layout, binds the views, then runs initView and initData in that order. initData reads the user
 * id and the order from the launching Intent and joins the order's item ids. Submitting sends a
 * GET request on a background task. The result comes back as a Message code to handler, which
 * shows a toast and closes the screen on success. The fields type, goodsNum, reason and
 * returnedNum carry state from the click handlers into that request.
 */
package com.app.szl.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.customizeview.MyListView;
import com.app.szl.R;
import com.app.szl.adapter.AfterSaleAdapter;
import com.app.szl.adapter.OrderDetailAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderDetailEntity;
import com.app.szl.entity.OrderEntity;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;

import java.net.URLEncoder;
import java.util.ArrayList;

public class ApplayAfterSaleActivity extends Activity {

	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.btn_cartsub)
	Button btnCartSub;
	@Bind(R.id.img_right)
	ImageView imgRight;
	@Bind(R.id.ed_after_sale_text)
	EditText edText;
	@Bind(R.id.tv_add_cartnum)
	TextView tvAddCartnum;
	@Bind(R.id.btn_cartadd)
	Button btnCartAdd;
	@Bind(R.id.ll_left)
	LinearLayout llleft;
	@Bind(R.id.after_sale_group)
	RadioGroup rgs;
	@Bind(R.id.btn_commit_applay)
	Button btnCommitApplay;
	@Bind(R.id.rbt_returned_money)
	RadioButton rbReturnedMoney;
	@Bind(R.id.ll_right)
	LinearLayout llright;
	@Bind(R.id.rbt_returned_goods)
	RadioButton rbReturnedGoods;

	/**
	 * The count shown in tvAddCartnum. The minus and plus buttons keep it between zero and the
	 * number of items in the order.
	 */
	private int goodsNum = 0;
	private String orderId = "";
	/**
	 * Item ids joined with '-'. For example, items 12 and 34 give "12-34".
	 */
	private String goodsId = "";
	private String returnedNum = "";
	/**
	 * Stays empty until a radio button is checked, and is sent as it stands.
	 */
	private String type = ""; // 1为退货，2为退钱
	private String reason = "";
	/**
	 * The last count text written by a button. It starts empty.
	 */
	private String str_goodsNum = "";
	private String uid;
	private Context context;
	private AfterSaleAdapter afterSaleAdapter;
	private OrderEntity.ListsBean beans;
	private MyListView listview;
	private OrderDetailAdapter orderAdapter;
	ArrayList<OrderDetailEntity> orderDetail = new ArrayList<OrderDetailEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applay_after_sale);
		ActivityManager.getAppManager().addActivity(this);
		// Has to follow setContentView so the ids resolve, and come before initView, which uses
		// title, llright and rgs.
		ButterKnife.bind(this);
		context = this;
		initView();
		initData();
	}

	private void initView() {
		llright.setVisibility(View.GONE);
		title.setText("申请售后");
		setRadioGroupItemOnClick();
	}

	private void initData() {
		uid = MySharedData.sharedata_ReadString(context, "user_id");

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Expects the extras "orderId" and a serialized OrderEntity.ListsBean under "Order".
		orderId = bundle.getString("orderId");

		beans = (OrderEntity.ListsBean) bundle.getSerializable("Order");

		for (int i = 0; i < beans.getIteminfo().size(); ++i) {
			goodsId += beans.getIteminfo().get(i).getItemid() + "-";
		}
		// Drops the trailing '-'. When the order has no items, goodsId stays empty and the
		// substring is skipped.
		if (goodsId.length() > 0) {
			goodsId = goodsId.substring(0, goodsId.length() - 1);
		}

		listview = (MyListView) findViewById(R.id.goods_item_lv_goods);
		if (beans.getIteminfo().size() > 0) {
			afterSaleAdapter = new AfterSaleAdapter(beans, context);
			listview.setAdapter(afterSaleAdapter);
		} else {
			if (beans != null) {
				afterSaleAdapter = new AfterSaleAdapter(beans, context);
				afterSaleAdapter.notifyDataSetChanged();
			}
		}
	}

	@OnClick({ R.id.btn_cartsub, R.id.btn_cartadd, R.id.btn_commit_applay,
			R.id.ll_left })
	void OnMyClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cartsub:
			// Decrements only above zero but rewrites the text on every tap, so at zero the label
			// shows "0".
			if (goodsNum != 0) {
				goodsNum--;
			}
			str_goodsNum = goodsNum + "";
			tvAddCartnum.setText(str_goodsNum);
			break;
		case R.id.btn_cartadd:
			// Stops at the number of items in the order. At that cap, str_goodsNum is unchanged,
			// so the label keeps its last text.
			if (goodsNum < beans.getIteminfo().size()) {
				goodsNum++;
				str_goodsNum = goodsNum + "";
			}
			tvAddCartnum.setText(str_goodsNum);
			break;

		case R.id.btn_commit_applay:
			reason = edText.getText().toString(); // 售后理由
			// The count is read back from the label text rather than from goodsNum, so the value
			// sent is whatever the label shows.
			returnedNum = tvAddCartnum.getText().toString(); // 退货数量
			upApply();
			break;

		case R.id.ll_left:
			finish();
			break;
		}
	}

	private void setRadioGroupItemOnClick() {
		rgs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rbt_returned_goods:
					type = "1";
					break;
				case R.id.rbt_returned_money:
					type = "2";
					break;
				}
			}
		});
	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs there and can show toasts and finish. Code 1 shows the server message and closes the
	 * screen, code 2 shows the message and stays, and code 3 covers no network or a failed
	 * request.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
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
			default:
				break;
			}
		}
	};

	/**
	 * 提交售申请
	 */
	private void upApply() {
		int net = NetworkUtil.isNetworkEnabled(context);
		// A result of -1 skips the request and goes straight to the timeout toast through code 3.
		if (net == -1) {
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						// Only the free-text reason is URL-encoded as UTF-8. The ids, type and
						// count are appended unencoded. The token comes from Json.MD5 applied to
						// the uid.
						String url = Const.UrlAfterSale + "?uid=" + uid
								+ "&token=" + Json.MD5(uid + "YOUR_API_SALT") + "&orderid="
								+ orderId + "&order_sn="
								+ beans.getOrder_sn() + "&type=" + type
								+ "&reason=" + URLEncoder.encode(reason, "UTF-8")
								+ "&itemid=" + goodsId + "&number=" + returnedNum;
						String json = Json.doGet(url);
						// the full url carries the token, so only the endpoint is logged
						Log.e("UrlAfterSale", Const.UrlAfterSale);
						// Only a status of "1" counts as success. Any other status sends the
						// server's msg with code 2.
						if (Json.jsonAnalyze(json, "status").equals("1")) {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = Json.jsonAnalyze(json, "msg");
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(json, "msg");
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

}
