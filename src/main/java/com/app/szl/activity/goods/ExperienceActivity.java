/*
 * Shows one fixed web page, Const.UrlExperience, in a WebView under a title bar whose back area
 * closes the screen. onCreate registers the activity with ActivityManager, binds the views, sets
 * the title and hides the right icon, then loads the page. setWebView configures the WebView and
 * keeps link clicks inside it.
 */
package com.app.szl.activity.goods;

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

/**
 * O2O体验馆
 */
public class ExperienceActivity extends Activity {
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.web)
	WebView webview = null;
	@Bind(R.id.ll_left)
	LinearLayout llleft;
	@Bind(R.id.img_right)
	ImageView imgRight;
	@Bind(R.id.ll_right)
	LinearLayout llright;
	
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experience_activity);
		ActivityManager.getAppManager().addActivity(this);
		// Views must be bound before initView, which writes to title and imgRight.
		ButterKnife.bind(this);
		context = this;
		initView();
		setWebView(Const.UrlExperience);
	}

	private void initView() {
		title.setText("O2O体验馆");
		imgRight.setVisibility(View.GONE);
	}

	@OnClick({ R.id.ll_left })
	void OnMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;

		default:
			break;
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled" })
	private void setWebView(String content) {
		// The URL is requested first, and the settings below are applied afterwards in the same
		// call.
		webview.loadUrl(content);
		WebSettings webSettings = webview.getSettings();

		webSettings.setSupportZoom(false);
		// 不显示缩放工具
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(false);
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setAllowFileAccess(true);

		webSettings.setDatabaseEnabled(true); 
		webSettings.setDomStorageEnabled(true);

		webSettings.setSaveFormData(false);

		webSettings.setAppCacheEnabled(true);

		webSettings.setLoadWithOverviewMode(true);

		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// This second call overrides the earlier true, so overview mode ends up off.
		webSettings.setLoadWithOverviewMode(false);

		webSettings.setLoadsImagesAutomatically(true);

		// Scripts are enabled so the page's own JavaScript can run inside the view.
		webSettings.setJavaScriptEnabled(true);

		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Returning false lets this WebView load every clicked link itself rather than
				// handing it to another app.
				return false;
			}
		});
	}
}
