/*
 * Shows a points exchange web page inside the app, with a back area that closes the screen.
 * onCreate binds the views, sets the title and hides the right icon. It then hands
 * Const.UrlIntegralChange to setWebView, which starts the load and configures the WebView with
 * JavaScript, DOM storage and caching enabled.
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

public class IntegralChangeActivity extends Activity {
	/**
	 * The null initializer is replaced by ButterKnife.bind in onCreate, which runs before
	 * setWebView uses the field.
	 */
	@Bind(R.id.web) WebView webview = null;
	@Bind(R.id.title)TextView title;
	@Bind(R.id.ll_right) LinearLayout llright;
	@Bind(R.id.ll_left) LinearLayout llleft;
	@Bind(R.id.img_right) ImageView imgRight;
	
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_rank);
		ActivityManager.getAppManager().addActivity(this);
		// Binding must follow setContentView, since it looks up views in the layout just set, and
		// initView and setWebView both rely on the bound fields.
		ButterKnife.bind(this);
		
		context = this;
		
		initView();
		setWebView(Const.UrlIntegralChange);
	}
	
	private void initView() {
		title.setText("积分兑换");
		imgRight.setVisibility(View.GONE);
	}
	
	/**
	 * Only the back area is wired here, and it finishes the activity.
	 */
	@OnClick({R.id.ll_left})
	void OnMyClick(View v){
		switch (v.getId()) {
		case R.id.ll_left:
			this.finish();
			break;
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void setWebView(String Url) {
		webview.loadUrl(Url);
		WebSettings webSettings = webview.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setLoadWithOverviewMode(false);
		webSettings.setLoadsImagesAutomatically(true); 
		webSettings.setJavaScriptEnabled(true);
		// Returning false lets this WebView load every followed link itself instead of passing it
		// to another app, so navigation stays on this screen.
		webview.setWebViewClient(new WebViewClient(){  
            @Override  
            public boolean shouldOverrideUrlLoading(WebView view, String url) {  
                return false;
            }  
        });
	}
}
