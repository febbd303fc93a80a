/*
 * Shows the cart of the user whose id is stored under user_id as a list of per-store groups,
 * fetched from the server each time the screen resumes. onResume creates the progress dialog and
 * calls getUrlDate. getUrlDate checks the network, then parses the JSON on a background task into
 * CartEntity groups and posts them to the handler. The handler runs on the main thread, closes the
 * dialog, copies the new groups into cartEntities and switches between the list and the empty-cart
 * layout. It creates the ShopCartAdapter once and only refreshes it afterwards. Shipping and tax
 * limits from the same response are kept in static fields.
 */
package com.app.szl.activity.goods;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.adapter.ShopCartAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.CartEntity;
import com.app.szl.fragment.ShopCartFm;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车Activity
 */

public class ShopCartActivity extends Activity {

    /**
     * Static, so every instance shares them, and set by each successful cart response before its
     * goods are parsed.
     */
    public static int shippingLimit, taxLimit;// 包邮金额 税费金额
    public static String shippingInfo;// 包邮信息
    private Context context;
    /**
     * Created in onResume, shown by getUrlDate, closed by the handler, and dismissed and cleared
     * in onDestroy; being static, one instance is shared.
     */
    public static ProgressDialog dialog;
    /**
     * Holds the count from currentCartNum, written on the background task.
     */
    private String str_currentNum;

    @Bind(R.id.edt_top)
    EditText edtTop;
    @Bind(R.id.mainLayout)
    LinearLayout mainLayout;// 主布局
    @Bind(R.id.cart_pull_to_refresh_listview)
    PullToRefreshListView cartPullToRefreshListview;// 商品列表
    @Bind(R.id.btn_go_shopping)
    Button btnGoShopping;// 购物车无商品显示跳转按钮

    @Bind(R.id.ll_cart_null)
    LinearLayout llCartNull;// 购物车无商品显示layout
    @Bind(R.id.ll_left)
    LinearLayout llLeft;// 左边返回键
    @Bind(R.id.title)
    TextView title;// title
    @Bind(R.id.img_left)
    ImageView imgLeft;// 左边按键
    @Bind(R.id.img_right)
    ImageView imgRight;// 右边图片按键
    @Bind(R.id.ll_right)
    LinearLayout llRight;// 右边布局
    @Bind(R.id.tv_right)
    TextView tvRight;// 右边文字

    @Bind(R.id.title_header)
    RelativeLayout titleHeader;// 头部title View

    public static boolean isSelctEdt = false;

    private ShopCartAdapter cartAdapter;
    /**
     * Changed only by the handler on the main thread. The adapter shows this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<CartEntity> cartEntities = new ArrayList<CartEntity>();
    /**
     * Rebuilt for each store while parsing, so each store's CartEntity gets its own list.
     */
    private ArrayList<CartEntity.GoodsListEntity> goodsListEntities = null;

    public static String outOfRange = "";

    /**
     * Messages: 1 is a new cart list (or none, keeping the current one), 2 the server rejected the
     * request, 3 no network or a failed fetch, 4 a reload request. Every message first closes the
     * progress dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }

            title.setText(getString(R.string.title_cart));
            switch (msg.what) {
                case 1:// 接收购物车列表信息
                    // A null obj, as sent by currentCartNum, keeps the current groups and only
                    // refreshes the views.
                    if (msg.obj != null) {
                        cartEntities.clear();
                        cartEntities.addAll((ArrayList<CartEntity>) msg.obj);
                    }
                    if (cartEntities.size() > 0) {
                        llCartNull.setVisibility(View.GONE);// 购物车无商品显示layout
                        cartPullToRefreshListview.setVisibility(View.VISIBLE);// 显示商品列表
                    } else {
                        llCartNull.setVisibility(View.VISIBLE);// 购物车无商品显示layout
                        cartPullToRefreshListview.setVisibility(View.GONE);// 隐藏商品列表
                    }
                    // 如果适配器不存在就创建,否则刷新界面
                    if (cartAdapter == null) {
                        cartAdapter = new ShopCartAdapter(context, cartEntities, handler, true);
                        // The same status value is set on creation and on every refresh, so each
                        // load puts the adapter back into that state.
                        cartAdapter.setStatusEdtOrComplete(-1);
                        cartPullToRefreshListview.setAdapter(cartAdapter);// 为显示商品列表增加适配器
                    } else {
                        cartAdapter.setStatusEdtOrComplete(-1);
                        cartAdapter.notifyDataSetChanged();// 商品列表数据源改变,更新
                    }
                    title.setText(getString(R.string.title_cart));
                    break;
                case 2:
                    // Only visibility changes here; cartEntities and the adapter keep their data.
                    llCartNull.setVisibility(View.VISIBLE);// 购物车无商品显示layout
                    cartPullToRefreshListview.setVisibility(View.GONE);// 隐藏商品列表
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                case 4:
                    // Reloads only when nothing is listed, so a request while groups are shown
                    // does nothing.
                    if (cartEntities.size() == 0) {
                        getUrlDate();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_cart_activity);
        ButterKnife.bind(this);
        // context must be set before onResume, which uses it for the dialog and the fetch.
        context = ShopCartActivity.this;
        initDate();
    }

    @Override
    public void onResume() {// 界面显示,进行购物车商品列表获取
        // A new dialog is made on every resume, replacing the static reference, because getUrlDate
        // calls show on it without a null check.
        dialog = GetProgressDialog.getProgressDialog(context);
        getUrlDate();// 购物车列表
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }

    private void initDate() {
        imgRight.setVisibility(View.GONE);
        imgLeft.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.title_cart));

        // Pull to refresh is disabled; the list reloads on resume instead.
        cartPullToRefreshListview.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Returns ShopCartFm's static flag, not the isSelctEdt declared in this class.
     */
    public boolean getIsSelctEdt() {
        return ShopCartFm.isSelctEdt;
    }

    /**
     * 获取购物车列表
     */
    private void getUrlDate() {
        // 判断手机联网状态
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            // A -1 from isNetworkEnabled skips the request and sends message 3, which shows the
            // time-out toast.
            handler.sendEmptyMessage(3);
        } else {
            // Shown here and closed by the handler on whichever message the task sends, including
            // the failure path.
            dialog.show();
            TaskExecutor.executeNetTask(new Runnable() {
                public void run() {
                    try {
                        // The user id read from shared data is appended to the cart list URL.
                        String url = Const.UrlGetCartList + "&userId="
                                + MySharedData.sharedata_ReadString(context, "user_id");// 参数
                        String result = Json.doGet(url);// 调接口函数
                        JSONObject object = new JSONObject(result);
                        String status = object.getString("status");
                        // Only status "0" is parsed; any other status sends message 2 with the
                        // server's msg text.
                        if (status.equals("0")) {
                            // Filled here and handed to the main thread so only the latest response is listed.
                            final ArrayList<CartEntity> newEntities = new ArrayList<CartEntity>();
                            // parseInt throws on a non-integer such as "99.00". That exception,
                            // like any missing JSON key, lands in the catch below, which sends
                            // message 3.
                            shippingLimit = Integer.parseInt(object.getString("shipping_limit"));// 包邮金额
                            shippingInfo = object.getString("shipping_info");// 包邮信息
                            taxLimit = Integer.parseInt(object.getString("tax_limit"));// 税费金额
                            JSONArray orderList = object.getJSONArray("orderList");
                            // Each order entry is one store; its goods become GoodsListEntity
                            // objects inside a new CartEntity.
                            for (int i = 0; i < orderList.length(); i++) {
                                JSONObject orderItem = orderList.getJSONObject(i);
                                CartEntity cartEntity = new CartEntity();
                                goodsListEntities = new ArrayList<CartEntity.GoodsListEntity>();

                                if (goodsListEntities.size() > 0) {
                                    goodsListEntities.clear();
                                }
                                JSONArray goodsList = orderItem.getJSONArray("goods_list");// 商品

                                for (int j = 0; j < goodsList.length(); j++) {
                                    JSONObject goodsItem = goodsList.getJSONObject(j);
                                    // cartEntity.new ties each goods entity to its store's
                                    // CartEntity; the 31 values are passed by position, so their
                                    // order must match the constructor's.
                                    CartEntity.GoodsListEntity goodsListEntity = cartEntity.new GoodsListEntity(// 实体类初始化
                                            goodsItem.getString("rec_id"), goodsItem.getString("tax_fee"),
                                            goodsItem.getString("user_id"), goodsItem.getString("session_id"),
                                            goodsItem.getString("goods_id"), goodsItem.getString("goods_sn"),
                                            goodsItem.getString("product_id"), goodsItem.getString("goods_name"),
                                            goodsItem.getString("market_price"), goodsItem.getString("goods_price"),
                                            goodsItem.getString("goods_number"), goodsItem.getString("goods_attr"),
                                            goodsItem.getString("is_real"), goodsItem.getString("extension_code"),
                                            goodsItem.getString("parent_id"), goodsItem.getString("rec_type"),
                                            goodsItem.getString("is_gift"), goodsItem.getString("is_shipping"),
                                            goodsItem.getString("can_handsel"), goodsItem.getString("goods_attr_id"),
                                            goodsItem.getString("tax_rate"), goodsItem.getString("ps_style"),
                                            goodsItem.getString("goods_sources"), goodsItem.getString("store_id"),
                                            goodsItem.getString("commission"), goodsItem.getString("is_promote"),
                                            goodsItem.getString("pid"), goodsItem.getString("subtotal"),
                                            goodsItem.getString("tax_rate_formated"), goodsItem.getString("goods_thumb"),
                                            goodsItem.getString("goodsnum"));
                                    goodsListEntities.add(goodsListEntity);
                                }

                                // A store with an empty goods_list is dropped, and its order_info
                                // is never read.
                                if (goodsListEntities.size() != 0) {// 如果该商店有商品
                                    cartEntity.setGoodsListEntities(goodsListEntities);// 该店铺的商品列表
                                    JSONObject ordreInfo = orderItem.getJSONObject("order_info");
                                    // order_info's eight values are kept as strings on the store's
                                    // CartEntity.
                                    CartEntity.OrderInfoEntity orderInfoEntity = cartEntity.new OrderInfoEntity(ordreInfo.getString("goods_price"),
                                            ordreInfo.getString("market_price"), ordreInfo.getString("saving"),
                                            ordreInfo.getString("save_rate"), ordreInfo.getString("goods_amount"),
                                            ordreInfo.getString("real_goods_count"), ordreInfo.getString("virtual_goods_count"),
                                            ordreInfo.getString("ps_style"));
                                    cartEntity.setOrderInfoEntity(orderInfoEntity);// 该店铺的总价格数量
                                    newEntities.add(cartEntity);
                                }
                            }
                            // The handler replaces the shown groups only when this message
                            // arrives, so a response that fails part-way leaves them unchanged.
                            handler.sendMessage(handler.obtainMessage(1, newEntities));
                        } else {
                            Message msg1 = new Message();
                            msg1.what = 2;
                            msg1.obj = object.getString("msg");
                            handler.sendMessage(msg1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }
                }
            });
        }
    }

    /**
     * Fetches the cart item count on a plain task and stores it in str_currentNum. On success it
     * sends message 1 with no list, which only refreshes the current view; an exception is only
     * logged.
     */
    private void currentCartNum() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            TaskExecutor.executeTask(new Runnable() {
                public void run() {
                    try {
                        // Unlike the list URL, this one also carries the sign parameter.
                        String url = Const.UrlCartNum
                                + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id")
                                + "&sign=" + Const.Sign;
                        String result = Json.doGet(url);
                        String status = Json.jsonAnalyze(result, "status");
                        if (status.equals("0")) {
                            str_currentNum = Json.jsonAnalyze(result, "number");
                            handler.sendEmptyMessage(1);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(result, "msg");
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
     * Handles the two views wired in the binder: the shopping button opens MainActivity with
     * fragmentId 0, and the back area finishes this activity.
     */
    @OnClick({R.id.btn_go_shopping, R.id.ll_left})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_go_shopping:// 去首页逛街
                intent.putExtra("fragmentId", 0);
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }
}
