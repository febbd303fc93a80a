/*
 * Shows the page at the bundle's url under the bundle's title. A plain WebViewClient keeps link
 * navigation inside this WebView instead of passing it to another app.
 */
package com.app.szl.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.szl.R;

/**
 * 网页：显示 bundle 中的 title，加载 url，页内链接在本页打开，返回关闭。
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// Requires a Bundle under "bundle", which supplies both the title and the url.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		((TextView) findViewById(R.id.title)).setText(bundle.getString("title"));
		findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webview = (WebView) findViewById(R.id.web);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(bundle.getString("url"));
	}
}
