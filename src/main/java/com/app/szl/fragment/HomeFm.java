/*
 * Shows the shop's home page in a WebView and turns certain links on it into native screens.
 * onCreateView inflates the layout, binds the views with Butter Knife, saves the app version to
 * preferences and loads the home URL with the stored user id. onActivityCreated then starts an
 * update check that reports to the handler, and starts push once, guarded by a stored flag.
 * MyWebViewClient tests each navigation against fixed URL prefixes in a set order and launches an
 * activity with extras cut out of the URL; unmatched URLs load in place. The context and dialog
 * fields are set in onCreateView and used by every later step.
 */
package com.app.szl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.util.Log;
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

import com.app.application.MyApplication;
import com.app.szl.R;
import com.app.szl.activity.goods.CategoryResultActivity;
import com.app.szl.activity.goods.ExperienceActivity;
import com.app.szl.activity.goods.FlashSaleActivity;
import com.app.szl.activity.goods.GoodDetail;
import com.app.szl.activity.goods.SearchActivity;
import com.app.szl.activity.user.MySetActivity;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.IsUpdate;
import com.app.utils.MySharedData;
import com.app.utils.MyVersionCode;
import com.app.view.GetProgressDialog;
import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.Utils;
import com.zxing.activity.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Covers the setJavaScriptEnabled(true) calls made on the WebView below.
 */
@SuppressLint("SetJavaScriptEnabled")
public class HomeFm extends Fragment {

    @Bind(R.id.img_left)
    ImageView imgleft;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.web)
    WebView webview = null;
    private View view;
    @Bind(R.id.img_right)
    ImageView imgright;
    @Bind(R.id.title)
    TextView title;
    private int version;
    /**
     * Set to the host activity in onCreateView and used by click handling, the update check and
     * the handler's toasts, so it is null until the view has been created.
     */
    private Context context;
    /**
     * Created in onCreateView and handed to the update check; handleMessage dismisses it on every
     * message.
     */
    private ProgressDialog dialog;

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
        view = inflater.inflate(R.layout.activity_home, container, false);
        dialog = GetProgressDialog.getProgressDialog(getActivity());
        // Binding must come before initView, which uses title and both images; until then those
        // fields are null.
        ButterKnife.bind(this, view);
        context = getActivity();
        // context is assigned first because the version lookup and the preference write both take
        // it.
        version = MyVersionCode.getVersion(context);
        MySharedData.sharedata_WriteInt(context, "version", version);
        initView();
        initDate();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because context, dialog and handler are all set during onCreateView; the check
        // reports back through handler.
        new IsUpdate(context, handler, dialog);
        // Push starts only while the stored "key" reads 0, and 1 is written right after, so later
        // passes skip startBaiduPush.
        if (MySharedData.sharedata_ReadInt(context, "key") == 0) {
            startBaiduPush();
            MySharedData.sharedata_WriteInt(context, "key", 1);
        }
    }

    /**
     * NewApi is suppressed because View.setBackground exists only from API level 16.
     */
    @SuppressLint("NewApi")
    private void initView() {
        title.setVisibility(View.GONE);
        imgright.setBackground(MyApplication.resources.getDrawable(R.drawable.home_top_search));
        imgleft.setBackground(MyApplication.resources.getDrawable(R.drawable.home_top_ewm));
    }

    /**
     * The generated binder wires both containers to this method; the view id picks the target
     * activity, and any other id does nothing.
     */
    @OnClick({R.id.ll_right, R.id.ll_left})
    void OnMyClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_right: // 搜索
                intent.setClass(context, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_left: // 扫描
                intent.setClass(context, CaptureActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 开启百度推送服务
     */
    private void startBaiduPush() {
        // The custom notification's layout and view ids are resolved by name at runtime with
        // getIdentifier, which returns 0 for a name the package lacks.
        Resources resource = getActivity().getResources();
        String pkgName = getActivity().getPackageName();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getActivity());

        // 开启推送服务
        PushManager.startWork(getActivity()
                        .getApplicationContext(),
                0,
                Utils.getMetaValue(getActivity(), "api_key"));

        // 自定义通知样式
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                resource.getIdentifier("notification_custom_builder", "layout", pkgName),
                resource.getIdentifier("notification_icon", "id", pkgName),
                resource.getIdentifier("notification_title", "id", pkgName),
                resource.getIdentifier("notification_text", "id", pkgName));
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND);
        // The status bar icon is the app's own icon, taken from its ApplicationInfo.
        cBuilder.setStatusbarIcon(getActivity().getApplicationInfo().icon);
        cBuilder.setLayoutDrawable(resource.getIdentifier("simple_notification_icon", "drawable", pkgName));// 通知栏消息Icon
        cBuilder.setNotificationSound(Uri.withAppendedPath(
                MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString());

        Intent openintent = new Intent();
        openintent.setClass(context, MySetActivity.class);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras instead of creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 1,
                openintent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
    }

    /**
     * 加载WebView
     */
    private void setWebView(String content) {
        // The settings below apply to the WebView as a whole, so they also govern every later
        // navigation inside it.
        webview.loadUrl(content);
        WebSettings settings = webview.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // 缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(false);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 允许网页执行JS
        settings.setJavaScriptEnabled(true);

        // 在WebView内部显示url
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // A WebView holds one client at a time, so this call makes MyWebViewClient the handler of
        // every navigation.
        webview.setWebViewClient(new MyWebViewClient());

    }

    private void initDate() {
        // The stored user id is inserted as read, without URL encoding; a stored id of 15 yields
        // HomeUrl followed by ?user_code=15.
        setWebView(Const.HomeUrl + "?user_code=" + MySharedData.sharedata_ReadString(context, "user_id"));
        Log.e("UrlHome", Const.HomeUrl + "?user_code=" + MySharedData.sharedata_ReadString(context, "user_id"));
    }

    /**
     * Written by the search branches of MyWebViewClient; keywords carries the last decoded search
     * term into the bundle.
     */
    private byte[] jsonString;
    String keywords;

    /**
     * Returning true from shouldOverrideUrlLoading stops the WebView from loading that URL, so
     * each matched branch opens a native screen in its place.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            String content = "http://www.shop.example/apps/goods.php?id="; /// 宝贝详情
            String content1 = "http://www.shop.example/mobile/goods.php?id=";  //// 宝贝详情
            String content2 = "http://www.shop.example/mobile/category.php?c_id="; /// 宝贝分类
            String content3 = "http://www.shop.example/mobile/search.php?encode=";  /// 搜索
            String content4 = "http://www.shop.example/mobile/brands.php?b_id="; // 品牌专区
            String contentFalshSale = "http://www.shop.example/apps/limitbuy.php"; //// 限时抢购
            String contentExperience = "http://www.shop.example/mobile/topic_o2o.php"; //// 体验店
            String content5 = "&uri=http://www.shop.example/mobile/search.php?keywords="; //// 关键字搜索
            String contentActivity = "http://www.shop.example/apps/affiche.php?ad_id="; /// promotion activity
            String contentTopic = "&uri=http://www.shop.example/mobile/topic.php?topic_id=";   /// promotion Topic
            String contentLogin = "http://www.shop.example/apps/shop/login?log=true";  /// login click
            // Branches are tested in this order and the first one wins; each uses contains, so a
            // prefix may appear anywhere in the URL, not only at its start.
            if (url != null && url.contains(contentLogin)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserLogin.class);
                getActivity().startActivity(intent);
                return true;
            } else if (url != null && url.contains(content)) {
                // Takes everything after the prefix as the id, e.g.
                // ".../apps/goods.php?id=42" gives "42".
                String goodsId = url.substring(url.indexOf(content) + content.length());
                Intent intent = new Intent(getActivity(), GoodDetail.class);
                intent.putExtra("id", goodsId);
                getActivity().startActivity(intent);
                return true;
            } else if (url != null && url.contains(content1)) {
                // Same as the goods branch, but for the mobile path; the id is everything after
                // the prefix, so "id=42&from=x" yields "42&from=x".
                String goodsId = url.substring(url.indexOf(content1) + content1.length());
                Intent intent = new Intent(getActivity(), GoodDetail.class);
                intent.putExtra("id", goodsId);
                getActivity().startActivity(intent);
                return true;
            } else if (url != null && url.contains(content2)) { // 宝贝分类
                // CRA_STATUS 2 marks a category request, and title is passed empty.
                String categoryId = url.substring(url.indexOf(content2) + content2.length());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", categoryId);
                bundle.putString("title", "");
                bundle.putInt("CRA_STATUS", 2);
                intent.putExtra("bundle", bundle);
                intent.setClass(getActivity(), CategoryResultActivity.class);
                getActivity().startActivity(intent);
                return true;
            } else if (url != null && url.contains(content3)) { //// 搜索
                // The text after encode= is base64 of a JSON object whose keywords member becomes
                // the search term; new String decodes the bytes with the platform default charset.
                String encodedKeywords = url.substring(url.indexOf(content3) + content3.length());
                // Malformed base64 or JSON only prints a stack trace, and no search starts.
                try {
                    jsonString = Base64.decode(encodedKeywords, Base64.DEFAULT);
                    String Jsonurl = new String(jsonString);
                    JSONObject json = new JSONObject(Jsonurl);
                    // A missing keywords member also throws JSONException and ends in the catch.
                    keywords = json.getString("keywords");
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                    return true;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("keywords", keywords);
                bundle.putInt("CRA_STATUS", 3);
                intent.putExtra("bundle", bundle);
                intent.setClass(getActivity(), CategoryResultActivity.class);
                getActivity().startActivity(intent);
                return true;
            } else if (url != null && url.contains(content4)) {// 品牌专区
                // CRA_STATUS 1 marks a brand request, with the id being the text after b_id=.
                String brandId = url.substring(url.indexOf(content4) + content4.length());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("brandId", brandId);
                bundle.putInt("CRA_STATUS", 1);
                intent.putExtra("bundle", bundle);
                intent.setClass(getActivity(), CategoryResultActivity.class);
                getActivity().startActivity(intent);
                return true;
            } else if (url != null && url.contains(contentFalshSale)) { ///// 限时抢购
                // Flash sale opens with isAfterSale set to YES; the activity branch below opens
                // the same activity with NO.
                Intent intent = new Intent(getActivity(), FlashSaleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("isAfterSale", "YES");
                intent.putExtra("bundle", bundle);
                getActivity().startActivity(intent);
                return true;
            } else if (url != null && url.contains(contentExperience)) {
                Intent intent = new Intent(getActivity(), ExperienceActivity.class);
                getActivity().startActivity(intent);
                return true;
            } else if (url != null && url.contains(content5)) {   /// 关键字搜索
                int i = url.indexOf("&");
                // The offsets assume the URL starts with the activity prefix: for
                // affiche.php?ad_id=7&uri=...search.php?keywords=abc, i is the index of '&', adId
                // is "7", and the next line keeps "&uri=...keywords=abc".
                String adId = url.substring(contentActivity.length(), i);
                keywords = url.substring((contentActivity + adId).length());
                //// keywords 需要UTF－8 转码
                keywords = keywords.substring(content5.length());
                // URLDecoder turns %XX sequences and '+' into characters. Java requires every
                // platform to support UTF-8, so the catch, which would leave keywords still
                // encoded, is not reached.
                try {
                    keywords = URLDecoder.decode(keywords, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("keywords", keywords);
                bundle.putInt("CRA_STATUS", 3);
                intent.putExtra("bundle", bundle);
                intent.setClass(getActivity(), CategoryResultActivity.class);
                getActivity().startActivity(intent);
                return true;
            } else if (url != null && url.contains(contentActivity)) { // 活动专区
                // Without an '&', indexOf returns -1 and substring throws
                // StringIndexOutOfBoundsException.
                int i = url.indexOf("&");
                String adId = url.substring(contentActivity.length(), i); // 活动ID
                // Example: affiche.php?ad_id=7&uri=...topic.php?topic_id=3 gives adId "7" and
                // topicId "3"; the topic id goes into the bundle under brandId.
                String topicId = url.substring((contentActivity + adId + contentTopic).length()); // 专题ID
                Intent intent = new Intent(getActivity(), FlashSaleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("brandId", topicId);
                bundle.putString("adId", adId);
                bundle.putString("isAfterSale", "NO");
                intent.putExtra("bundle", bundle);
                getActivity().startActivity(intent);
                return true;
            } else {
                // Unmatched URLs fall to the default, which returns false, so the WebView loads
                // them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is turned on again after each finished page; setWebView had already
            // enabled it.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * messages run on that thread.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // The dialog is dismissed for every message, whatever its what code, before that code
            // is looked at.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (msg.what) {
                case 2:
                    // For what 2 the sender must supply a non-null obj, whose text is shown; what
                    // 3 shows the timeout toast instead.
                    Toast.makeText(context, msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                default:
                    break;

            }
        }
    };

}
