/*
 * Shows the member points page from Const.UrlUserRank in an embedded WebView with a back button.
 * onCreate binds the views and sets the title, then calls setWebView. setWebView starts the load
 * and configures zoom, storage, caching and JavaScript on the view's settings.
 */
package com.app.szl.activity.userinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.utils.ActivityManager;

public class UserRankActivity extends Activity {
	
	@Bind(R.id.ll_left) LinearLayout llleft;
	@Bind(R.id.ll_right) LinearLayout llright;
	/**
	 * The null initializer is replaced when ButterKnife.bind assigns the WebView in onCreate.
	 */
	@Bind(R.id.web) WebView webview = null;
	@Bind(R.id.img_right) ImageView imgRight;
	@Bind(R.id.title) TextView title;
	
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_rank);
		ActivityManager.getAppManager().addActivity(this);
		ButterKnife.bind(this);
		context = this;
		initView();
		// This must run after ButterKnife.bind, because setWebView uses the bound webview field.
		setWebView(Const.UrlUserRank);
	}
	
	private void initView() {
		title.setText("会员积分");
		imgRight.setVisibility(View.GONE);
	}
	
	@OnClick({ R.id.ll_left,})
	void OnMyClick(View v){
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;

		default:
			break;
		}
	}
	 /**
     * 加载网页
     * @param url_
     */
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView(String url_) {
			webview.loadUrl(url_);
			WebSettings settings = webview.getSettings();
			settings.setSupportZoom(false); // 设置不可以缩放界面
			settings.setBuiltInZoomControls(false); // 设置不可以缩放
			settings.setUseWideViewPort(false);
			// NARROW_COLUMNS wraps text columns to fit the screen. Wide viewport is off, so the
			// page lays out at the device width.
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 让网页自适应屏幕宽度
			settings.setAllowFileAccess(true);
			settings.setDatabaseEnabled(true); // 可以读取数据库
			settings.setDomStorageEnabled(true);
			settings.setSaveFormData(false);
			settings.setAppCacheEnabled(true); // 应用可以有缓存
			settings.setLoadWithOverviewMode(true);
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			// This later call overrides the true set above, so overview mode ends up off.
			settings.setLoadWithOverviewMode(false);
			settings.setLoadsImagesAutomatically(true);
			settings.setJavaScriptEnabled(true);
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					// Returning false lets the WebView load followed links itself instead of
					// handing them to another app.
					return false;
				}
			});
	}

}
