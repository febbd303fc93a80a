/*
 * Shows the details of one shared user, received through the Intent extra "bean". onCreate binds
 * the views, reads the signed-in user's id and derives a token from it. It then sets up the title
 * bar in initView and fills every text field from the bean in initData. Tapping the back area
 * closes the screen. BinkData, GetData and ChangeData each run a request on TaskExecutor and post
 * a coded Message to handler, which cancels the progress dialog on the main thread and shows a
 * toast for each code.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShareUserEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.SDFormat;
import com.app.utils.TaskExecutor;
import com.app.view.CircleImageView;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 分享人的详细信息
 */
public class MyFriendInfoActivity extends Activity {
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.friend_name)
	TextView tvName;
	@Bind(R.id.friend_kdsj)
	TextView tvKdsj;
	@Bind(R.id.friend_hyxm)
	TextView tvHyxm;
	@Bind(R.id.friend_gxyj)
	TextView tvGxyj;
	@Bind(R.id.title)
	TextView tvTitle;
	@Bind(R.id.ll_right)
	LinearLayout llRight;
	@Bind(R.id.friend_face_iv)
	CircleImageView civ;
	@Bind(R.id.friend_lxfs)
	TextView tvLxfs;
	@Bind(R.id.friend_sd)
	TextView tvSd;
	@Bind(R.id.friend_zcsj)
	TextView tvZcsj;
	@Bind(R.id.ll_left)
	LinearLayout llBack;
	@Bind(R.id.img_right)
	ImageView ivRight;
	@Bind(R.id.friend_dpmc)
	TextView tvDpmc;
	/**
	 * The entry passed in by the caller; initData reads all the displayed values from it.
	 */
	private ShareUserEntity.ListsBean bean;

	private Context context;
	private ProgressDialog dialog;
	/**
	 * Id of the signed-in user, read from shared data under "user_id"; it is sent with every
	 * request.
	 */
	private String uid;
	/**
	 * MD5 of uid plus a fixed suffix, appended to the GET request in GetData.
	 */
	private String token;
	/**
	 * 分享人的UID
	 */
	private String strUid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_info);
		// This must follow setContentView, because the binder looks up each view in the inflated
		// layout.
		ButterKnife.bind(this);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		// The caller must put a ShareUserEntity.ListsBean under "bean"; if it is absent, bean is
		// null and the next line throws.
		bean = (ShareUserEntity.ListsBean) getIntent().getSerializableExtra(
				"bean");
		strUid = bean.getUid();
		// Depends on uid having been read above, so it must stay after that line.
		token = Json.MD5(uid + "YOUR_SECRET_KEY");
		initView();
		initData();
	}

	private void initData() {
		// Appending "000" multiplies the value by 1000 as text, e.g. "123" becomes 123000.
		// Long.parseLong throws if addtime is empty or not numeric.
		String orderTime = bean.getAddtime() + "000";
		SDFormat sdFormat = new SDFormat(Long.parseLong(orderTime));
		ImageLoader.getInstance().displayImage(bean.getHeadimgurl(), civ, new ReleaseBitmap());
		// Name fallback: nickname if it is non-empty, else realname if it is non-null and
		// non-empty, else uname. For example, nickname "" with realname null shows uname. The + ""
		// turns a null uname into the text "null". getNickname must not return null, since
		// length() is called on it.
		if (bean.getNickname().length() != 0) {
			tvName.setText(bean.getNickname() + "");
		} else {
			if (bean.getRealname() != null && bean.getRealname().length() != 0) {
				tvName.setText(bean.getRealname() + "");
			} else {
				tvName.setText(bean.getUname() + "");
			}
		}
		tvHyxm.setText(bean.getUserCode());
		// Same formatted time as tvKdsj, prefixed with a "registration time" label.
		tvZcsj.setText("注册时间：" + sdFormat.DateFormat());
		tvLxfs.setText(bean.getUname());
		// Same fallback as the name field, but without + "", so a null uname is passed to setText
		// as null.
		if (bean.getNickname().length() != 0) {
			tvDpmc.setText(bean.getNickname());
		} else {
			if (bean.getRealname() != null && bean.getRealname().length() != 0) {
				tvDpmc.setText(bean.getRealname());
			} else {
				tvDpmc.setText(bean.getUname());
			}
		}
		tvKdsj.setText(sdFormat.DateFormat());
		// Only the exact string "1" shows "completed"; any other value shows "not completed".
		// getDistriProfits must be non-null.
		if (bean.getDistriProfits().equals("1")) {
			tvSd.setText("已完成");
		} else {
			tvSd.setText("未完成");
		}
		tvGxyj.setText(bean.getMoney());
	}

	private void initView() {
		// Lets the layout extend under a translucent status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		tvTitle.setText("详细信息");
		llRight.setVisibility(View.GONE);
	}

	/**
	 * The binder wires this method to ll_left with a debounced listener. Only that id leads to
	 * finish(); any other id falls to default and does nothing.
	 */
	@OnClick({R.id.ll_left})
	void OnMyClick(View view) {
		switch (view.getId()) {
			case R.id.ll_left:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * This is created while the activity is built on the main thread, so handleMessage runs on the
	 * UI thread even when worker tasks send the messages.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is cancelled for every message. The isShowing check covers code 3, which
			// is sent before the dialog is ever shown.
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			// Codes: 1 is success from BinkData, 2 is a server error or parse failure, 3 is no
			// network, and 5 is success from ChangeData. Code 4 from GetData falls to default, so
			// it shows nothing.
			switch (msg.what) {
				case 1:
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case 3:
					FinalToast.netTimeOutMakeText(context);
					break;
				case 5:
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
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
		// A result of -1 means no network. Message 3 is sent without showing the dialog or
		// starting a task.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			final String url = Const.UrlBindBank;
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The POST carries only uid, not the token.
			params.add(new BasicNameValuePair("uid", uid));
			TaskExecutor.executeTask(new Runnable() {
				public void run() {
					String jsonString = Json.doPost2(url, params);
					// A status of "1" counts as success; any other value takes the else branch and
					// shows the server's msg.
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					// This message is filled only on the failure branch; the success and catch
					// paths build their own.
					Message message = new Message();
					if (str_state.equals("1")) {
						try {
							Message msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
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
						message.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}

	/**
	 * 获取银行卡信息
	 */
	private void GetData() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			// Unlike the POST requests, this one sends uid and token in the query string.
			final String url = Const.UrlBankInfo + "?uid=" + uid + "&token="
					+ token;
			TaskExecutor.executeTask(new Runnable() {
				public void run() {
					String jsonString = Json.doGet2(url);
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					Message message = new Message();
					if (str_state.equals("1")) {
						Gson gson = new Gson();
						try {
							Message msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							// Code 4 has no case in handler, so a success here only cancels the
							// dialog.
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
	 * 修改绑定银行卡
	 */
	private void ChangeData() {
		// Same flow as BinkData against the change URL, reporting success as code 5.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			final String url = Const.UrlChangeBank;
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uid", uid));
			TaskExecutor.executeTask(new Runnable() {
				public void run() {
					String jsonString = Json.doPost2(url, params);
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();
					Message message = new Message();
					if (str_state.equals("1")) {
						try {
							Message msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							msg.what = 5;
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
						message.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}

}
