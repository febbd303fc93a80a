/*
 * Lets a user withdraw part of their saved account balance to a bound bank card. onCreate reads
 * the user id and balance from shared data, and the account holder, card number and bank name from
 * the launching Intent. initView then masks the card number and attaches a listener that keeps the
 * amount field a decimal with at most two places. Tapping the withdraw button checks the entered
 * amount against the balance, then Withdraw sends uid, amount and token in a GET request on a
 * background task. Results come back to handler as Messages, which closes the progress dialog and
 * then finishes the screen, shows a toast or opens the bank binding screen according to msg.what.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.umeng.socialize.utils.Log;

/**
 * 提现
 */
public class WithdrawCashActivity extends Activity {
	private Context context;
	@Bind(R.id.ll_right)	LinearLayout llRight;
	@Bind(R.id.withdraw_name)	TextView tvName;
	@Bind(R.id.withdraw_payid)	TextView tvPayId;
	@Bind(R.id.withdraw_paytype)	TextView tvPayTpye;
	@Bind(R.id.title)	TextView tvTitle;
	@Bind(R.id.withdrawcash_tx_bt)	Button btTx;
	@Bind(R.id.withdraw_price)	TextView tvPrice;
	@Bind(R.id.ll_left)	LinearLayout llBack;
	@Bind(R.id.withdrawcash_je_et)	EditText etMoney;


	/**
	 * money is the balance string as saved. strMoney is the trimmed amount last entered, and it
	 * goes into the withdraw URL as typed.
	 */
	private String uid,uname,bid,bname,money,strMoney,token;
	/**
	 * myMoney is money parsed once in onCreate. txMoney is the parsed request amount, reset to 0
	 * when the field is empty.
	 */
	private double txMoney,myMoney;
	
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawcash);
		ButterKnife.bind(this);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		money = MySharedData.sharedata_ReadString(context, "account");
		// The caller must supply all three extras. bid in particular is read in initView to build
		// the masked card number.
		uname = getIntent().getStringExtra("uname");
		bid = getIntent().getStringExtra("bid");
		bname = getIntent().getStringExtra("bname");
		// This assumes the stored balance is numeric text. Double.parseDouble throws on null or
		// non-numeric input, which would stop onCreate here.
		myMoney = Double.parseDouble(money);
		token = Json.MD5(uid + "YOUR_TOKEN_SALT");
		initView();
	}

	private void initView() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		tvTitle.setText("提现");
		llRight.setVisibility(View.GONE);
		// The input hint is set only when the balance is positive.
		if (myMoney>0) {
			etMoney.setHint("请输入提现金额");
		}
		
		// show only the last four digits of the card number
		int y = bid.length();
		// Only the last four characters are kept. For example, a bid of 12345678 is shown as
		// ************5678, and bid must have at least four characters or substring throws.
		String bid1 = bid.substring(y-4, y);
		bid = "************"+bid1;
		tvName.setText(uname);
		tvPayId.setText(bid);
		tvPayTpye.setText(bname);
		etMoney.addTextChangedListener(new EditChangedListener());
		tvPrice.setText("可用余额："+"￥"+money);
	}
	
	@OnClick({R.id.ll_left,R.id.withdrawcash_tx_bt})
	void OnMyClick(View view) {
		switch (view.getId()) {
		case R.id.withdrawcash_tx_bt:
			strMoney = etMoney.getText().toString().trim();
			// An empty field resets txMoney and shows a prompt for an amount instead.
			if (null!=strMoney&&strMoney.length()!=0) {
				txMoney = Double.parseDouble(strMoney);
				Log.e("AA", strMoney+"////"+txMoney);
				// Withdraw runs only when the balance is positive and the amount does not exceed
				// it. For example, with a balance of 100.00 an entry of 100 goes ahead and 100.01
				// is refused.
				if (myMoney>0) {
					if (txMoney>myMoney) {
						Toast.makeText(context, "您可提现的余额不足", 1000).show();
					}else {
						Withdraw();
					}
				}else {
					Toast.makeText(context, "您可提现的余额不足", 1000).show();
				}
			}else {
				txMoney = 0;
				Toast.makeText(context, "请输入提现金额", 1000).show();
			}
			
			break;

		case R.id.ll_left:
			finish();
			break;

		default:
			break;
		}
	}
	
	

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every result closes the progress dialog, which the offline path never opened.
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:
				// Success closes this screen and shows the server's msg text.
				finish();
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			// what 5 comes from a bank info response whose status is not 1, and it sends the user
			// to MyBindBankActivity.
			case 5:
				Intent intent = new Intent(context, MyBindBankActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	private void Withdraw() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			// The amount goes into the query string exactly as entered, next to uid and the token
			// computed in onCreate.
			final String url = Const.UrlWithdraw+"?uid="+uid+"&money="+strMoney+"&token="+token;
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					String jsonString = Json.doGet2(url);
					String str_state = Json.jsonAnalyze(jsonString, "status").toString();
					Message message = new Message();
					// Only status "1" counts as success. Any other status shows the server's msg.
					if (str_state.equals("1")) {
						try {
							Message msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg").toString();
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = new Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}
					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(jsonString, "msg").toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}
	
	/**
	 * This fetches bank info with uid and token on a background task. A status other than 1 posts
	 * what 5, which opens the bank binding screen.
	 */
	private void GetBankData() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			final String url = Const.UrlBankInfo+"?uid="+uid+"&token="+token;
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					String jsonString = Json.doGet2(url);
					String str_state = Json.jsonAnalyze(jsonString, "status").toString();
					Message message = new Message();
					if (str_state.equals("1")) {
						Gson gson = new Gson();
						try {
							Message msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg").toString();
							msg.what = 4;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = new Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}
					} else {
						message.what = 5;
						message.obj = Json.jsonAnalyze(jsonString, "msg").toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}
	
	
	/**
	 * Keeps the amount input a valid number with at most two decimals.
	 */
	class EditChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		/**
		 * Each setText below calls onTextChanged again with the corrected text, so the checks
		 * repeat until the text passes all of them.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Text with a dot that does not parse as a float, such as "1.2.", loses its last
			// character and becomes "1.2".
			if (s.toString().contains(".")) {
				try {
					Float.parseFloat(s.toString());
				} catch (NumberFormatException e) {
					s = s.toString().subSequence(0,
							s.length() - 1);
					etMoney.setText(s);
					etMoney.setSelection(s.length());
				}
			}
			if (s.toString().contains(".")) {
				// This counts the digits after the dot. For "3.456" the count is 5 - 1 - 1 = 3,
				// which is more than 2, so the text is cut to indexOf + 3 characters and becomes
				// "3.45".
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + 3);
					etMoney.setText(s);
					etMoney.setSelection(s.length());
				}
			}
			// A lone dot becomes "0." with the cursor placed after it at position 2.
			if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				etMoney.setText(s);
				etMoney.setSelection(2);
			}

			// A leading zero followed by anything other than a dot is removed, so "05" becomes "5"
			// while "0.5" is kept.
			if (s.toString().startsWith("0")
					&& s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {
					etMoney.setText(s.subSequence(1, s.length()));
					etMoney.setSelection(etMoney.getText().length());
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	}

}
