/*
 * Shows the activity page in a WebView and turns certain link taps into native screens.
 * onCreateView binds the views, hides both header buttons and loads Const.UrlActivity with the
 * stored user_id as user_code. MyWebViewClient tests each tapped URL against fixed site prefixes
 * in order, cuts ids or keywords out of it, and starts login, goods detail, flash sale or
 * CategoryResultActivity, returning true so the page does not load. The share click builds a
 * UmShare from four fields that only getData fills, and onActivityResult hands results to Umeng's
 * SSO handler.
 */
package com.app.szl.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.goods.CategoryResultActivity;
import com.app.szl.activity.goods.FlashSaleActivity;
import com.app.szl.activity.goods.GoodDetail;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.constant.Const;
import com.app.szl.umshare.UmShare;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪购Fragment
 * 
 */
public class FlashSaleFm extends Fragment {

	@Bind(R.id.web)
	WebView webview = null;
	private ProgressDialog dialog = null;
	String url = "";
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.ll_right)
	LinearLayout llRight;
	@Bind(R.id.img_right)
	ImageView imgright;
	@Bind(R.id.ll_left)
	LinearLayout llLeft;
	@Bind(R.id.img_left)
	ImageView imgleft;
	private int version;
	// 友盟分享
	private UmShare umShare;
	private Context context;
	private String Url;
	private String GoodsThumb;
	private String GoodsName;
	private String ShareDesc;
	/**
	 * Fetched once when the fragment is created; used only to look up an SSO handler in
	 * onActivityResult.
	 */
	UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	String keywords;
	private View view;
	/**
	 * Keeps the decoded bytes from the most recent search link.
	 */
	private byte[] jsonString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_flashsale, container, false);

        ButterKnife.bind(this, view);

        context = getActivity();

        dialog = GetProgressDialog.getProgressDialog(context);

        title.setText("最新活动");
        // Both header buttons are hidden, and a GONE view takes no taps, so the share click cannot
        // fire while ll_right stays hidden.
        llLeft.setVisibility(View.GONE);
        llRight.setVisibility(View.GONE);

        // The user_id is appended exactly as read, without URL encoding.
        setWebView(Const.UrlActivity + "?user_code=" + MySharedData.sharedata_ReadString(context, "user_id"));

        return view;
    }
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
	
	/**
	 * 事件
	 */
	@OnClick({ R.id.ll_right })
	void OnMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_right:
			/**
			 * 分享友盟的接口
			 */

			umShare = new UmShare(context, GoodsName, GoodsThumb, ShareDesc, Url);
			umShare.setShareContent();
			umShare.configPlatforms();
			umShare.addCustomPlatforms();
			/**
			 * 分享友盟的接口
			 */
			break;

		default:
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView(String content) {
		webview.loadUrl(content);
		WebSettings webSettings = webview.getSettings();
		// 设置支持缩放
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);

		webSettings.setSaveFormData(false);
		webSettings.setAppCacheEnabled(true);
		// A later call sets overview mode back to false; the last call wins.
		webSettings.setLoadWithOverviewMode(true);
		// 设置启用或禁用缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 设置页面加载是否自适应屏幕宽度
		webSettings.setLoadWithOverviewMode(false);
		// 设置自动下载
		webSettings.setLoadsImagesAutomatically(true);
		// 设置是否支持JavaScript
		webSettings.setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return false;
			}

		});

		// setWebViewClient replaces any client set before it, so MyWebViewClient decides every
		// navigation.
		webview.setWebViewClient(new MyWebViewClient());
	}

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Tests the URL with contains against each prefix in turn; the first match wins, and
		 * returning true keeps the WebView from loading it. Order matters because affiche links
		 * embed other site links after "&uri=".
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// 登录
			String contentLogin = "http://www.shop.example/apps/shop/login?log=true";
			// 详情
			String content = "http://www.shop.example/apps/goods.php?id=";
			String content1 = "http://www.shop.example/mobile/goods.php?id=";
			String contentFalshSale = "http://www.shop.example/apps/limitbuy.php";
			String contentGoodsCart = "http://www.shop.example/apps/category.php?c_id=";
			String contentGoodsCartMobile = "http://www.shop.example/mobile/category.php?c_id=";
			String content3 = "http://www.shop.example/mobile/search.php?encode=";
			String contentActivity = "http://www.shop.example/apps/affiche.php?ad_id=";
			String contentTopic = "&uri=http://www.shop.example/mobile/category.php?c_id=";
			String contentActivity1 = "http://www.shop.example/apps/affiche.php?ad_id=";
			String contentTopic1 = "&uri=http://www.shop.example/mobile/topic.php?topic_id=";
			String contentSearch = "&uri=http://www.shop.example/mobile/search.php?keywords=";

			if (url != null && url.contains(contentLogin)) {
				Intent i = new Intent();
				i.setClass(getActivity(), UserLogin.class);
				getActivity().startActivity(i);
				return true;
			} else if (url != null && url.contains(content)) {
				// Everything after the prefix becomes the id. For example,
				// ".../apps/goods.php?id=42" gives "42".
				String goodsId = url.substring(url.indexOf(content) + content.length());
				Intent i = new Intent(getActivity(), GoodDetail.class);
				i.putExtra("id", goodsId);
				getActivity().startActivity(i);
				return true;
			} else if (url != null && url.contains(content1)) {
				// Same as the apps goods link, but for the mobile goods path.
				String goodsId = url.substring(url.indexOf(content1) + content1.length());
				Intent i = new Intent(getActivity(), GoodDetail.class);
				i.putExtra("id", goodsId);
				getActivity().startActivity(i);
				return true;
			} else if (url != null && url.contains(contentFalshSale)) {
				Intent i = new Intent(getActivity(), FlashSaleActivity.class);
				Bundle b = new Bundle();
				// YES marks the plain flash-sale listing; the topic branch below passes NO
				// together with a brand id and an ad id.
				b.putString("isAfterSale", "YES");
				i.putExtra("bundle", b);
				getActivity().startActivity(i);
				return true;
			} else if (url != null && url.contains(contentGoodsCart)) {
				// Everything after "c_id=" becomes the id, including any later query text, so
				// ".../apps/category.php?c_id=7" gives "7".
				String categoryId = url.substring(url.indexOf(contentGoodsCart) + contentGoodsCart.length());
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putString("categoryId", categoryId);
				b.putString("title", "");
				b.putInt("CRA_STATUS", 2);
				intent.putExtra("bundle", b);
				intent.setClass(getActivity(), CategoryResultActivity.class);
				getActivity().startActivity(intent);
				return true;
			} else if (url != null && url.contains(contentGoodsCartMobile)) {
				// An affiche link that wraps a mobile category link lands here, before the
				// contentActivity test, because contains finds the embedded path. When there is an
				// "&", the text from the affiche prefix up to it is the ad id, and whatever
				// follows "&uri=...c_id=" is the category. For example,
				// ".../affiche.php?ad_id=5&uri=.../mobile/category.php?c_id=12" gives adid "5" and
				// categoryId "12". This slicing assumes the URL starts with the affiche prefix.
				int index = url.indexOf("&");
				String categoryId;
				if (index == -1) {
					categoryId = url.substring(url.indexOf(contentGoodsCartMobile) + contentGoodsCartMobile.length());
				} else {
					String adid = url.substring(contentActivity1.length(), index);
					categoryId = url.substring((contentActivity1 + adid + contentTopic).length());
				}
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putString("categoryId", categoryId);
				b.putString("title", "");
				b.putInt("CRA_STATUS", 2);
				intent.putExtra("bundle", b);
				intent.setClass(getActivity(), CategoryResultActivity.class);
				getActivity().startActivity(intent);
				return true;
			} else if (url != null && url.contains(content3)) {

				// The text after "encode=" is Base64 of a JSON object holding "keywords".
				// Malformed Base64 or JSON only prints a stack trace, and no search starts.
				String encodedKeywords = url.substring(url.indexOf(content3) + content3.length());
				try {
					jsonString = Base64.decode(encodedKeywords, Base64.DEFAULT);
					// Uses the platform default charset, which is UTF-8 on Android.
					String Jsonurl = new String(jsonString);
					JSONObject json = new JSONObject(Jsonurl);
					keywords = json.getString("keywords");
				} catch (JSONException | IllegalArgumentException e) {
					e.printStackTrace();
					// Returning true here also keeps the WebView from loading the search link.
					return true;
				}
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putString("keywords", keywords);
				b.putInt("CRA_STATUS", 3);
				intent.putExtra("bundle", b);
				intent.setClass(getActivity(), CategoryResultActivity.class);
				getActivity().startActivity(intent);
				return true;
			} else if (url != null && url.contains(contentTopic1)) {

				// Sliced like the category case:
				// ".../affiche.php?ad_id=5&uri=.../mobile/topic.php?topic_id=9" gives adid "5" and
				// topicId "9". These are sent as brandId and adId with isAfterSale "NO".
				int index = url.indexOf("&");

				String adid = url.substring(contentActivity1.length(), index);
				String topicId = url.substring((contentActivity1 + adid + contentTopic1).length());

				Intent i = new Intent(getActivity(), FlashSaleActivity.class);

				Bundle b = new Bundle();
				b.putString("brandId", topicId);
				b.putString("adId", adid);
				b.putString("isAfterSale", "NO");
				i.putExtra("bundle", b);
				getActivity().startActivity(i);
				return true;

			} else if (url != null && url.contains(contentActivity)) {
				// Reached only by affiche links not caught above. The text after the "&" is taken
				// to be the search prefix, so
				// ".../affiche.php?ad_id=5&uri=.../mobile/search.php?keywords=red%20tea" yields
				// "red tea" after decoding.
				int index = url.indexOf("&");

				String adid = url.substring(contentActivity.length(), index);
				keywords = url.substring((contentActivity + adid + contentSearch).length());
				try {
					keywords = URLDecoder.decode(keywords, "utf-8");
				} catch (UnsupportedEncodingException e) {
					// If decoding fails, keywords keeps the still-encoded text, and the search
					// starts with it.
					e.printStackTrace();
				}

				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putString("keywords", keywords);
				b.putInt("CRA_STATUS", 3);
				intent.putExtra("bundle", b);
				intent.setClass(getActivity(), CategoryResultActivity.class);
				getActivity().startActivity(intent);
				return true;
			} else {
				// Unmatched URLs go to the default handling, which lets the WebView load them.
				return super.shouldOverrideUrlLoading(view, url);
			}
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public void onPageFinished(WebView view, String url) {
			// JavaScript is switched on again after every finished page.
			WebSettings webSettings = view.getSettings();
			webSettings.setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
		}
	}

	/**
	 * 获取分享内容
	 */
	private void getData() {
		// A result of -1 counts as no network and posts message 3 without making a request.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						String url = Const.UrlActivityShare;
						String result = Json.doGet(url);
						JSONObject reObject = new JSONObject(result);
						// Here status "0" is success; the four share fields are read from the top
						// level of the same reply.
						if (Json.jsonAnalyze(result, "status").equals("0")) {
							// Written on the worker thread and read later by the share click on
							// the main thread.
							Url = reObject.getString("url");
							GoodsThumb = reObject.getString("img");
							GoodsName = reObject.getString("name");
							ShareDesc = reObject.getString("desc");
							// Message 1 only closes the dialog, because handleMessage has no case
							// for it.
							handler.sendEmptyMessage(1);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
					}
				}
			});
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			switch (msg.what) {
			case 2:
				// For replies that are not status "0", msg.obj holds the server's msg text from
				// getData.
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes for which Umeng returns an SSO handler are forwarded, which lets it
		// finish that authorization.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}
}
