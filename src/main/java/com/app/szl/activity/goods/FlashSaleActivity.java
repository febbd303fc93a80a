/*
 * Shows a promotion web page chosen by the "isAfterSale" value in the intent's "bundle" extra,
 * with the stored user id appended as user_code. Each time a page finishes loading, its title goes
 * into the header and is sent, with a tag, to a share-info request run on a background task. The
 * reply's url, image, name and description are kept in fields that the right header button later
 * hands to UmShare. A main-thread Handler dismisses the progress dialog shown for that request and
 * reports failures. MyWebViewClient sends login and goods links to native screens and reloads
 * same-site links with user_code added.
 */
package com.app.szl.activity.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import com.app.szl.activity.user.UserLogin;
import com.app.szl.constant.Const;
import com.app.szl.umshare.UmShare;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;

import java.net.URLEncoder;

import org.json.JSONObject;

public class FlashSaleActivity extends Activity {

    @Bind(R.id.img_left)
    ImageView imgleft;
    @Bind(R.id.img_right)
    ImageView imgright;
    @Bind(R.id.title)
    TextView tvTtitle;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.web)
    WebView webview = null;
    /**
     * Shown while the share-info request runs; the handler dismisses it whenever a message
     * arrives.
     */
    private ProgressDialog dialog = null;
    private Bundle bundle;
    private String id;
    /**
     * Url, GoodsThumb, ShareDesc and GoodsName are filled only by a successful share-info reply
     * and stay null until one arrives, which is what the share button passes until then.
     */
    private String Url;
    private String GoodsThumb;
    private String ShareDesc;
    private String GoodsName;
    private UmShare umShare;
    private Context context;
    private String title;
    private String FlashSaleUrl;
    private String adId;
    /**
     * Tags appended to the share-info request: strHome for topic pages ("NO") and strFlashSale for
     * the flash-sale page ("YES").
     */
    private String strHome = "&tag=activity";
    private String strFlashSale = "&tag=limit_sale";
    private String isAfterSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flash_sale_activity);
        ButterKnife.bind(this);
        context = this;
        tvTtitle.setText("活动");
        llRight.setVisibility(View.VISIBLE);
        dialog = GetProgressDialog.getProgressDialog(FlashSaleActivity.this);
        bundle = getIntent().getBundleExtra("bundle");
        isAfterSale = bundle.getString("isAfterSale");
        initDate();

    }

    private void initDate() {
        isAfterSale = bundle.getString("isAfterSale");
        // YES loads the flash-sale page with user_code as a new query; NO loads the topic page for
        // "brandId"; any other value loads nothing here.
        if (isAfterSale.equals("YES")) {
            setWebView(Const.UrlFlashSale + "?" + "user_code=" + MySharedData.sharedata_ReadString(context, "user_id"));
        } else if (isAfterSale.equals("NO")) {
            id = bundle.getString("brandId");
            adId = bundle.getString("adId");
            setWebView(Const.Domain + "apps/topic.php?topic_id=" + id + "&user_code=" + MySharedData.sharedata_ReadString(context, "user_id"));
        }

    }

    @OnClick({R.id.ll_right, R.id.ll_left})
    void OnMyClick(View v) {
        switch (v.getId()) {
            // Builds a fresh UmShare from the last fetched share fields on each tap, then sets its
            // content and platforms.
            case R.id.ll_right:
                umShare = new UmShare(context, GoodsName, GoodsThumb, ShareDesc, Url);
                umShare.setShareContent();
                umShare.configPlatforms();
                umShare.addCustomPlatforms();
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    private void getData(final String homeOrflashSale) {
        // NetworkUtil returning -1 skips the request and posts message 3 for the timeout toast;
        // otherwise the dialog is shown before the task starts, and every path in the task then
        // posts a message whose handling dismisses it.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The page title is URL-encoded as UTF-8 and the tag appended, e.g. title
                        // "Summer Sale" with strHome gives ...&title=Summer+Sale&tag=activity.
                        String url = Const.UrlActivityShare + "&title="
                                + URLEncoder.encode(title, "utf-8") + homeOrflashSale;
                        Log.e("UrlActivityShare", Const.UrlActivityShare + "&title="
                                + URLEncoder.encode(title, "utf-8") + homeOrflashSale);
                        String result = Json.doGet(url);
                        JSONObject reObject = new JSONObject(result);
                        // Status "0" stores the four share fields and posts message 1, which the
                        // handler uses only to dismiss the dialog; any other status posts 2 with
                        // the server's "msg" text for a toast.
                        if (Json.jsonAnalyze(result, "status").equals("0")) {
                            Url = reObject.getString("url");
                            GoodsThumb = reObject.getString("img");
                            GoodsName = reObject.getString("name");
                            ShareDesc = reObject.getString("desc");
                            handler.sendEmptyMessage(1);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(result, "msg");
                            handler.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Network or JSON errors post an empty message 2, so the dialog closes but
                        // no toast appears because obj is null.
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so messages from the
     * background task are handled on the main thread, where the views and dialog may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (msg.what) {
                case 2:
                    if (msg.obj != null) {
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(String url) {
        webview.loadUrl(url);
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
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // Only the last client set stays in effect, so MyWebViewClient decides all link handling.
        webview.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Returning true from shouldOverrideUrlLoading stops the WebView from loading the tapped link
     * itself; false lets it load normally.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 登录和商品详情链接转为原生页面，本站其他链接补上 user_code 后继续加载
            boolean isHandler = true;
            String content = "http://www.shop.example/apps/goods.php?id=";
            String content1 = "http://www.shop.example/mobile/goods.php?id=";
            String contentLogin = "http://www.shop.example/apps/shop/login?log=true";
            Intent intent = new Intent();
            // All occurrences of "mobile" are replaced with "apps" before the patterns are
            // checked.
            String newUrl = url.replace("mobile", "apps");
            if (newUrl != null && newUrl.contains(contentLogin)) {
                intent.setClass(context, UserLogin.class);
                context.startActivity(intent);
            } else if (newUrl != null && newUrl.contains(content)) {
                // The id is read from the query of the matched part, e.g. a link ending in
                // goods.php?id=42&from=list opens GoodDetail with id "42".
                String goods = Uri.parse(newUrl.substring(newUrl.indexOf(content))).getQueryParameter("id");
                intent = new Intent(context, GoodDetail.class);
                intent.putExtra("id", goods);
                context.startActivity(intent);
            } else if (newUrl != null && newUrl.contains(content1)) {
                String goods = Uri.parse(newUrl.substring(newUrl.indexOf(content1))).getQueryParameter("id");
                intent = new Intent(context, GoodDetail.class);
                intent.putExtra("id", goods);
                context.startActivity(intent);
            } else if (newUrl != null && (isSameHost(newUrl, content) || isSameHost(newUrl, Const.UrlFlashSale))) {
                String userID = MySharedData.sharedata_ReadString(context, "user_id");

                if (newUrl.indexOf("?") == -1) {
                    userID = "?user_code=" + userID;
                } else {
                    userID = "&user_code=" + userID;
                }
                Log.i("tagWebUrl", newUrl + userID);
                view.loadUrl(newUrl + userID);
                isHandler = true;
            } else {
                isHandler = false;
            }

            return isHandler;
        }

        /**
         * Compares the hosts of both URLs case-insensitively; a null argument or a URL without a
         * host gives false.
         */
        private boolean isSameHost(String url, String base) {
            if (url == null || base == null) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            String baseHost = Uri.parse(base).getHost();
            return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
        }

        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            title = view.getTitle();
            tvTtitle.setText(title);
            if (isAfterSale.equals("YES")) {
                getData(strFlashSale);
            } else if (isAfterSale.equals("NO")) {
                getData(strHome);
            }
        }
    }

}
