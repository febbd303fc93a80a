/*
 * Lists the user's orders with status 4 in a pull-to-refresh list, one server page at a time.
 * GetOrderData builds the request URL from the current page, uid and an MD5 token. It fetches and
 * parses the response on a TaskExecutor thread into orderEntity and pageCount, then posts a code
 * to handler, which updates the UI on the main thread. Code 1 installs a fresh adapter for page 1
 * and code 5 appends a later page to it, so a first page must load before any append. Pull-down
 * resets page to 1; pull-up advances it only while pageCount exceeds it.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.application.MyApplication;
import com.app.qiyu.qyUtil;
import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AfterSaleActivity extends Activity {

    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.ll_left)
    LinearLayout llBack;
    @Bind(R.id.img_right)
    ImageView ivRight;
    @Bind(R.id.my_order_listview)
    PullToRefreshListView orderList;
    @Bind(R.id.ll_order_null)
    LinearLayout llOrderNull;
    private ProgressDialog dialog;
    private UserOrderAdapter adapter;
    private Context context;
    /**
     * One-based page number, read into the URL at the moment GetOrderData runs.
     */
    private int page = 1;
    private String uid;
    private String token;
    /**
     * Stays 0 until a page parses, so pull-up cannot advance page before the first successful
     * load.
     */
    private int pageCount;//总页数
    private OrderEntity orderEntity = new OrderEntity();
    private int URL_STATUS = 2;

    /**
     * Every message closes the progress dialog first, so dialog must exist before any message
     * arrives. The codes are: 1 new adapter, 2 empty placeholder, 3 no-network toast, 4 toast of
     * msg.obj, and 5 append.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (dialog.isShowing()) {
                dialog.cancel();//关闭进度条
            }
            switch (msg.what) {
                case 1:
                    adapter = new UserOrderAdapter(orderEntity, context, handler, URL_STATUS, dialog);
                    orderList.setAdapter(adapter);
                    break;
                case 2:
                    orderList.setVisibility(View.GONE);
                    llOrderNull.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                case 4:
                    Toast.makeText(context, msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    adapter.addItem(orderEntity);
                    break;

            }

        }

    };


    /**
     * bind must follow setContentView and precede initView, which uses the bound views. The dialog
     * and token are set before the first GetOrderData because both are used there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
        context = this;
        dialog = GetProgressDialog.getProgressDialog(context);
        uid = MySharedData.sharedata_ReadString(context, "user_id");
        // The token is the MD5 of the user id followed by a fixed suffix and is sent with every
        // request.
        token = Json.MD5(uid + "YOUR_TOKEN_SALT");
        initView();
        GetOrderData(Const.UrlMyOrder + "?status=" + 4);
        initListView();

    }

    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tvTitle.setText(R.string.text_after_sale);
        ivRight.setBackgroundResource(R.drawable.icon_kf2);


    }

    /**
     * @Description:设置订单列表下拉刷新，上拉加载
     */
    private void initListView() {
        orderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // 下拉刷新操作
                page = 1;
                GetOrderData(Const.UrlMyOrder + "?status=" + 4);
                // Called right after the request is queued, so the pull header closes while the
                // progress dialog covers the load.
                orderList.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // 上拉加载操作
                Log.e("AA", "总数：" + pageCount + "当前数：" + page);
                // For example, with pageCount 3, pulling up at page 1 or 2 steps to 2 or 3 and
                // fetches that page; at page 3 only the footer label changes.
                if (pageCount > page) {
                    page = page + 1;
                    GetOrderData(Const.UrlMyOrder + "?status=" + 4);
                } else {
                    ILoadingLayout endLabels = orderList.getLoadingLayoutProxy(false, true);
                    endLabels.setLastUpdatedLabel(MyApplication.resources.getString(
                            R.string.pull_to_refresh_footer_release_label));

                }
                orderList.onRefreshComplete();
            }
        });

    }

    /**
     * @Description:点击事件
     */
    @OnClick({R.id.ll_right, R.id.ll_left})
    void OnMyClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                qyUtil qy = new qyUtil();
                qy.logout();
                qy.openService(context);
                break;
        }
    }

    /**
     * @Description:获取数据
     */
    private void GetOrderData(final String urlDate) {
        //判断是否联网
        if ((NetworkUtil.isNetworkEnabled(context)) == -1) {
            // A result of -1 means no network: only the time-out toast is shown, with no request
            // and no dialog.
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            // Produces, for example, UrlMyOrder?status=4&page=2&uid=…&token=… using the page value
            // current at this call.
            final String url = urlDate + "&page=" + page + "&uid="
                    + uid + "&token=" + token;
            TaskExecutor.executeTask(new Runnable() {

                @Override
                public void run() {
                    String jsonString = Json.doGet(url);
                    String str_state = Json.jsonAnalyze(jsonString, "status")
                            .toString();
                    Message message = new Message();

                    // Only a status of "1" is parsed. Any other value is sent as code 2, which
                    // hides the list and shows the empty layout.
                    if (str_state.equals("1")) {
                        try {
                            Gson gson = new Gson();
                            // orderEntity and pageCount are written on the worker thread and read
                            // by handler after the message arrives. page then selects code 1
                            // (replace the list) or 5 (append to it).
                            orderEntity = gson.fromJson(jsonString, OrderEntity.class);
                            pageCount = orderEntity.getTotalpage();
                            Message msg = new Message();
                            if (page == 1) {
                                msg.what = 1;
                            } else {
                                msg.what = 5;
                            }
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            // A parse failure shows "数据异常" through code 4 and leaves the list as
                            // it was.
                            e.printStackTrace();
                            Message msg = new Message();
                            msg.obj = "数据异常";
                            msg.what = 4;
                            handler.sendMessage(msg);
                        }
                    } else {
                        message.what = 2;
                        message.arg1 = URL_STATUS;
                        message.obj = Json.jsonAnalyze(jsonString, "msg").toString();
                        handler.sendMessage(message);

                    }

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
