/*
 * Shows one product: its description page is loaded into a WebView from the "id" extra, while a
 * background task fetches price, stock, cart count and collected state. Each network call runs on
 * TaskExecutor, stores results in fields and posts a numbered Message to handler, which runs on
 * the main thread and updates the UI. Buy opens a quantity popup (selectPop), whose confirm button
 * adds to cart and then opens settlement; add-to-cart, collect, cart and buy all send a user
 * without a stored user_id to UserLogin. STATUS, FAIL, goodsNum and strCurrentCartNum are shared
 * between the click handlers, the worker tasks and handler, and the popup can only open after
 * getData has filled the product fields.
 */
package com.app.szl.activity.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.application.MyApplication;
import com.app.szl.R;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.constant.Const;
import com.app.szl.umshare.UmShare;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.SDUIUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import org.json.JSONObject;

/**
 * 商品详情
 */
public class GoodDetail extends Activity {
	@Bind(R.id.btn_buy)
	Button btnBuy;
	@Bind(R.id.collection)
	TextView collection;
	@Bind(R.id.ll_right)
	LinearLayout llright;
	@Bind(R.id.gdetail_tv_cartnum)
	TextView tvCartNum;
	@Bind(R.id.shopcart)
	TextView shopcart;
	@Bind(R.id.gdetail_rl_cartnum)
	RelativeLayout reCartNum;
	@Bind(R.id.btn_add_to_shopcart)
	Button btnAddShopcart;
	@Bind(R.id.ll_left)
	LinearLayout llleft;
	@Bind(R.id.web)
	WebView webview = null;

	/**
	 * True while the product is collected; it picks the cancel URL over the collect URL on the
	 * next tap and is set from handler cases 1 and 8.
	 */
	private boolean isflag = false;
	/**
	 * 0 means no request in the current buy attempt has failed; addCart sets it to 2 on a non-zero
	 * status and handler case 5 only opens settlement while it is 0.
	 */
	private int FAIL = 0;
	private Context context;
	private String ShippingName;
	private String StrCategoryPrice;
	private String StrCategoryKucun;
	private TextView TvCategoryPrice, TvDetailCartnum, TvAddCartnum;
	private String GoodsMsg;
	private String GoodsYf;
	private String GoodsThumb, cartNum;
	private String strTvDetailCartnum;
	private String str_goodsNum;
	private PopupWindow selectAddOrPayPop;// 多规格选择属性
	private String recId, PsStyle;
	private String limit_top, strCurrentCartNum;
	private String goodsName, shareDesc;
	private UmShare umShare;
	protected String goodsId = "";
	/**
	 * Quantity shown in the popup; it starts at 1, is raised or lowered by the popup buttons and
	 * is reset to 1 when the popup closes.
	 */
	private int goodsNum = 1;
	/**
	 * Holds BUY or ADDCART, set in OnMyClick before the request; it picks the quantity sent by
	 * addCart and the branch taken in handler cases 4, 5 and 6.
	 */
	private int STATUS;
	private int BUY = 0;
	private int ADDCART = 1;
	private ProgressDialog dialog = null;
	private int isCollect = 0;
	private int isShow = 0, isOnSale = 0;
	private boolean isLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_detail);
		ButterKnife.bind(this);

		// Stored for the worker tasks and listeners, which need a Context outside the activity's
		// own methods.
		context = this;
		final Intent mIntent = getIntent();
		goodsId = mIntent.getStringExtra("id");
		setWebView(Const.GoodDetailUrl + mIntent.getStringExtra("id"));
		dialog = GetProgressDialog.getProgressDialog(context);
		Drawable dra = getResources().getDrawable(R.drawable.collection_ico);
		Drawable dra1 = getResources().getDrawable(R.drawable.shopping_cart);
		// Both icons are sized from the collection icon's minimum size less 15 px, so the two
		// bottom icons come out the same size.
		dra1.setBounds(0, 0, dra.getMinimumWidth() - 15, dra.getMinimumHeight() - 15);
		dra.setBounds(0, 0, dra.getMinimumWidth() - 15, dra.getMinimumHeight() - 15);
		collection.setCompoundDrawables(null, dra, null, null);
		shopcart.setCompoundDrawables(null, dra1, null, null);
		initDate();
	}

	/**
	 * 加载数据
	 */
	private void initDate() {
		// TvAddCartnum only exists after selectPop has inflated the popup, so it is null on the
		// first call.
		if (TvAddCartnum != null) {
			TvAddCartnum.setText("1");
		}
		// Login is judged once, from a non-empty stored user_id; onCreate is the only caller of
		// initDate, so a later login is not seen by this instance.
		if (MySharedData.sharedata_ReadString(context, "user_id").length() > 0) {
			isLogin = true;
		} else {
			isLogin = false;
		}
		getData();
	}

	@OnClick({ R.id.shopcart, R.id.ll_left, R.id.ll_right, R.id.collection, R.id.btn_add_to_shopcart, R.id.btn_buy })
	void OnMyClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.ll_right:
			// goodsName, GoodsThumb and shareDesc are filled by getData's response, so they are
			// null if share is tapped before that response is handled.
			umShare = new UmShare(context, goodsName, GoodsThumb, shareDesc, Const.GoodDetailUrl1 + goodsId);
			umShare.setShareContent();// 设置分享内容
			umShare.configPlatforms();// 配置分享平台
			umShare.addCustomPlatforms();// 添加定制平台
			break;
		case R.id.shopcart:
			if (isLogin) {
				intent.setClass(context, ShopCartActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}

			break;
		case R.id.collection:// 收藏商品
			if (isLogin) {
				// Cancelling clears isflag at once, while collecting leaves it to handler case 1,
				// which sets it only when the server reply reads 收藏成功.
				if (isflag) {
					// 取消收藏
					chickCollection(Const.UrlCancelCollectionGoods);
					isflag = false;
				} else {
					// 收藏
					chickCollection(Const.UrlCollection);
				}
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_add_to_shopcart:
			if (isLogin) {
				STATUS = ADDCART;
				// Adding to cart skips the popup and always sends a quantity of 1.
				addCart();
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_buy:
			if (isLogin) {
				STATUS = BUY;
				// Buying goes through handler case 4, which opens the quantity popup or refetches
				// the product data when it is still missing.
				handler.sendEmptyMessage(4);
			} else {
				intent.setClass(context, UserLogin.class);
				startActivity(intent);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 抓取商品详情
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView(String content) {
		// The page load starts before the settings below are applied; JavaScript and DOM storage
		// are turned on for the description page.
		webview.loadUrl(content);
		WebSettings settings = webview.getSettings(); // 设置WebView属性
		settings.setSupportZoom(false);
		// 设置内置的缩放控件
		settings.setBuiltInZoomControls(false);
		settings.setUseWideViewPort(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setAllowFileAccess(true);
		// 启用数据库
		settings.setDatabaseEnabled(true);
		// 启用DOM存储
		settings.setDomStorageEnabled(true);
		settings.setSaveFormData(false);
		settings.setAppCacheEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setLoadWithOverviewMode(false);
		settings.setLoadsImagesAutomatically(true);
		settings.setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});

		// 帮助WebView处理各种通知、请求事件的
		webview.setWebViewClient(new MyWebViewClient());

	}

	/**
	 * Handles link taps inside the description page: brand links open the brand result screen
	 * instead of loading in place.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean value = true;
			String content = "http://www.store.example/apps/brands.php?b_id=";
			if (url != null && url.contains(content)) {
				// The brand id is everything after the prefix, e.g. a URL ending in
				// brands.php?b_id=42 gives "42"; any text after the id stays attached to it.
				final String brandId = url.substring(url.indexOf(content) + content.length());
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("brandId", brandId);
				bundle.putInt("CRA_STATUS", 1);
				intent.putExtra("bundle", bundle);
				intent.setClass(context, CategoryResultActivity.class);
				context.startActivity(intent);
			} else {
				value = super.shouldOverrideUrlLoading(view, url);
			}
			// True stops the WebView from loading a brand link; other URLs get the default result,
			// so the WebView loads them itself.
			return value;
		}

		@SuppressLint("SetJavaScriptEnabled")
		// 页面加载完成时用到的方法
		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
		}

	}

	/**
	 * 收藏商品
	 */
	private void chickCollection(final String collectionUrl) {

		// A result of -1 is treated as offline and produces the timeout toast of handler case 3
		// without sending the request.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					try {
						String url = collectionUrl + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id") + "&goodsId=" + goodsId + "&sign="
								+ Const.Sign;
						String result = Json.doGet(url);
						// Status "0" hands the server message to case 1, which decides the
						// collected state from its text; any other status or an exception shows a
						// toast through case 2.
						if (Json.jsonAnalyze(result, "status").equals("0")) {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}

					} catch (Exception e) {
						e.printStackTrace();
						Message msg = new Message();
						msg.what = 2;
						msg.obj = "数据异常";
						handler.sendMessage(msg);
					}
				}
			});
		}

	}

	/**
	 * 请求数据
	 */
	private void getData() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			// The dialog is closed by handler on whichever message arrives next, success or
			// failure.
			dialog.show();
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					try {
						String url = Const.UrlGoodsDetail + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id") + "&goodsId=" + goodsId + "&sign="
								+ Const.Sign;
						String result = Json.doGet(url);
						// These keys are read before the status check, so a reply that lacks any
						// of them throws and ends in the generic 数据异常 toast instead of the
						// server's message.
						JSONObject reObject = new JSONObject(result);
						limit_top = reObject.getString("limit_top");
						strCurrentCartNum = reObject.getString("cart_number");
						recId = reObject.getString("rec_id");
						shareDesc = reObject.getString("share_desc");
						isCollect = reObject.getInt("is_collect");
						isShow = reObject.getInt("is_show");
						JSONObject goodsObject = new JSONObject(reObject.getString("goods"));
						// A second request fetches the cart count; on a non-zero status
						// strTvDetailCartnum keeps its previous value, which is null on first
						// load.
						String cartUrl = Const.UrlCartNum + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id") + "&sign=" + Const.Sign;
						String cartResult = Json.doGet(cartUrl);
						if (Json.jsonAnalyze(cartResult, "status").equals("0")) {
							strTvDetailCartnum = Json.jsonAnalyze(cartResult, "number");
						}
						// Product fields are written on the worker thread and read by handler only
						// after message 8, so the UI never sees them half filled.
						if (Json.jsonAnalyze(result, "status").equals("0")) {
							GoodsMsg = goodsObject.getString("goods_msg");
							StrCategoryPrice = goodsObject.getString("shop_price");
							StrCategoryKucun = goodsObject.getString("goods_number");
							GoodsThumb = goodsObject.getString("goods_thumb");
							ShippingName = goodsObject.getString("shipping_name");
							GoodsMsg = goodsObject.getString("goods_msg");
							goodsName = goodsObject.getString("goods_name");
							PsStyle = goodsObject.getString("ps_style");
							GoodsYf = goodsObject.getString("carriage");
							handler.sendEmptyMessage(8);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}

					} catch (Exception e) {
						e.printStackTrace();
						Message msg = new Message();
						msg.what = 2;
						msg.obj = "数据异常";
						handler.sendMessage(msg);
					}
				}
			});
		}
	}

	/**
	 * 添加购物车商品
	 */
	private void addCart() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					try {
						String url;
						if (STATUS == BUY && Integer.valueOf(strCurrentCartNum) > 0) {
							String urlUpdate = Const.UrlUpdateGoodsNumber + "&goodsId=" + goodsId + "&recId=" + recId + "&psStyle="
									+ PsStyle + "&goodsNumber=" + TvAddCartnum.getText().toString() + "&userId="
									+ MySharedData.sharedata_ReadString(context, "user_id") + "&sign=" + Const.Sign;
							String result = Json.doGet(urlUpdate);
							if (Json.jsonAnalyze(result, "status").equals("0")) {
								Message msg = new Message();
								msg.what = 6;
								msg.obj = Json.jsonAnalyze(result, "msg");
								handler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = 2;
								FAIL = 2;
								msg.obj = Json.jsonAnalyze(result, "msg");
								handler.sendMessage(msg);
							}
						}
						// A buy sends the quantity shown in the popup, an add-to-cart always sends
						// 1; a status "0" reply posts 5, which for a buy opens settlement when
						// FAIL is still 0.
						if (STATUS == BUY) {
							url = Const.UrlAddCart + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id") + "&goodsId=" + goodsId
									+ "&goodsNumber=" + TvAddCartnum.getText().toString() + "&sign=" + Const.Sign;
						} else {
							url = Const.UrlAddCart + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id") + "&goodsId=" + goodsId
									+ "&goodsNumber=" + "1" + "&sign=" + Const.Sign;
						}
						String result = Json.doGet(url);
						if (Json.jsonAnalyze(result, "status").equals("0")) {
							Message msg = new Message();
							msg.what = 5;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 2;
							FAIL = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}

					} catch (Exception e) {
						e.printStackTrace();
						Message msg = new Message();
						msg.what = 2;
						msg.obj = "数据异常";
						handler.sendMessage(msg);
					}
				}
			});
		}
	}

	/**
	 * 获取当前购物车的数量
	 */
	private void currentCartNum() {
		// Refreshes the cart badge: on status "0" the count goes to cartNum and case 7 shows it;
		// exceptions are only logged.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					try {
						String cartUrl = Const.UrlCartNum + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id") + "&sign=" + Const.Sign;
						String cartResult = Json.doGet(cartUrl);
						if (Json.jsonAnalyze(cartResult, "status").equals("0")) {
							cartNum = Json.jsonAnalyze(cartResult, "number");
							handler.sendEmptyMessage(7);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(cartResult, "msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * 多规格选择属性pop
	 */
	@SuppressLint("NewApi")
	public PopupWindow selectPop(final String ShopPrice, final String GoodsNumber, String GoodsThumb, final String GoodsMsg, String ShippingName) {
		// Inflates the quantity popup and stores TvAddCartnum, TvCategoryPrice and TvDetailCartnum
		// in fields, which addCart and handler cases 4 and 9 later read.
		View view = View.inflate(context, R.layout.activity_add_or_pay, null);
		final TextView btnCartSub = (TextView) view.findViewById(R.id.btn_cartsub);
		final TextView btnCartAdd = (TextView) view.findViewById(R.id.btn_cartadd);
		final Button btnAddOrPayBottom = (Button) view.findViewById(R.id.btn_add_or_pay_bottom);
		TextView shopcartText = (TextView) view.findViewById(R.id.shopcart);
		TvAddCartnum = (TextView) view.findViewById(R.id.tv_add_cartnum);
		final View lineView = view.findViewById(R.id.line_view);

		// Starts from the quantity already in the cart; e.g. "3" shows 3 and sets goodsNum to 3,
		// while "0" shows 1 and leaves goodsNum as it is.
		if (strCurrentCartNum.equals("0")) {
			TvAddCartnum.setText("1");
		} else {
			TvAddCartnum.setText(strCurrentCartNum);
			goodsNum = Integer.parseInt(strCurrentCartNum);
		}
		if (TvAddCartnum.getText().toString().equals("1")) {// 减号变灰
			btnCartSub.setClickable(false);
			btnCartSub.setTextColor(MyApplication.resources.getColor(R.color.text_hui_9));
		}
		TvCategoryPrice = (TextView) view.findViewById(R.id.tv_category_price);
		final TextView TvCategoryKucun = (TextView) view.findViewById(R.id.tv_category_kucun);
		TvDetailCartnum = (TextView) view.findViewById(R.id.gdetail_tv_cartnum);
		final TextView tvToast = (TextView) view.findViewById(R.id.tv_warning);
		final LinearLayout llTosat = (LinearLayout) view.findViewById(R.id.ll_warning);
		final RelativeLayout reCartNum = (RelativeLayout) view.findViewById(R.id.relative_cart);

		ImageView ImgCategory = (ImageView) view.findViewById(R.id.img_category);
		ImageView ImgBack = (ImageView) view.findViewById(R.id.img_back);
		TvCategoryPrice.setText(ShopPrice);
		TvCategoryKucun.setText("(" + (GoodsMsg) + ")");
		// 库存不足时
		if (GoodsMsg.equals("库存不足")) {
			btnCartAdd.setClickable(false);
			btnCartAdd.setTextColor(MyApplication.resources.getColor(R.color.text_hui_9));// 加号变灰
			btnCartSub.setClickable(false);

		} else {
			btnCartAdd.setClickable(true);
			btnCartAdd.setTextColor(MyApplication.resources.getColor(R.color.text_black));
			btnCartSub.setClickable(true);
		}
		ImageLoader.getInstance().displayImage(GoodsThumb, ImgCategory);
		if (STATUS == BUY) {
			btnAddOrPayBottom.setText("确认购买");
			reCartNum.setVisibility(View.GONE);
		}

		// 判断加入购物车的商品价格是否大于限制价格
		if ((Float.parseFloat(ShopPrice) * goodsNum > Integer.parseInt(limit_top)) && !PsStyle.equals("3")) {
			llTosat.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.INVISIBLE);
			tvToast.setText("抱歉，海关规定购买多件总价不能超过" + limit_top + "，请你分多次购买");
			btnAddOrPayBottom.setBackground(MyApplication.resources.getDrawable(R.drawable.hui_button_shape));
			btnAddOrPayBottom.setClickable(false);
			btnCartAdd.setTextColor(MyApplication.resources.getColor(R.color.text_hui_9));// 加号变灰
			btnCartAdd.setClickable(false);

		}
		ImgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectAddOrPayPop.dismiss();
			}
		});
		btnCartSub.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// When the product already has a cart record (recId non-empty), the new quantity
				// is sent to the server and shown by case 9 on success; otherwise it is shown at
				// once.
				if (goodsNum > 1) {
					--goodsNum;
					if (recId.length() > 0 && goodsNum > 0) {
						updataShopCartNum(goodsNum);
					} else {
						TvAddCartnum.setText(goodsNum + "");
					}
					// The warning clears only when the total drops strictly below the limit; this
					// check does not look at ps_style.
					if (Float.parseFloat(ShopPrice) * goodsNum < Integer.parseInt(limit_top)) {
						llTosat.setVisibility(View.GONE);
						lineView.setVisibility(View.VISIBLE);
						btnAddOrPayBottom.setBackground(MyApplication.resources.getDrawable(R.drawable.login_button_shape));
						btnAddOrPayBottom.setClickable(true);
						btnCartAdd.setTextColor(MyApplication.resources.getColor(R.color.text_black));// 加号由灰变黑
					}
					if (goodsNum < Integer.parseInt(GoodsNumber)) {// 当前数量小于库存:加号由灰变黑
						btnCartAdd.setClickable(true);
						btnCartAdd.setTextColor(MyApplication.resources.getColor(R.color.text_black));// 加号由灰变黑
					}
					if (goodsNum == 1) {
						btnCartSub.setClickable(false);
						btnCartSub.setTextColor(MyApplication.resources.getColor(R.color.text_hui_9));// 减号变灰
					}
				}
			}
		});
		btnCartAdd.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Both checks use the quantity before the increment, so one step can cross the
				// limit; e.g. price 60, limit 100, quantity 1 gives 60 < 100, quantity becomes 2,
				// and the check below then sees 120 and shows the warning.
				if ((goodsNum < Integer.parseInt(GoodsNumber)) && ((Float.parseFloat(ShopPrice) * goodsNum) < Integer.parseInt(limit_top))) {

					if (goodsNum == 1) {
						btnCartSub.setTextColor(MyApplication.resources.getColor(R.color.text_black));
						btnCartSub.setClickable(true);
					}
					++goodsNum;
					if (recId.length() > 0) {
						updataShopCartNum(goodsNum);
					} else {
						TvAddCartnum.setText(goodsNum + "");
					}
				} else {
					btnCartAdd.setTextColor(MyApplication.resources.getColor(R.color.text_hui_9));// 加号变灰
					btnCartAdd.setClickable(false);
				}
				// 判断加入购物车的商品价格是否大于限制价格
				if ((Float.parseFloat(ShopPrice) * goodsNum > Integer.parseInt(limit_top)) && !PsStyle.equals("3")) {
					llTosat.setVisibility(View.VISIBLE);
					lineView.setVisibility(View.INVISIBLE);
					tvToast.setText("抱歉，海关规定购买多件总价不能超过" + limit_top + "，请你分多次购买");
					btnAddOrPayBottom.setBackground(MyApplication.resources.getDrawable(R.drawable.hui_button_shape));
					btnAddOrPayBottom.setClickable(false);
					btnCartAdd.setTextColor(MyApplication.resources.getColor(R.color.text_hui_9));// 加号变灰
					btnCartAdd.setClickable(false);
				}
			}
		});
		// 底部的确认按钮
		btnAddOrPayBottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing in the cart yet, FAIL is reset and the item is added first,
				// settlement following from case 5; with an existing cart quantity a buy settles
				// directly and an add-to-cart does nothing.
				if (strCurrentCartNum.equals("0")) {
					FAIL = 0;
					addCart();
				} else if (STATUS == BUY) {
					toSettle();
				}
			}
		});
		// The popup is built but not shown here; handler case 4 shows it at the bottom of the
		// screen.
		selectAddOrPayPop = new PopupWindow(view);
		selectAddOrPayPop.setFocusable(true);
		selectAddOrPayPop.setWidth(SDUIUtil.getScreenWidth(context));
		selectAddOrPayPop.setHeight(SDUIUtil.getScreenHeight(context) / 2 - 50);
		// The background drawable together with outside-touchable lets taps outside the popup
		// dismiss it.
		selectAddOrPayPop.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_three_item));
		selectAddOrPayPop.setOutsideTouchable(true);
		// The window is faded to half opacity while the popup is open; poponDismissListener
		// restores it to 1 and resets goodsNum to 1.
		backgroundAlpha(0.5f);// 设置屏幕透明度
		selectAddOrPayPop.setOnDismissListener(new poponDismissListener());
		return selectAddOrPayPop;
	}

	/**
	 * Opens settlement with the product fields from getData under the "values" extra; the popup
	 * must already exist because it is dismissed here.
	 */
	private void toSettle() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("goodsId", goodsId);
		bundle.putString("PsStyle", PsStyle);
		bundle.putString("GoodsName", goodsName);
		bundle.putString("GoodsPrice", StrCategoryPrice);
		bundle.putString("GoodsYf", GoodsYf);
		intent.putExtra("values", bundle);
		intent.setClass(context, SettleAccountsActivity.class);
		startActivity(intent);
		selectAddOrPayPop.dismiss();
	}

	// 设置窗口透明度
	void backgroundAlpha(float bgColor) {
		// Alpha applies to the whole activity window, from 0 (transparent) to 1 (opaque).
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgColor; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	// 添加黑色半透明背景
	void backgroundDimAmount() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.5f;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	public class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
			goodsNum = 1;
		}
	}

	/**
	 * 分享功能
	 */
	UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views; worker tasks reach the UI only through the what codes handled here.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Any message ends the loading state, so every request path, success or failure,
			// closes the progress dialog.
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:
				// Only the exact text 收藏成功 marks the product collected; any other success text,
				// such as a cancel reply, shows the uncollected state.
				if (msg.obj.toString().equals("收藏成功")) {
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					isflag = true;
					Drawable dra = getResources().getDrawable(R.drawable.collection_solid);
					dra.setBounds(0, 0, dra.getMinimumWidth() - 15, dra.getMinimumHeight() - 15);
					collection.setCompoundDrawables(null, dra, null, null);
					collection.setText("已收藏");
				} else {
					isflag = false;
					Drawable dra = getResources().getDrawable(R.drawable.collection_ico);
					dra.setBounds(0, 0, dra.getMinimumWidth() - 15, dra.getMinimumHeight() - 15);
					collection.setCompoundDrawables(null, dra, null, null);
					collection.setText("收藏");
				}

				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			case 4:
				// If getData has not yet filled the cart count or carriage, the popup is not
				// opened; the data is refetched and the user must tap buy again.
				if (strCurrentCartNum == null || GoodsYf == null) {
					getData();
					break;
				}
				selectPop(StrCategoryPrice, StrCategoryKucun, GoodsThumb, GoodsMsg, ShippingName);
				selectAddOrPayPop.showAtLocation((View) findViewById(R.id.ll_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				if (STATUS == ADDCART) {
					TvDetailCartnum.setText(strTvDetailCartnum);
				}
				break;
			case 5:
				// After an add-to-cart the badge and product data are refreshed, which updates
				// strCurrentCartNum so the next popup starts from the new cart quantity.
				if (STATUS == ADDCART) {
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					currentCartNum();
					getData();
				} else if (STATUS == BUY && FAIL == 0) {
					toSettle();
				}
				break;
			case 6:
				if (STATUS == ADDCART) {
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 7:
				tvCartNum.setText(cartNum);
				break;
			case 8:
				// Out of stock disables both bottom buttons and greys their text.
				if (GoodsMsg.equals("库存不足")) {
					btnAddShopcart.setTextColor(MyApplication.resources.getColor(R.color.btn_hui_left));// 按钮变灰
					btnBuy.setTextColor(MyApplication.resources.getColor(R.color.btn_hui_right));// 按钮变灰
					btnBuy.setEnabled(false);
					btnAddShopcart.setEnabled(false);
				}
				if (isCollect == 1) {
					Drawable dra = getResources().getDrawable(R.drawable.collection_solid);
					dra.setBounds(0, 0, dra.getMinimumWidth() - 15, dra.getMinimumHeight() - 15);
					collection.setCompoundDrawables(null, dra, null, null);
					collection.setText("已收藏");
					isflag = true;
				}
				// Shows the cart count fetched by getData, which may be null if that request
				// failed.
				tvCartNum.setText(strTvDetailCartnum);
				break;
			case 9:
				// Shows goodsNum once the server has accepted the quantity sent by
				// updataShopCartNum.
				TvAddCartnum.setText(goodsNum + "");
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 添加、减少购物车数量
	 */
	private void updataShopCartNum(final int num) {
		// Sends a new quantity for the existing cart record; the cart count request's reply is
		// discarded, and only a status "0" update posts message 9, while failures are only logged.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					try {
						String cartUrl = Const.UrlCartNum + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id") + "&sign=" + Const.Sign;
						Json.doGet(cartUrl);
						String Url = Const.UrlUpdateGoodsNumber + "&goodsId=" + goodsId + "&recId=" + recId + "&psStyle=" + PsStyle + "&goodsNumber=" + num
								+ "&userId=" + MySharedData.sharedata_ReadString(MyApplication.context, "user_id");
						String result = Json.doGet(Url);
						if (Json.jsonAnalyze(result, "status").equals("0")) {
							handler.sendEmptyMessage(9);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

}
