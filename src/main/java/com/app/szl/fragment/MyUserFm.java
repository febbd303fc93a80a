/*
 * Runs the account screen: a sign-in button when no user id is stored, otherwise the user's
 * header, order counters and share code, plus entries that open other screens. onCreateView
 * inflates and binds the layout, creates the progress dialog and sets the logged-out look;
 * onResume reads user_id and, if it is present, starts GetData and UserInfoUpDate. Both make their
 * requests on TaskExecutor workers, store results in shareCode or MySharedData, and post a what
 * code to handler, which applies the resulting view changes on its looper. OnMyClick opens the
 * matching activity, or UserLogin when userId is empty.
 */
package com.app.szl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.address.AddressListActivity;
import com.app.szl.activity.goods.AfterSale;
import com.app.szl.activity.user.CertificationActivity;
import com.app.szl.activity.user.MyCollectionGoodsActivity;
import com.app.szl.activity.user.MyFriendsActivity;
import com.app.szl.activity.user.MySetActivity;
import com.app.szl.activity.user.MyWalletActivity;
import com.app.szl.activity.user.PublicMethodLogin;
import com.app.szl.activity.user.UserInfoActivity;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.activity.user.UserOrderActivity;
import com.app.szl.activity.user.UserShareActivity;
import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.SDUIUtil;
import com.app.utils.TaskExecutor;
import com.app.view.CircleImageView;
import com.app.view.GetProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUserFm extends Fragment {

	public static boolean isSafeExit = false;
	private View view;
	@Bind(R.id.imageView1)
	CircleImageView imgFace;
	@Bind(R.id.btn_login_signin)
	Button btnLoginSignin;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.ll_left)
	LinearLayout llleft;
	@Bind(R.id.ll_right)
	LinearLayout llright;
	@Bind(R.id.img_right)
	ImageView imgright;
	@Bind(R.id.tv_username)
	TextView tvUsername;
	@Bind(R.id.img_head_right)
	ImageView imgHeadRight;
	@Bind(R.id.tv_class)
	TextView tvClass;
	@Bind(R.id.login_successs)
	RelativeLayout displayLayout;
	@Bind(R.id.ll_my_order)
	LinearLayout llorder;
	@Bind(R.id.tv_my_order)
	TextView tvorder;
	@Bind(R.id.ll_my_collection)
	LinearLayout llcollection;
	@Bind(R.id.tv_my_collection)
	TextView tvcollection;
	@Bind(R.id.ll_my_address)
	LinearLayout lladdress;
	@Bind(R.id.tv_my_address)
	TextView tvaddress;
	@Bind(R.id.myuser_bg_ll)
	LinearLayout llMyuserBg;
	@Bind(R.id.tv_share_code)
	TextView tvShareCode;
	@Bind(R.id.relative_stay_shipments)
	RelativeLayout stayShipments;
	@Bind(R.id.relative_stay_take_goods)
	RelativeLayout stayTakeGoods;
	@Bind(R.id.relative_stay_comment)
	RelativeLayout stayComment;
	@Bind(R.id.relative_after_sale)
	RelativeLayout afterSale;
	@Bind(R.id.ll_sz)
	LinearLayout llSz;
	@Bind(R.id.ll_my_aqzx)
	LinearLayout llAqzx;
	@Bind(R.id.ll_my_wdqb)
	LinearLayout llWallet;
	@Bind(R.id.ll_my_wdrz)
	LinearLayout llWdrz;
	@Bind(R.id.stay_shipments_tv_num)
	TextView tvStayShipmentsNum;
	@Bind(R.id.stay_take_goods_tv_num)
	TextView tvStayTakeGoodsNum;
	@Bind(R.id.stay_comment_tv_num)
	TextView tvCommentNum;
	@Bind(R.id.relative_stay_pay)
	RelativeLayout stayPay;
	/**
	 * Set from getActivity() in onCreateView; the worker runnables also use it to read and write
	 * MySharedData.
	 */
	private Context context;
	/**
	 * Reread from MySharedData in each onResume; an empty string counts as logged out, and
	 * OnMyClick checks it before opening screens that need an account.
	 */
	private String userId;
	private int ScreenWidth;
	private ProgressDialog dialog;
	private PublicMethodLogin methodLogin;
	/**
	 * Written by GetData's worker just before it posts what 5; handler case 5 reads it from here.
	 */
	private String shareCode;
	/**
	 * Default-constructor Handler, tied to the Looper of the thread that creates the fragment; the
	 * workers post what codes here so view updates run on that thread. Each message first cancels
	 * a showing progress dialog, so the first reply handled from either request closes it; dialog
	 * must already exist, which onCreateView ensures before onResume sends anything.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			// Codes: 1 fills the logged-in views from MySharedData, 2 restores the sign-in button
			// and toasts the server's msg, 3 is the no-network toast, 4 hides the counters, 5
			// shows and stores the share code, 6 toasts msg.obj.
			switch (msg.what) {
			case 1:// 为登录成功
				user_initView();
				break;
			case 2:// 此页面为登录页面
				btnLoginSignin.setVisibility(View.VISIBLE);
				displayLayout.setVisibility(View.GONE);
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;

			case 4:

				// Used for the logged-out state; INVISIBLE keeps each badge's space in the layout,
				// unlike GONE.
				tvStayShipmentsNum.setVisibility(View.INVISIBLE);
				tvStayTakeGoodsNum.setVisibility(View.INVISIBLE);
				tvCommentNum.setVisibility(View.INVISIBLE);
				tvorder.setVisibility(View.INVISIBLE);
				break;
			case 5:
				tvShareCode.setText("推荐码" + shareCode);
				MySharedData.sharedata_WriteString(context, "shareCode",
						shareCode);
				break;
			case 6:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout must be inflated and bound before initView, which uses the bound fields, and
		// dialog must be created before any handler message arrives because handleMessage
		// dereferences it.
		view = inflater.inflate(R.layout.activity_myuser, container, false);
		ButterKnife.bind(this, view);
		context = getActivity();
		init();
		dialog = GetProgressDialog.getProgressDialog(context);
		initView();
		return view;
	}

	/**
	 * Empty; it runs before dialog is assigned, so anything added here cannot use the progress
	 * dialog.
	 */
	private void init() {

	}

	/**
	 * Auto-login: only when both a username and a password are stored and LoginFm.isLoginOne is
	 * false does it set LoginFm.isLogin and start PublicMethodLogin.methodLogin with this
	 * fragment's context.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 用户 是否正在登陆
		if (MySharedData.sharedata_ReadString(context, "username").length() > 0
				&& MySharedData.sharedata_ReadString(context, "password")
						.length() > 0 && LoginFm.isLoginOne == false) {
			LoginFm.isLogin = true;
			methodLogin = new PublicMethodLogin(context);
			methodLogin.methodLogin();
		}

	}

	@SuppressLint("NewApi")
	private void initView() {
		// The header background keeps a 220:720 height-to-width ratio; multiplying before the
		// integer division keeps precision, e.g. a 1080 px wide screen gives 1080 * 220 / 720 =
		// 330 px of height.
		ScreenWidth = SDUIUtil.getScreenWidth(context);
		llMyuserBg.setLayoutParams(new LinearLayout.LayoutParams(ScreenWidth,
				ScreenWidth * 220 / 720));
		title.setText("我的");
		btnLoginSignin.setVisibility(View.VISIBLE);
		displayLayout.setVisibility(View.GONE);
		llleft.setVisibility(View.GONE);
		imgright.setVisibility(View.GONE);
	}

	/**
	 * 登陆成功
	 */
	private void user_initView() {
		// Reads only MySharedData, so it shows whatever UserInfoUpDate last stored, or older
		// stored values if no refresh has finished yet.
		Log.e("SSS", "2222222222222");
		ImageLoader.getInstance().displayImage(
				MySharedData.sharedata_ReadString(context, "headimgurl"),
				imgFace);
		btnLoginSignin.setVisibility(View.GONE);
		displayLayout.setVisibility(View.VISIBLE);
		String mobile = MySharedData.sharedata_ReadString(
				context, "mobile");
		tvUsername.setText(mobile);
		tvClass.setText(MySharedData.sharedata_ReadString(context, "nickname"));
		showNum(tvStayShipmentsNum,
				MySharedData.sharedata_ReadString(context, "wait_shipped"));
		showNum(tvCommentNum,
				MySharedData.sharedata_ReadString(context, "num_shou_huo"));
		showNum(tvStayTakeGoodsNum,
				MySharedData.sharedata_ReadString(context, "wait_shou_huo"));
		String outE = MySharedData.sharedata_ReadString(context,
				"order_total_count");
		Log.e(outE, outE);

	}

	/**
	 * Null or empty counts are treated as 0; only a positive number is shown, so "3" displays 3
	 * while "0" or "-2" hide the badge. Text that is not an integer makes Integer.parseInt throw
	 * NumberFormatException, which is not caught here.
	 */
	private void showNum(TextView tv, String num) {
		if (num == null || num.length() == 0) {
			num = "0";
		}
		if (Integer.parseInt(num) > 0) {

			tv.setText(num);
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.INVISIBLE);
		}

	}

	@OnClick({ R.id.btn_login_signin, R.id.login_successs, R.id.tv_share_code,
			R.id.ll_my_order, R.id.ll_right,R.id.relative_stay_shipments, R.id.relative_stay_take_goods,
			R.id.relative_stay_comment, R.id.relative_after_sale,R.id.ll_my_collection,

			R.id.ll_my_aqzx,
			R.id.ll_my_address, R.id.ll_my_wdrz, R.id.ll_sz, R.id.ll_my_wdqb,
			R.id.ll_my_share,R.id.relative_stay_pay

	})
	void OnMyClick(View view) {
		// One Intent is reused for whichever case matches; ll_sz and the sign-in button open their
		// screens directly, and every other handled id opens UserLogin instead when userId is
		// empty.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.btn_login_signin:
			intent.setClass(context, UserLogin.class);
			startActivity(intent);
			break;
		case R.id.login_successs:
			if (userId.length() > 0) {
				intent.setClass(context, UserInfoActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}

			break;
		case R.id.tv_share_code:
			if (userId.length() > 0) {
				intent.setClass(context, UserShareActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}

			break;
		// 全部订单
		case R.id.ll_my_order:
			if (userId.length() > 0) {
				intent.setClass(context, UserOrderActivity.class);
				// The is_check extra selects the list UserOrderActivity opens with: all_order
				// here, while the cases below pass stay_pay for relative_stay_shipments,
				// stay_shipments for relative_stay_take_goods, stay_take_goods for
				// relative_stay_comment and stay_comment for relative_after_sale.
				intent.putExtra("is_check", "all_order");
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}

			break;

		case R.id.relative_stay_shipments:

			if (userId.length() > 0) {
				intent.setClass(context, UserOrderActivity.class);
				intent.putExtra("is_check", "stay_pay");
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.relative_stay_take_goods:// 待发货

			if (userId.length() > 0) {
				intent.setClass(context, UserOrderActivity.class);
				
				intent.putExtra("is_check", "stay_shipments");
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;
		
		case R.id.relative_stay_comment:
			if (userId.length() > 0) {
				intent.setClass(context, UserOrderActivity.class);
				intent.putExtra("is_check", "stay_take_goods");
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;
			
		case R.id.relative_after_sale:
			if (userId.length() > 0) {
				intent.setClass(context, UserOrderActivity.class);
				intent.putExtra("is_check", "stay_comment");
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.relative_stay_pay://退款退货
			if (userId.length() > 0) {
				intent.setClass(context, AfterSale.class);
				
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;

		case R.id.ll_my_collection:

			if (userId.length() > 0) {
				intent.setClass(context, MyCollectionGoodsActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;

		case R.id.ll_my_address:
			if (userId.length() > 0) {
				intent.setClass(context, AddressListActivity.class);
				// AddressListActivity receives its arguments as a nested Bundle under the extra
				// key bundle, with type set to 0 and an empty adressId.
				Bundle bundle = new Bundle();
				bundle.putString("type", "0");
				bundle.putString("adressId", "");
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}

			break;
		case R.id.ll_my_share:
			if (userId.length() > 0) {
				intent.setClass(context, UserShareActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_my_wdqb:
			if (userId.length() > 0) {
				intent.setClass(context, MyWalletActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_my_aqzx:
			if (userId.length() > 0) {
				intent.setClass(context, MyFriendsActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_my_wdrz:
			if (userId.length() > 0) {
				intent.setClass(context, CertificationActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_sz:
			intent.setClass(context, MySetActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/**
	 * 获取用户信息
	 */

	private void UserInfoUpDate() {
		// A return of -1 from isNetworkEnabled is treated as no connection: what 3 shows the
		// timeout toast and no request is made.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					try {
						String userID = MySharedData.sharedata_ReadString(
								context, "user_id");
						// The token is the MD5 of the user id joined to a fixed suffix, sent with
						// the id as query parameters.
						String urlStr = Const.UserMessageUrl + "?uid="
								+ userID + "&token="
								+ Json.MD5(userID + "YOUR_TOKEN_SALT");
						String result = Json.doGet2(urlStr);
						Log.e("SSS", "1111111111111");
						JSONObject reObject1 = new JSONObject(result);
						String status = Json.jsonAnalyze(result, "status");
						// Only status "1" counts as success; any other status sends what 2, which
						// brings back the sign-in button and toasts the server's msg.
						if (status.equals("1")) {
							JSONObject reObject = reObject1
									.getJSONObject("userinfo");
							try {

								// Each getString throws JSONException if its key is missing, so
								// writes made before a missing key are kept, later ones are
								// skipped, and what 1 is not sent.
								MySharedData.sharedata_WriteString(context,
										"nickname",
										reObject.getString("nickname"));
								Log.e("SSS", "4444444444"+ reObject.getString("uname"));
								Const.NickName = reObject.getString("nickname");
								MySharedData.sharedata_WriteString(context,
										"mobile", reObject.getString("uname"));

								MySharedData.sharedata_WriteString(context,
										"headimgurl",
										reObject.getString("headimgurl"));
								MySharedData.sharedata_WriteString(context,
										"account", reObject.getString("money"));
								Const.Email = "";
								MySharedData.sharedata_WriteString(context,
										"email", "");
								MySharedData.sharedata_WriteString(context,
										"user_level", "");
								MySharedData.sharedata_WriteString(context,
										"next_level", "");
								MySharedData.sharedata_WriteString(context,
										"sex", "");
								MySharedData.sharedata_WriteString(context,
										"birthday", "");
								MySharedData.sharedata_WriteString(context,
										"consume_amount", "");
								MySharedData.sharedata_WriteString(context,
										"upgrade_amount", "");
								// Server counts are stored under differently named keys: unpay
								// into wait_shipped, unship into wait_shou_huo, unreceive into
								// num_shou_huo; user_initView reads them back by these keys.
								MySharedData.sharedata_WriteString(context,
										"wait_shipped",
										reObject.getString("unpay"));
								MySharedData.sharedata_WriteString(context,
										"wait_shou_huo",
										reObject.getString("unship"));
								MySharedData.sharedata_WriteString(context,
										"num_shou_huo",
										reObject.getString("unreceive"));
								// Bank details come from a separate bankinfo object in the same
								// reply; a reply without it takes the JSONException path with the
								// userinfo keys already saved.
								JSONObject reObject2 = reObject1
										.getJSONObject("bankinfo");
								MySharedData.sharedata_WriteString(context,
										"bankcard",
										reObject2.getString("bankcard"));
								MySharedData.sharedata_WriteString(context,
										"bname", reObject2.getString("bname"));
								MySharedData.sharedata_WriteString(context,
										"uname", reObject2.getString("uname"));
								MySharedData
										.sharedata_WriteString(context,
												"phone",
												reObject2.getString("phone"));
								MySharedData.sharedata_WriteString(context,
										"identity",
										reObject2.getString("identity"));
							
								handler.sendEmptyMessage(1);
							} catch (JSONException e) {
								e.printStackTrace();
								if (dialog.isShowing()) {
									dialog.cancel();
								}
							}

						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}

					} catch (Exception e) {
						e.printStackTrace();
						if (dialog.isShowing()) {
							dialog.cancel();
						}
					}

				}
			});
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume, so a login or logout made on another screen takes effect when
		// the user returns here.
		userId = MySharedData.sharedata_ReadString(context, "user_id");
		if (userId.length() > 0) {
			String un = tvUsername.getText().toString();
			GetData();
			if (un.length() != 0) {
				un.equals("账号");
			}
			Log.e("SSS", "0000000000000");
			// Both requests run at the same time on workers. What 1 is also posted right away, so
			// cached values appear before the replies arrive, and whichever message is handled
			// first cancels the dialog GetData showed.
			UserInfoUpDate();
			btnLoginSignin.setVisibility(View.GONE);
			displayLayout.setVisibility(View.VISIBLE);
			handler.sendEmptyMessage(1);
		} else {
			// MySetActivity.isSafeExit is cleared here, so this reset runs once each time that
			// flag is set; the cached counts written into the badges are then hidden by what 4.
			if (MySetActivity.isSafeExit) {
				btnLoginSignin.setVisibility(View.VISIBLE);
				displayLayout.setVisibility(View.GONE);
				MySetActivity.isSafeExit = false;
				tvStayShipmentsNum.setText(MySharedData.sharedata_ReadString(
						context, "wait_shipped")); // 等待发货
				tvStayTakeGoodsNum.setText(MySharedData.sharedata_ReadString(
						context, "wait_shou_huo")); // 等待收货
				tvCommentNum.setText(MySharedData.sharedata_ReadString(context,
						"num_shou_huo")); // 待评论
				tvcollection.setText(MySharedData.sharedata_ReadString(context,
						"favorits_count")); // 收藏商品
				MySharedData.sharedata_ReadString(
						context, "order_total_count");
				
				handler.sendEmptyMessage(4);
			} else {
				handler.sendEmptyMessage(4);
			}

		}
	}

	/**
	 * 获取用户的推荐码的信息
	 */
	private void GetData() {
		// Same no-network rule as UserInfoUpDate; the dialog is shown only when a request will
		// actually be made.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();

			final String url = Const.UrlCode + "?uid=" + userId;
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {

					String jsonString = Json.doGet(url);

					// Status "1" leads to what 5 after shareCode is set, and an exception while
					// reading that reply sends what 6 with a fixed error text; any other status
					// sends what 6 with the server's msg.
					String str_state = Json.jsonAnalyze(jsonString, "status")
							.toString();

					android.os.Message message = new Message();

					if (str_state.equals("1")) {
						try {
							android.os.Message msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg")
									.toString();
							shareCode = Json.jsonAnalyze(jsonString, "sharecode")
							.toString();
							msg.what = 5;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							android.os.Message msg = new Message();
							msg.obj = "数据异常";
							msg.what = 6;
							handler.sendMessage(msg);

						}

					} else {
						message.what = 6;
						message.obj = Json.jsonAnalyze(jsonString, "msg")
								.toString();
						handler.sendMessage(message);
					}

				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {

		super.onStop();

	}

	/**
	 * The workers started by GetData and UserInfoUpDate are not tied to these callbacks; they post
	 * to handler whenever they finish.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
