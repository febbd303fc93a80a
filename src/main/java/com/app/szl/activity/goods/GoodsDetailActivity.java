/*
 * Shows one product's details and lets the user favorite it, add a chosen spec to the cart or go
 * to checkout. onCreate reads the item id from the launching Intent and starts two background
 * requests, one for the item and one for its reviews. Each worker parses the JSON with Gson into a
 * field and posts a numbered message to handler, which fills the views on the main thread. The
 * spec picker popup, the bottom buttons and the checkout Intent all read the chosen spec through
 * specIndex and PsStyle. The picker does nothing until the item has loaded. A non-empty stored
 * user_id counts as logged in; without one, the guarded taps open UserLogin.
 */
package com.app.szl.activity.goods;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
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
import com.app.customizeview.XCFlowLayout;
import com.app.qiyu.qyUtil;
import com.app.szl.R;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.constant.Const;
import com.app.szl.entity.GoodsEntity;
import com.app.szl.entity.GoodsEvaluateEntity;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.TaskExecutor;
import com.app.view.CircleImageView;
import com.app.view.GetProgressDialog;
import com.app.view.MyListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商品详情页
 */
public class GoodsDetailActivity extends Activity {
    @Bind(R.id.goods_detail_dp_civ)
    CircleImageView civ;//店铺图标
    @Bind(R.id.goods_dp_xx)
    TextView tvDpxx;//店铺信息
    @Bind(R.id.goods_dp_wlfw)
    TextView tvWlfw;//物流服务
    @Bind(R.id.goods_detail_jg)
    TextView tvJg;//商品价格
    @Bind(R.id.goods_detail_kf)
    LinearLayout llKf;//客服
    @Bind(R.id.goods_detail_mlv_pj)
    MyListView mlvPj;//商品评价
    @Bind(R.id.goods_detail_collecte)
    LinearLayout llCellecte;//收藏
    @Bind(R.id.goods_detail_xzspsx)
    RelativeLayout rlXzspsx;//选择商品属性
    @Bind(R.id.goods_detail_yf)
    TextView tvYf;//运费
    @Bind(R.id.goods_detail_sx)
    TextView tvSx;//商品属性
    @Bind(R.id.goods_hp_num)
    TextView tvPjNum;//好评数量
    @Bind(R.id.goods_detail_gohome)
    LinearLayout llGohome;//回到主页
    @Bind(R.id.goods_dp_msxf)
    TextView tvMsxf;//描述相符
    @Bind(R.id.goods_detail_yf_text)
    TextView tvYfText;//运费介绍
    @Bind(R.id.goods_detail_xh)
    TextView tvXh;//商品型号
    @Bind(R.id.goods_dp_fwtd)
    TextView tvFwtd;//服务态度
    @Bind(R.id.goods_detail_back)
    LinearLayout llBack;//返回
    @Bind(R.id.goods_detail_mlv)
    MyListView mlv;//商品属性列表
    @Bind(R.id.goods_detail_add_shopping)
    LinearLayout llAddShopping;//加入购物车
    @Bind(R.id.tv_spxq_dp_rl)
    RelativeLayout rlDp;//店铺RL
    @Bind(R.id.goods_detail_iscollecte)
    ImageView ivCollecte;//是否收藏
    @Bind(R.id.goods_detail_name)
    TextView tvName;//商品名称
    @Bind(R.id.goods_detail_iv)
    ImageView ivGoods;//商品图片
    @Bind(R.id.tv_spxq_pj_rl)
    RelativeLayout rlPj;//评价rl
    @Bind(R.id.goods_detail_view_7)
    View vLine;//分割线
    @Bind(R.id.goods_detail_wb)
    WebView webView;//webview
    @Bind(R.id.goods_detail_kc)
    TextView tvKc;//库存
    @Bind(R.id.goods_detail_buy)
    LinearLayout llBuy;//立即购买
    @Bind(R.id.goods_dp_name)
    TextView tvDpname;//店铺名称

    /**
     * Written by the getData worker thread and read on the main thread once message 1 arrives. It
     * is null until then, and showPopwindow checks for that.
     */
    private GoodsEntity goodsEntity;
    private GoodsDetailAdapter adapter;
    private WindowManager wm;
    private String goodsId;
    /**
     * One progress dialog is shared by every request, and any handler message cancels it. When
     * both startup requests are running, the first reply hides it.
     */
    private ProgressDialog dialog;
    private GridViewAdapter gridViewAdapter;
    /**
     * Shared by GridViewAdapter.getView, which reassigns it on every call.
     */
    private ViewHolder holder = null;
    // 屏幕宽度
    private double width;
    /**
     * Written by imgGetter from width and the image's aspect ratio.
     */
    private double height;
    /**
     * 1 when the item is in the user's favorites, 0 otherwise. toggleCollection picks the cancel or
     * add URL from it, and handler case 4 flips it only after the server confirms.
     */
    private int flag;

    /**
     * Index into getProductspc() of the chosen spec. It starts at 0, so the first spec counts as
     * chosen until a chip is tapped, and it must stay a valid index for every get(specIndex) below.
     */
    private int specIndex;//当前选择
    /**
     * Chip TextViews keyed by spec position. The map is cleared and refilled each time the picker
     * opens. SetTvs walks keys 0 to size()-1, so the keys must stay contiguous from 0.
     */
    private Map<Integer, TextView> tvs = new HashMap<Integer, TextView>();
    /**
     * Holds the product id of the applied spec. It stays empty until setGoodsInfo or a chip tap
     * fills it, and the cart and buy buttons open the picker while it is empty.
     */
    private String PsStyle = "";//产品属性
    /**
     * Assigned in onCreate before initView, which builds the dialog from it.
     */
    private Context context;
    private int n;

    /**
     * Full parsed review reply, written on the worker thread. The review row tap checks that it is
     * non-empty before opening EvaluateActivity.
     */
    private GoodsEvaluateEntity goodsEvaluateEntity;
    /**
     * What the review list shows: at most the first three reviews of goodsEvaluateEntity.
     */
    private GoodsEvaluateEntity entity;
    private GoodsEvaluateAdapter EvaluateAdapter;
    /**
     * Stays 0 until a non-empty inventory string is parsed. An item with no stock value therefore
     * fails the kcNum > 0 checks on the buy paths.
     */
    private int kcNum;//库存数量
    //传递
    private String GoodsIv;//商品图片
    /**
     * These item values are set when details load and are copied into the checkout bundle. GoodsJj
     * and GoodsPrice are overwritten whenever a spec is applied.
     */
    private String GoodsName;//商品名称
    private String GoodsJj;//简介
    private String GoodsPrice;//商品价格
    private String GoodsYf;//运费
    /**
     * Runs on the main thread and is where the worker results reach the views. Message 1 means the
     * item loaded, 2 shows the server msg, 3 is a network error, 4 means the favorite was toggled
     * and 5 means the reviews loaded.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressLint("ShowToast")
        public void handleMessage(android.os.Message msg) {
            // Every message ends a request, so the dialog is closed before the case is handled.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
                case 1:
                    // The shop row and its divider line show only when store info exists with a
                    // non-empty store name. In every other case both are set to GONE.
                    if (goodsEntity.getStoreinfo() != null) {//判断商店信息
                        if (goodsEntity.getStoreinfo().getStore_name() != null && goodsEntity.getStoreinfo().getStore_name().length() > 0) {
                            // The logo drawable shows while loading, for an empty path and on
                            // failure. Images are cached in memory and on disc, and ReleaseBitmap
                            // is passed as the loading listener.
                            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.ARGB_8888).showImageOnLoading(R.drawable.logo).showImageForEmptyUri(R.drawable.logo)
                                    .showImageOnFail(R.drawable.logo).build();
                            ImageLoader.getInstance().displayImage(Const.Domain + goodsEntity.getStoreinfo().getHead_pic(), civ, options,new ReleaseBitmap());
                            rlDp.setVisibility(View.VISIBLE);
                            vLine.setVisibility(View.VISIBLE);
                            tvDpname.setText(goodsEntity.getStoreinfo().getStore_name());
                            // parseDouble needs each grade to be a numeric string: "4.8" prints as
                            // 4.8 and "5" prints as 5.0.
                            tvMsxf.setText("描述相符 " + Double.parseDouble(goodsEntity.getStoreinfo().getComment_grade()));
                            tvWlfw.setText("物流服务 " + Double.parseDouble(goodsEntity.getStoreinfo().getLogistics_grade()));
                            tvFwtd.setText("服务态度 " + Double.parseDouble(goodsEntity.getStoreinfo().getService_grade()));
                            tvDpxx.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // ACTION_CALL places the call to store_user at once instead of
                                    // opening the dialer, and it requires the CALL_PHONE
                                    // permission.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + goodsEntity.getStoreinfo().getStore_user()));
                                    startActivity(intent);
                                }
                            });
                        } else {
                            rlDp.setVisibility(View.GONE);
                            vLine.setVisibility(View.GONE);
                        }
                    } else {
                        rlDp.setVisibility(View.GONE);
                        vLine.setVisibility(View.GONE);
                    }
                    // Item attributes fill the list. The image, name, model, price and carriage
                    // below all come from getIteminfo, which must be non-null here.
                    adapter = new GoodsDetailAdapter(goodsEntity.getItemAttr(),context);
                    mlv.setAdapter(adapter);
                    ImageLoader.getInstance().displayImage(Const.Domain + goodsEntity.getIteminfo().getItemimg(), ivGoods);
                    tvName.setText(goodsEntity.getIteminfo().getItemname());
                    tvXh.setText(goodsEntity.getIteminfo().getBn());
                    tvJg.setText("￥" + goodsEntity.getIteminfo().getPrice());
                    tvYf.setText("运费：" + goodsEntity.getIteminfo().getCarriage());
                    // kcNum is overwritten only for a non-empty inventory, and the string must
                    // parse as an int. For example, "25" sets kcNum to 25 and the stock text to
                    // 25.
                    if (goodsEntity.getIteminfo().getInventory() != null && goodsEntity.getIteminfo().getInventory().length() > 0) {
                        kcNum = Integer.parseInt(goodsEntity.getIteminfo().getInventory());
                    }
                    //库存
                    tvKc.setText("库存：" + kcNum);
                    // Kept for the checkout bundle. GoodsJj starts from the first spec's label, so
                    // the item must have at least one spec.
                    GoodsIv = goodsEntity.getIteminfo().getItemimg();
                    GoodsName = goodsEntity.getIteminfo().getItemname();
                    GoodsYf = goodsEntity.getIteminfo().getCarriage();
                    GoodsJj = goodsEntity.getProductspc().get(0).getSelval();
                    GoodsPrice = goodsEntity.getIteminfo().getPrice();
                    // The same description URL is logged here and then loaded into the WebView
                    // configured in initView.
                    Log.e("SSS", Const.UrlGetGoodsJj + "itemid=" + goodsId);
                    //webview显示
                    webView.loadUrl(Const.UrlGetGoodsJj + "itemid=" + goodsId);
                    // The adapter is created here, after getProductspc is available, because its
                    // count and items read from it.
                    gridViewAdapter = new GridViewAdapter();
                    // Only the string "1" marks the item as already favorited. Null or any other
                    // value gives flag 0 and the outline icon.
                    if (goodsEntity.getIteminfo().getIscollect() != null && goodsEntity.getIteminfo().getIscollect().equals("1")) {
                        flag = 1;
                        ivCollecte.setBackgroundResource(R.drawable.collection_solid);
                    } else {
                        flag = 0;
                        ivCollecte.setBackgroundResource(R.drawable.collection_ico);
                    }
                    // The carriage note row is hidden when the note is null or empty.
                    if (goodsEntity.getIteminfo().getCarriagenote() != null && goodsEntity.getIteminfo().getCarriagenote().length() > 0) {
                        tvYfText.setVisibility(View.VISIBLE);
                        tvYfText.setText(goodsEntity.getIteminfo().getCarriagenote());
                    } else {
                        tvYfText.setVisibility(View.GONE);
                    }
                    break;
                // The server reported a non-success status, and its msg field is toasted as is.
                case 2:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                // There is no network, or a detail or review worker caught an exception.
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                // Reached only after the server returned status 1 for the add or cancel request.
                // The icon and flag flip to the new state only here.
                case 4:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    if (flag == 1) {
                        flag = 0;
                        ivCollecte.setBackgroundResource(R.drawable.collection_ico);
                    } else {
                        flag = 1;
                        ivCollecte.setBackgroundResource(R.drawable.collection_solid);
                    }
                    break;
                case 5:
                    // When reviews exist, the count and good-rate text are set and at most three
                    // reviews go to the list. With seven reviews, items 0, 1 and 2 go into a new
                    // entity that carries the same pagearr, msg and status. With two reviews, the
                    // parsed entity itself is reused.
                    if (goodsEvaluateEntity != null && goodsEvaluateEntity.getLists().size() > 0) {
                        tvPjNum.setText(goodsEvaluateEntity.getLists().size()+ "条评价，好评率"+goodsEvaluateEntity.getGoodRate());
                        entity=new GoodsEvaluateEntity();
                        if(goodsEvaluateEntity.getLists().size()>3){
                            entity.setPagearr(goodsEvaluateEntity.getPagearr());
                            entity.setMsg(goodsEvaluateEntity.getMsg());
                            entity.setStatus(goodsEvaluateEntity.getStatus());
                            List<GoodsEvaluateEntity.ListsBean> list = new ArrayList<GoodsEvaluateEntity.ListsBean>();
                            for (int i = 0; i <3 ; i++) {
                                list.add(goodsEvaluateEntity.getLists().get(i));
                            }
                            entity.setLists(list);
                        }else{
                            entity=goodsEvaluateEntity;
                        }
                    }
                    // With no reviews, entity keeps its earlier value (null before any load), and
                    // the adapter is built with that.
                    EvaluateAdapter = new GoodsEvaluateAdapter(context,entity);
                    mlvPj.setAdapter(EvaluateAdapter);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since every bound id is required.
        // context is assigned before initView, which needs it, and initData reads goodsId before
        // the two requests build their URLs.
        setContentView(R.layout.activity_goods_detail);
        ActivityManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        context = GoodsDetailActivity.this;
        initView();
        initData();
        // Both requests run at once through TaskExecutor and share the one dialog, so their
        // replies can arrive in either order.
        getData();
        getGoodsEvaluate();
    }


    //设置价格显示
    private void setGoodsInfo() {
        // Copies the spec at specIndex into the page: stock, price, product id and label. An empty spec
        // inventory keeps the current kcNum.
        if (goodsEntity.getProductspc().get(specIndex).getInventory() != null && goodsEntity.getProductspc().get(specIndex).getInventory().length() > 0) {
            // parseInt needs a numeric string. With "0", kcNum becomes 0 and the buy paths show
            // the out-of-stock toast.
            kcNum = Integer.parseInt(goodsEntity.getProductspc().get(specIndex).getInventory());
        }
        GoodsJj = goodsEntity.getProductspc().get(specIndex).getSelval();
        GoodsPrice = goodsEntity.getProductspc().get(specIndex).getPrice();

        // PsStyle takes the spec's productid, which is the value the cart request sends as
        // productid.
        PsStyle = goodsEntity.getProductspc().get(specIndex).getProductid();
        tvKc.setText("库存：" + kcNum);
        tvJg.setText("￥" + GoodsPrice);
        // tvSx shows the applied spec's label on the page, outside the popup.
        tvSx.setText(goodsEntity.getProductspc().get(specIndex).getSelval());
    }

    @SuppressLint("InlinedApi")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initView() {
        // Reads the display width that imgGetter later uses to scale images, then creates the
        // shared dialog and configures the WebView.
        wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        dialog = GetProgressDialog.getProgressDialog(context);
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //webview的设置
        WebSettings ws = webView.getSettings();
        // Requests focus as a touch would. JavaScript, windows opened by scripts and file access
        // are then enabled for the description page.
        webView.requestFocusFromTouch();
        // setInitialScale takes a percentage, so 106 starts the page at 106% zoom.
        webView.setInitialScale(106);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDisplayZoomControls(false);
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The default zoom follows the screen density. 240 dpi, DENSITY_XHIGH (320) and DENSITY_TV
        // (213) get FAR, and 120 gets CLOSE. 160 and any other value, for example 480, get MEDIUM.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    private void initData() {
        Intent intent = getIntent();
        // goodsId comes from the "id" extra and is null if the launcher left it out. Every request
        // URL and the checkout bundle use it.
        goodsId = intent.getStringExtra("id");
    }
    //获取评价
    private void getGoodsEvaluate() {
        // A result of -1 from NetworkUtil is reported as message 3, and no request is started.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            TaskExecutor.executeNetTask(new Runnable() {

                @Override
                public void run() {
                    try {
                        MySharedData.sharedata_ReadString(context, "user_id");
                        // status=0 is sent with every review request. The reply is parsed whole
                        // into goodsEvaluateEntity before message 5 is posted.
                        String url = Const.UrlGoodsEvaluate+"?itemid="+goodsId+"&status=0";
                        String jsonDate = Json.doGet2(url);
                        // "1" in status means success; anything else toasts the server msg.
                        if (Json.jsonAnalyze(jsonDate, "status").equals("1")) {
                            Gson gson = new Gson();
                            goodsEvaluateEntity = gson.fromJson(jsonDate, GoodsEvaluateEntity.class);
                            handler.sendEmptyMessage(5);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(jsonDate, "msg");
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }
                }
            });
        }
    }

    // 查询商品详情
    private void getData() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            TaskExecutor.executeNetTask(new Runnable() {

                @Override
                public void run() {
                    try {
                        String uid = MySharedData.sharedata_ReadString(context, "user_id");
                        // The stored user_id is passed with goodsId when the detail URL is built.
                        String url = Const.UrlGetGoodsDetail(goodsId, uid);
                        Log.e("SSS", url);
                        String jsonDate = Json.doGet2(url);
                        // Gson parses the whole reply only when status is "1". Otherwise message 2
                        // carries the server's msg.
                        if (Json.jsonAnalyze(jsonDate, "status").equals("1")) {
                            Gson gson = new Gson();
                            goodsEntity = gson.fromJson(jsonDate, GoodsEntity.class);
                            handler.sendEmptyMessage(1);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(jsonDate, "msg");
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }
                }
            });
        }
    }

    // 添加收藏
    private void toggleCollection() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            TaskExecutor.executeNetTask(new Runnable() {

                @Override
                public void run() {
                    try {
                        String uid = MySharedData.sharedata_ReadString(context, "user_id");
                        String url = "";
                        // flag is read when the worker runs. It still holds the state shown before
                        // the tap, because only message 4 changes it.
                        if (flag == 1) {
                            url = Const.UrlCancleCollect(uid, goodsId);
                        } else {
                            url = Const.UrlAddCollect(uid, goodsId);
                        }
                        String jsonDate = Json.doGet2(url);
                        // Status "1" posts message 4, which flips flag. Any other status leaves
                        // flag unchanged and toasts the msg.
                        if (Json.jsonAnalyze(jsonDate, "status").equals("1")) {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = Json.jsonAnalyze(jsonDate, "msg");
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(jsonDate, "msg");
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @OnClick({R.id.goods_detail_back, R.id.goods_detail_gohome, R.id.goods_detail_collecte, R.id.goods_detail_add_shopping, R.id.goods_detail_buy, R.id.goods_detail_kf,
            R.id.goods_detail_xzspsx, R.id.tv_spxq_pj_rl})
    void MyOnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.goods_detail_back:
                // finish closes this screen, and the same activity is also passed to the
                // ActivityManager's finishActivity.
                finish();
                ActivityManager.getAppManager().finishActivity(this);
                break;
            case R.id.goods_detail_kf:
                qyUtil qy = new qyUtil();
                qy.logout();
                // logout runs on every tap, before the login check.
                if (MySharedData.sharedata_ReadString(context, "user_id").length() > 0) {
                    qy.openService(context);
                } else {
                    intent.setClass(context, UserLogin.class);
                    startActivity(intent);
                }
                break;
            case R.id.goods_detail_gohome:
                finish();
                ActivityManager.getAppManager().finishActivity(this);
                // CategoryResultActivity is also passed to finishActivity, together with this
                // screen.
                ActivityManager.getAppManager().finishActivity(CategoryResultActivity.class);
                break;
            case R.id.goods_detail_collecte:
                // Favoriting needs a login. toggleCollection then chooses the add or cancel URL
                // from flag.
                if (MySharedData.sharedata_ReadString(context, "user_id").length() > 0) {
                    toggleCollection();
                } else {
                    intent.setClass(context, UserLogin.class);
                    startActivity(intent);
                }
                break;
            case R.id.goods_detail_add_shopping://加入购物车
                if (MySharedData.sharedata_ReadString(context, "user_id").length() > 0) {
                    // An empty PsStyle means no spec has been chosen yet. Opening the popup
                    // selects the spec at specIndex through setGoodsInfo, so the next tap adds directly.
                    if (PsStyle.length() > 0) {
                        AddShopping(goodsId, PsStyle, 1);
                    } else {
                        showPopwindow();
                    }
                } else {
                    intent.setClass(context, UserLogin.class);
                    startActivity(intent);
                }
                break;
            case R.id.goods_detail_buy://立即购买
                if (MySharedData.sharedata_ReadString(context, "user_id").length() > 0) {
                    if (PsStyle.length() > 0) {
                        // kcNum reflects the spec at specIndex, or the item-level stock if that spec's
                        // inventory was empty.
                        if (kcNum > 0) {
                            // The checkout screen receives everything in one Bundle under
                            // "values". Once a spec has been applied, GoodsJj and GoodsPrice hold
                            // that spec's label and price.
                            Bundle b = new Bundle();
                            b.putString("goodsId", goodsId);
                            b.putString("PsStyle", PsStyle);
                            Log.e("AA", "psStyle:" + PsStyle);
                            b.putString("GoodsIv", GoodsIv);
                            b.putString("GoodsName", GoodsName);
                            b.putString("GoodsJj", GoodsJj);
                            b.putString("GoodsPrice", GoodsPrice);
                            b.putString("GoodsYf", GoodsYf);
                            intent.putExtra("values", b);
                            intent.setClass(context, SettleAccountsActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, "库存不足", 1000).show();
                        }
                    } else {
                        showPopwindow();
                    }
                } else {
                    intent.setClass(context, UserLogin.class);
                    startActivity(intent);
                }
                break;
            case R.id.goods_detail_xzspsx://选择商品属性
                // Opens the picker without a login check. It does nothing until the item details
                // have loaded.
                showPopwindow();
                break;
            case R.id.tv_spxq_pj_rl://评价
                // The review screen opens only when the loaded list is non-empty. Otherwise a "no
                // reviews" toast shows.
                if (goodsEvaluateEntity != null && goodsEvaluateEntity.getLists().size() > 0) {
                    intent.setClass(context, EvaluateActivity.class);
                    intent.putExtra("GoodsId", goodsId);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "暂无评价", 1000).show();
                }
                break;

            default:
                break;
        }
    }

    //添加商品至购物车
    private void AddShopping(final String itemid, final String productid, final int num) {
        // Posts one cart line as form fields. num is sent as text, so 1 becomes "1", and uid comes
        // from the stored user_id.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            TaskExecutor.executeNetTask(new Runnable() {

                @Override
                public void run() {
                    try {
                        String uid = MySharedData.sharedata_ReadString(context, "user_id");
                        String url = Const.UrlAddShopping;
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        BasicNameValuePair param1 = new BasicNameValuePair("itemid", itemid);
                        BasicNameValuePair param2 = new BasicNameValuePair("productid", productid);
                        BasicNameValuePair param3 = new BasicNameValuePair("itemnumber", num + "");
                        BasicNameValuePair param4 = new BasicNameValuePair("uid", uid);
                        params.add(param2);
                        params.add(param1);
                        params.add(param3);
                        params.add(param4);
                        String jsonDate = Json.doPost2(url, params);
                        // Both outcomes post message 2, so success and failure alike only toast
                        // the server's msg and no page state changes.
                        if (Json.jsonAnalyze(jsonDate, "status").equals("1")) {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(jsonDate, "msg");
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(jsonDate, "msg");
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
     * Builds a new bottom spec picker on each call, with one chip per entry in getProductspc.
     * Opening it also applies the spec at specIndex to the page.
     */
    @SuppressLint("NewApi")
    private void showPopwindow() {
        // Returns before touching the spec list while the detail reply has not arrived or has
        // failed, so picker taps before loading do nothing.
        if (goodsEntity == null) {
            return;
        }
        // 找到布局文件的根元素
        View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // 加载弹窗布局
        View popView = View.inflate(this, R.layout.ppw_select_goods, null);
        // The popup's views are looked up on popView, not on the activity, because the popup
        // layout is inflated separately from the page.
        RelativeLayout rl = (RelativeLayout) popView.findViewById(R.id.ppw_goods_select_rl);
        LinearLayout gwc, ljgm;
        ImageView iv;
        TextView price1, kc;
        XCFlowLayout mFlowLayout;
        iv = (ImageView) popView.findViewById(R.id.ppw_goods_iv);
        price1 = (TextView) popView.findViewById(R.id.ppw_goods_price1);
        kc = (TextView) popView.findViewById(R.id.ppw_goods_kc);
        gwc = (LinearLayout) popView.findViewById(R.id.ppw_goods_gwc);
        ljgm = (LinearLayout) popView.findViewById(R.id.ppw_goods_ljgm);
        mFlowLayout = (XCFlowLayout) popView.findViewById(R.id.ppw_goods_productspc);
        // The header image comes from the item, while the price and stock below come from the spec
        // at specIndex.
        ImageLoader.getInstance().displayImage(Const.Domain + goodsEntity.getIteminfo().getItemimg(), iv);
        // The popup header shows the spec at specIndex. The setGoodsInfo call that follows also sets
        // PsStyle, so opening the popup alone counts as choosing specIndex.
        price1.setText("￥" + goodsEntity.getProductspc().get(specIndex).getPrice());
        kc.setText("库存：" + goodsEntity.getProductspc().get(specIndex).getInventory());
        //更改商品信息
        setGoodsInfo();

        // The same margin params go to every chip: 10 px on the left and right, 9 px at the top
        // and 15 px at the bottom.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 9;
        lp.bottomMargin = 15;
        // Old chips and the tvs entries are cleared because the picker is rebuilt on each call,
        // and the tvs keys must match the new chips.
        mFlowLayout.removeAllViews();
        int color = context.getResources().getColor(R.color.app_color);
        int color2 = context.getResources().getColor(R.color.text_black);
        if (tvs.size() > 0) {
            tvs.clear();
        }
        // Adds one chip per spec, tagged with its position. The click reads that tag back into
        // specIndex.
        for (int i = 0; i < goodsEntity.getProductspc().size(); i++) {
            TextView view = new TextView(this);
            tvs.put(i, view);
            view.setBackground(MyApplication.resources.getDrawable(R.drawable.eight_radius));
            view.setTextColor(MyApplication.resources.getColor(R.color.text_black));
            view.setText(goodsEntity.getProductspc().get(i).getSelval());
            view.setTextSize(12);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ShowToast")
                @Override
                public void onClick(View v) {
                    // specIndex is set first, because the header, the fields, SetTvs and
                    // setGoodsInfo below all read it.
                    specIndex = (int) view.getTag();
                    price1.setText("￥" + goodsEntity.getProductspc().get(specIndex).getPrice());
                    kc.setText("库存：" + goodsEntity.getProductspc().get(specIndex).getInventory());
                    PsStyle = goodsEntity.getProductspc().get(specIndex).getProductid();
                    GoodsJj = goodsEntity.getProductspc().get(specIndex).getSelval();
                    GoodsPrice = goodsEntity.getProductspc().get(specIndex).getPrice();
                    SetTvs();
                    setGoodsInfo();
                }
            });
            // Chip 0 is highlighted first. SetTvs after the loop moves the highlight to specIndex.
            if (i == 0) {
                view.setBackgroundResource(R.drawable.shape_tv_red);
                view.setTextColor(color);
            }
            mFlowLayout.addView(view, lp);
        }
        SetTvs();
        // 计算状态栏的高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = getResources().getDimensionPixelSize(resourceId);
        }
        // These locals hide the width and height fields. On a 1080x1920 screen the content block
        // becomes 1080x1152 (3/5 of the height) and the popup becomes 1080x822 (3/7, with integer
        // division dropping the remainder).
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        rl.setLayoutParams(new RelativeLayout.LayoutParams(width, height * 3 / 5));
        // 声明一个PopupWindow
        final PopupWindow popWindow = new PopupWindow(popView, width, height * 3 / 7);
        popWindow.setAnimationStyle(R.style.ppw_select_goods_anim);
        // Handles the popup's cart and buy buttons. The cart button leaves the popup open, while
        // buy dismisses it first and then checks the login and the stock.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (v.getId()) {
                    case R.id.ppw_goods_gwc:
                        if (MySharedData.sharedata_ReadString(context, "user_id").length() > 0) {
                            AddShopping(goodsId, PsStyle, 1);
                        } else {
                            intent.setClass(context, UserLogin.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.ppw_goods_ljgm:
                        popWindow.dismiss();
                        if (MySharedData.sharedata_ReadString(context, "user_id").length() > 0) {
                            // kcNum was refreshed by setGoodsInfo when the popup opened and again
                            // on each chip tap.
                            if (kcNum > 0) {
                                Bundle b = new Bundle();
                                b.putString("goodsId", goodsId);
                                // Reads the spec at specIndex directly. These are the same values that
                                // setGoodsInfo and the chip tap store in the fields.
                                b.putString("PsStyle", goodsEntity.getProductspc().get(specIndex).getProductid());
                                b.putString("GoodsIv", GoodsIv);
                                b.putString("GoodsName", GoodsName);
                                b.putString("GoodsJj", goodsEntity.getProductspc().get(specIndex).getSelval());
                                b.putString("GoodsPrice", goodsEntity.getProductspc().get(specIndex).getPrice());
                                b.putString("GoodsYf", GoodsYf);
                                intent.putExtra("values", b);
                                Log.e("AA", "11111psStyle:" + goodsEntity.getProductspc().get(specIndex).getInventory());
                                intent.setClass(context, SettleAccountsActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(context, "库存不足", 1000).show();
                            }
                        } else {
                            intent.setClass(context, UserLogin.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        };
        ljgm.setOnClickListener(listener);
        gwc.setOnClickListener(listener);
        // 背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // With a background drawable set, making the popup focusable and outside-touchable lets a
        // tap outside it or the back key dismiss it.
        popWindow.setBackgroundDrawable(dw);
        popWindow.setFocusable(true);
        // touch外部可以消失
        popWindow.setOutsideTouchable(true);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The page behind is dimmed to 0.7 while the popup shows. The dismiss listener restores 1
        // however the popup is closed.
        backgroundAlpha(0.7f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    @SuppressLint("NewApi")
    private void SetTvs() {
        // The chip at specIndex gets the red shape and the app color. Every other chip gets the
        // rounded background and black text, so exactly one chip is highlighted when specIndex is
        // in range.
        for (int i = 0; i < tvs.size(); i++) {
            if (i == specIndex) {
                tvs.get(i).setBackground(MyApplication.resources.getDrawable(R.drawable.shape_tv_red));
                tvs.get(i).setTextColor(MyApplication.resources.getColor(R.color.app_color));
            } else {
                tvs.get(i).setBackground(MyApplication.resources.getDrawable(R.drawable.eight_radius));
                tvs.get(i).setTextColor(MyApplication.resources.getColor(R.color.text_black));
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's whole window, so the entire page fades together.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 自定义gridviewAdapter
     */
    private class GridViewAdapter extends BaseAdapter {

        /**
         * Each cell is one spec, so the count and the items come straight from getProductspc.
         */
        @Override
        public int getCount() {
            return goodsEntity.getProductspc().size();
        }

        @Override
        public Object getItem(int position) {
            return goodsEntity.getProductspc().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A cell is inflated only when no recycled view is offered, and its ViewHolder is kept
            // in the view tag for reuse. Each new cell is given a software layer.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(GoodsDetailActivity.this);
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_gridview_tv, null);
                holder.name = (TextView) convertView.findViewById(R.id.item_gridview_tv);
                convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Also stores the cell in tvs under its position, replacing any chip stored there
            // earlier.
            tvs.put(position, holder.name);

            holder.name.setText(goodsEntity.getProductspc().get(position).getSelval());
            int color = context.getResources().getColor(R.color.app_color);
            int color2 = context.getResources().getColor(R.color.text_black);
            // The cell whose position equals n gets the red shape and the app color. Every other
            // cell gets shape_et_grad and black text.
            if (position == n) {
                holder.name.setBackgroundResource(R.drawable.shape_tv_red);
                holder.name.setTextColor(color);
            } else {
                holder.name.setBackgroundResource(R.drawable.shape_et_grad);
                holder.name.setTextColor(color2);
            }
            return convertView;
        }
    }

    /**
     * Holds a cell's views. getView fills only name.
     */
    class ViewHolder {
        private ImageView iv;
        private TextView name;
    }

    /**
     * 自适应
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                // An exception from building the URL or opening the stream returns null at once.
                URL url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片
            } catch (Exception e) {
                return drawable;
            }
            // 按比例调整图片大小
            height = width / ((drawable.getIntrinsicWidth() + 0.0) / (drawable.getIntrinsicHeight() + 0.0)); // 图片原始尺寸比例-宽高
            // The image is scaled to the screen width while keeping its aspect ratio. A 400x300
            // image on a 1080-wide screen has a ratio of 1.333 and a height of 810, so its bounds
            // become 0,0,1080,810.
            drawable.setBounds(0, 0, (int) width, (int) height); // 调整图片大小
            return drawable;
        }
    };
}
