/*
 * Payment screen for one order. onCreate fills in the order number, amount and detail from intent
 * extras, adds two payment rows and registers the WeChat API. The pay button reads the selected
 * row from the adapter: only the row whose type is "weixin" sends a PayReq, and any other row
 * shows a not-available toast. WeChat results come through handleIntent in onCreate and
 * onNewIntent, then onResp shows paid or unpaid in the bottom text.
 */
package com.app.szl.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.adapter.SelectPayAdapter;
import com.app.szl.entity.SelectPayEntity;
import com.app.utils.FinalToast;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * 支付订单：显示订单编号和金额，选择支付方式后付款。微信支付的结果也回到这个页面。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	// 微信开放平台的应用 id（占位）
	private static final String APP_ID = "YOUR_WX_APP_ID";

	private Context context;
	private IWXAPI api;
	private SelectPayAdapter adapter;
	// 与 SelectPayAdapter 的两行对应：0 支付宝，1 微信
	private ArrayList<SelectPayEntity> payList = new ArrayList<SelectPayEntity>();
	private TextView tvResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		context = this;

		((TextView) findViewById(R.id.title)).setText("支付订单");
		findViewById(R.id.img_right).setVisibility(View.GONE);
		findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Intent intent = getIntent();
		((TextView) findViewById(R.id.pay_top)).setText("订单编号：" + intent.getStringExtra("order_sn"));
		((TextView) findViewById(R.id.pay_num)).setText("￥" + intent.getStringExtra("order_amount"));
		TextView tvDetail = (TextView) findViewById(R.id.pay_center);
		// The "detail" extra wins when it is non-empty; otherwise the "title" extra is shown, even
		// if it is empty. For example, detail "" with title null hides the line.
		String detail = intent.getStringExtra("detail");
		if (detail != null && detail.length() > 0) {
			tvDetail.setText(detail);
		} else if (intent.getStringExtra("title") != null) {
			tvDetail.setText(intent.getStringExtra("title"));
		} else {
			tvDetail.setVisibility(View.GONE);
		}
		tvResult = (TextView) findViewById(R.id.pay_bottom);

		payList.add(new SelectPayEntity("支付宝支付", null, null, "alipay"));
		payList.add(new SelectPayEntity("微信支付", null, null, "weixin"));
		adapter = new SelectPayAdapter(context);
		((ListView) findViewById(R.id.lv_select_pay)).setAdapter(adapter);

		Button btnPay = (Button) findViewById(R.id.pay);
		btnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});

		api = WXAPIFactory.createWXAPI(this, APP_ID);
		api.registerApp(APP_ID);
		// Passing the launch intent as well lets a result that starts this activity fresh still
		// reach onResp.
		api.handleIntent(intent, this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 微信支付返回的结果
		api.handleIntent(intent, this);
	}

	private void pay() {
		int select = adapter.getSelectItem();
		// -1 from the adapter means no row is selected yet.
		if (select == -1) {
			FinalToast.ToastContent(context, "请选择支付方式");
			return;
		}
		SelectPayEntity payEntity = payList.get(select);
		// For example, row 0 has type "alipay", so it shows "支付宝支付暂不可用" and stops here.
		if (!payEntity.getPay_stype().equals("weixin")) {
			FinalToast.ToastContent(context, payEntity.getPay_name() + "暂不可用");
			return;
		}
		PayReq req = new PayReq();
		req.appId = APP_ID;
		api.sendReq(req);
	}

	@Override
	public void onResp(BaseResp resp) {
		tvResult.setVisibility(View.VISIBLE);
		// Any errCode other than ERR_OK, including the user cancelling, shows the unpaid message.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			tvResult.setText("支付成功");
		} else {
			tvResult.setText("支付未完成，订单待付款");
		}
	}
}
