/*
 * Shows a real-name certification form (name, identity number, bank name, card number) and submits
 * it to a bank-binding endpoint. onCreate binds the views, reads the stored user id, derives a
 * request token from it, sets up the header with a save action and fetches the user's info. Each
 * network call runs on TaskExecutor and reports back by posting a numeric what code to handler,
 * which updates the form on the main thread. If the fetched user info already has a bank account
 * name, the form shows masked values and becomes read-only. The str fields carry trimmed input
 * from the click handler to the request builders.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.userinfo.UserInfoBean;
import com.app.szl.constant.Const;
import com.app.szl.entity.BankInfoEntity;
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
import org.json.JSONObject;

public class CertificationActivity extends Activity {
	@Bind(R.id.ll_right)
	LinearLayout llRight;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.title)
	TextView tvTitle;
	@Bind(R.id.et_bank_id)
	EditText etBid;
	@Bind(R.id.et_bank_bname)
	EditText etBname;

	@Bind(R.id.et_user_name)
	EditText etUname;
	@Bind(R.id.et_user_id)
	EditText etUid;

	@Bind(R.id.img_right)
	ImageView ivRight;
	@Bind(R.id.ll_left)
	LinearLayout llBack;
	private Context context;
	private ProgressDialog dialog;
	/**
	 * Filled by GetData's background parse; read by handler case 4 and by ChangeData, which needs
	 * at least one entry in its list.
	 */
	private BankInfoEntity entity;
	/**
	 * Assigned by UserInfoUpDate before it posts message 6, which reads it.
	 */
	private UserInfoBean userbean;

	private String strBid;
	private String strBname;
	private String strUid;
	private String strName;

	private String uid;
	/**
	 * MD5 of the user id followed by a fixed suffix, computed once in onCreate and sent with every
	 * request.
	 */
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_certification);
		ButterKnife.bind(this);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		token = Json.MD5(uid + "YOUR_TOKEN_SALT");
		initView();
		// The reply arrives as message 6 on success, 2 on a failed or malformed response, or 3
		// when there is no network.
		UserInfoUpDate();
	}

	private void initView() {
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		tvTitle.setText("实名认证");
		llRight.setVisibility(View.VISIBLE);
		ivRight.setVisibility(View.GONE);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("保存");

	}

	/**
	 * Only the save branch sends anything. An empty field stops the save with a toast showing that
	 * field's hint, checked in the order name, card number, bank name, identity.
	 */
	@OnClick({ R.id.ll_right, R.id.ll_left })
	void OnMyClick(View view) {
		switch (view.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.ll_right:

			strBname = etBname.getText().toString().trim();
			strName = etUname.getText().toString().trim();
			strBid = etBid.getText().toString().trim();
			strUid = etUid.getText().toString().trim();
			if (strName.length() == 0) {
				Toast.makeText(context, "请输入" + etUname.getHint(), 1000).show();
				return;
			}
			if (strBid.length() == 0) {
				Toast.makeText(context, "请输入" + etBid.getHint(), 1000).show();
				return;
			}

			if (strBname.length() == 0) {
				Toast.makeText(context, "请输入" + etBname.getHint(), 1000).show();
				return;
			}
			if (strUid.length() == 0) {
				Toast.makeText(context, "请输入" + etUid.getHint(), 1000).show();
				return;
			}

			// Saving runs only while the right label still shows the save text that initView sets;
			// handler cases 4 and 6 set that text again when no record exists.
			if (tvRight.getText().equals("保存")) {
				BinkData();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Built as a field initializer while the activity is constructed, so messages are handled on
	 * the main thread. Codes: 1 bind succeeded, 2 show error text, 3 no network, 4 bank record
	 * loaded, 5 change succeeded, 6 user info loaded. Each code first dismisses the progress
	 * dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:

				// After a successful bind, the save area is hidden and the fields are locked so
				// the same data can't be sent again.
				llRight.setVisibility(View.GONE);
				etUname.setEnabled(false);
				etUid.setEnabled(false);
				etBname.setEnabled(false);
				etBid.setEnabled(false);
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();

				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			case 4:
				// An empty list means there is no bank record, so the form stays editable.
				if (entity.getLists().size() != 0) {
					BankInfoEntity.ListsBean bean = entity.getLists().get(0);
					etUname.setText(bean.getUname());
					etUid.setText(bean.getUid());
					etBname.setText(bean.getBname());
					etBid.setText(bean.getBankcard());

					etUname.setEnabled(false);
					etUid.setEnabled(false);
					etBname.setEnabled(false);
					etBid.setEnabled(false);
				} else {
					tvRight.setText("保存");
				}

				break;
			case 5:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 6:
				if (userbean.getBankinfo().getUname() != null && userbean.getBankinfo().getUname().length() > 0) {
					ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.text_hui_85);
					etUname.setText(userbean.getBankinfo().getUname());
					// Keeps the first two and last two characters around fourteen asterisks; an
					// 18-character number becomes 2 + 14 + 2 characters. This needs an identity of
					// at least two characters.
					int n = userbean.getBankinfo().getIdentity().length();
					String id = userbean.getBankinfo().getIdentity().substring(0, 2) +
							"**************" +
							userbean.getBankinfo().getIdentity()
									.substring(n - 2, n);
					etUid.setText(id);
					etBname.setText(userbean.getBankinfo().getBname());
					// Shows twelve asterisks and then the last four characters of the card, for
					// example "************1234" from a card ending in 1234. This needs at least
					// four characters.
					int y = userbean.getBankinfo().getBankcard().length();
					String bid = userbean.getBankinfo().getBankcard()
							.substring(y - 4, y);
					bid = "************" + bid;
					etBid.setText(bid);
					etUname.setTextColor(csl);
					etUid.setTextColor(csl);
					etBname.setTextColor(csl);
					etBid.setTextColor(csl);

					etUname.setEnabled(false);
					etUid.setEnabled(false);
					etBname.setEnabled(false);
					etBid.setEnabled(false);
					llRight.setVisibility(View.GONE);
				} else {
					tvRight.setText("保存");
					llRight.setVisibility(View.VISIBLE);
				}

				break;
			default:
				break;
			}

		}
	};

	/**
	 * 绑定银行卡
	 */
	private void BinkData() {
		// A result of -1 means no network: message 3 shows the timeout toast, and no dialog is
		// opened.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
			return;
		} else {
			dialog.show();
			String url = Const.UrlBindBank;
			final List<NameValuePair> params = new ArrayList<>();
			NameValuePair pair = new BasicNameValuePair("uid", uid);
			NameValuePair pair1 = new BasicNameValuePair("bankcard", strBid);
			NameValuePair pair2 = new BasicNameValuePair("bname", strBname);
			NameValuePair pair3 = new BasicNameValuePair("uname", strName);
			NameValuePair pair4 = new BasicNameValuePair("token", token);
			// The bind request sends the identity number; ChangeData sends the record id in its
			// place.
			NameValuePair pair5 = new BasicNameValuePair("identity", strUid);
			params.add(pair);
			params.add(pair1);
			params.add(pair2);
			params.add(pair3);
			params.add(pair4);
			params.add(pair5);
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					// Status "1" posts what 1 with the server's msg; any other status posts what 2
					// with that msg.
					String jsonString = Json.doPost2(url, params);
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					android.os.Message message = new android.os.Message();
					if (str_state.equals("1")) {
						try {
							android.os.Message msg = new android.os.Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							android.os.Message msg = new android.os.Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}
					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(message);
					}

				}
			});
		}
	}

	/**
	 * 获取银行卡
	 */
	private void GetData() {

		// Sends uid and token in the query string as a GET request.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
			return;
		} else {
			dialog.show();
			final String url = Const.UrlBankInfo + "?uid=" + uid + "&token="
					+ token;

			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String jsonString = Json.doGet2(url);
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					android.os.Message message = new android.os.Message();
					if (str_state.equals("1")) {
						Gson gson = new Gson();
						// entity is set before the message is posted, so case 4 reads the parsed
						// data.
						entity = gson.fromJson(jsonString, BankInfoEntity.class);
						try {
							android.os.Message msg = new android.os.Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							msg.what = 4;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							android.os.Message msg = new android.os.Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}
					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(message);
					}
				}
			});
		}

	}

	/**
	 * 修改银行卡
	 */
	private void ChangeData() {

		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
			return;
		} else {
			dialog.show();
			String url = Const.UrlChangeBank;

			final List<NameValuePair> params = new ArrayList<>();
			NameValuePair pair = new BasicNameValuePair("uid", uid);
			NameValuePair pair1 = new BasicNameValuePair("bankcard", strBid);
			NameValuePair pair2 = new BasicNameValuePair("bname", strBname);
			NameValuePair pair3 = new BasicNameValuePair("uname", strName);
			NameValuePair pair4 = new BasicNameValuePair("token", token);
			// Uses the id of the first bank record loaded by GetData, so GetData must have
			// returned a non-empty list before this runs.
			NameValuePair pair5 = new BasicNameValuePair("id", entity.getLists().get(0).getId());
			params.add(pair);
			params.add(pair1);
			params.add(pair2);
			params.add(pair3);
			params.add(pair4);
			params.add(pair5);

			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String jsonString = Json.doPost2(url, params);
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					android.os.Message message = new android.os.Message();
					if (str_state.equals("1")) {

						try {
							android.os.Message msg = new android.os.Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							// Success only shows the server's message; the fields keep their
							// current state.
							msg.what = 5;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							android.os.Message msg = new android.os.Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}
					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(message);
					}

				}
			});
		}

	}

	/**
	 * Unlike the other requests, this shows no progress dialog. On success it stores the account
	 * money in preferences and then posts 6.
	 */
	private void UserInfoUpDate() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
			return;
		} else {
			TaskExecutor.executeTask(new Runnable() {
				public void run() {
					try {

						String userId = MySharedData.sharedata_ReadString(
								context, "user_id");
						String myUrl = Const.UserMessageUrl;
						myUrl += "?uid=" + userId + "&token="
								+ Json.MD5(userId + "YOUR_TOKEN_SALT");
						String result = Json.doGet2(myUrl);
						// Invalid JSON throws here and reaches the catch, which posts message 2
						// with the data-error text.
						JSONObject reObject1 = new JSONObject(result);
						if (Json.jsonAnalyze(result, "status").equals("1")) {
							Gson gson = new Gson();
							userbean = gson.fromJson(result,
									UserInfoBean.class);

							JSONObject reObject = reObject1
									.getJSONObject("userinfo");
							// 缺少 money 时由下面的 catch 提示数据异常
							MySharedData.sharedata_WriteString(context,
									"account", reObject.getString("money"));
							// Posted only after userbean is assigned, because case 6 reads it.
							handler.sendEmptyMessage(6);

						} else {
							Message msg = new Message();
							msg.what = 2;
							// obj holds the raw jsonAnalyze result; the handler converts it with
							// toString.
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Message msg = new Message();
						msg.what = 2;
						msg.obj = "数据异常";
						handler.sendMessage(msg);
						if (dialog.isShowing()) {
							dialog.cancel();
						}
					}
				}
			});
		}

	}

}
