/*
 * Shows a customer-service web page inside the app. onCreate sets the layout, registers the
 * activity with ActivityManager and binds the views. It then sets the title, hides the right icon
 * and loads Const.UrlWeiXinService into the WebView with its settings and client. Tapping the left
 * bar closes the screen. setContentView has to come before ButterKnife.bind, and binding has to
 * come before initView and setWebView, which use the bound fields.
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

/*
 * 微信客服
 */
public class WeiXinServerActivity extends Activity {
	private Context context;

    @Bind(R.id.web)
	 WebView webview = null;

    @Bind(R.id.ll_left)
    LinearLayout llleft;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.img_right)
    ImageView imgRight;

    @Bind(R.id.ll_right)
    LinearLayout llright;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_server);
        ActivityManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
		context = this;
		initView();
		setWebView(Const.UrlWeiXinService);

	}

    private void initView(){
        title.setText("微信客服");
        imgRight.setVisibility(View.GONE);
    }

    /**
     * Only ll_left is handled; any other id falls through the switch and does nothing.
     */
    @OnClick(R.id.ll_left)
    void OnMyClick(View view){
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
        }
    }
    //加载网页
    @SuppressLint("SetJavaScriptEnabled")
	private void setWebView(String content){
		webview.loadUrl(content);
		WebSettings webSettings = webview.getSettings();
		webSettings.setSupportZoom(false);// 不可缩放
		webSettings.setBuiltInZoomControls(false);// 不显示缩放按钮
		webSettings.setUseWideViewPort(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 排版适应屏幕
		webSettings.setAllowFileAccess(true); // 允许访问文件
		webSettings.setDatabaseEnabled(true); // 开启数据库存储
		webSettings.setDomStorageEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存
		// This later call is the one in effect, so overview mode ends up off.
		webSettings.setLoadWithOverviewMode(false);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() { //在应用内加载不跳到浏览器
			 @Override
			 public boolean shouldOverrideUrlLoading(WebView view, String url) {
			   // Returning false lets this WebView load every navigated link itself instead of
			   // handing it to another app.
			   return false;
			 }
		});
	}

}
