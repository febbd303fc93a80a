/*
 * Shows one order that the caller passes in through the intent and offers the actions that fit its
 * status. onCreate binds the views, reads the order bean from the "bundle" extra, fills the goods
 * list and posts message 1, and the handler case for that message maps the order status and refund
 * state to labels and button visibility. Button clicks then start the payment, logistics or
 * after-sale screens, or run confirm-receipt and cancel requests on TaskExecutor threads. Requests
 * show the shared progress dialog and report back through the main-thread handler, which cancels
 * the dialog first, shows a toast and finishes the activity after a successful cancel or
 * confirm-receipt.
 */
package com.app.szl.activity.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.goods.AfterSaleDeatil;
import com.app.szl.activity.user.LogisticsMessageActivity;
import com.app.szl.activity.user.UserOrderGoodsAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderEntity;
import com.app.szl.wxapi.WXPayEntryActivity;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.ConfirmDialog;
import com.app.view.GetProgressDialog;
import com.app.view.MyListView;
import com.google.gson.Gson;
import com.umeng.socialize.utils.Log;

/**
 * 订单详情页面
 */

public class OrderDetailActivity extends Activity {
    /**
     * Shared progress dialog: it is shown before each network request, and the handler cancels it
     * at the start of every message it processes.
     */
    private ProgressDialog dialog;
    private Context context;
    /**
     * The order received from the caller; every label, the goods list and every request id are
     * taken from this bean.
     */
    private OrderEntity.ListsBean beans;
    @Bind(R.id.order_detail_back)
    LinearLayout llBack;
    @Bind(R.id.order_detail_tv_should_price)
    TextView tvPrice;
    @Bind(R.id.order_adapter_goods_mlv)
    MyListView mlv;
    @Bind(R.id.order_detail_order_pay_bt)
    Button btPay;
    @Bind(R.id.order_detail_cancle_bt)
    Button btCancle;
    @Bind(R.id.order_detail_order_bt)
    Button btnRightThree;

    @Bind(R.id.order_detail_tv_name)
    TextView tvName;
    @Bind(R.id.order_detail_tv_address)
    TextView tvAdress;
    @Bind(R.id.order_detail_tv_moble)
    TextView tvMoble;
    @Bind(R.id.ll_btn)
    RelativeLayout rlBtn;
    @Bind(R.id.order_detail_tv_orderid)
    TextView tvOrderId;
    @Bind(R.id.order_detail_tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.order_detail_tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.order_detail_tv_status)
    TextView tvStatus;
    private String OrderId;
    private String OrderSn;
    /**
     * Passed to the goods adapter; it comes from the "isPj" bundle flag and is forced to true when
     * the order status is "9".
     */
    private boolean bo = false;
    /**
     * Parsed from the order status string in initData, so a non-numeric value throws there, during
     * onCreate.
     */
    private int status;
    /**
     * uid is read from shared preferences; token is derived from it and sent with the
     * confirm-receipt and cancel requests.
     */
    private String uid, token;
    private String orderstatus ;
    /**
     * Starts at 0 and is summed from each item's carriage string when message 1 is handled.
     */
    private double yf;//订单详情 运费
    /**
     * Name of the first item; both this and orderDetail are filled by message 1 and passed to the
     * payment screen.
     */
    private String orderTitle;
    /**
     * Comma-joined names of all items, built in the same loop as yf.
     */
    private String orderDetail;


    @Bind(R.id.order_detail_tv_yunfei_price)
    TextView tvYunFei;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind can find views, and
        // binding must come before initData, which sets an adapter on mlv.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ActivityManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        context=this;
        initView();
        initData();

    }

    /**
     * 初始化数据
     */

    private void initData() {
        dialog = GetProgressDialog.getProgressDialog(context);
        uid= MySharedData.sharedata_ReadString(context, "user_id");
        // The token is the MD5 of the user id with a fixed suffix appended, so it changes only
        // when the stored user id changes.
        token=Json.MD5(uid+ "YOUR_TOKEN_SALT");
        // The "bundle" extra and its "Goods" entry are required; without them these lines throw
        // before anything is shown.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        beans = (OrderEntity.ListsBean) bundle.get("Goods");

        OrderId = beans.getOrderid();
        status = Integer.parseInt(beans.getOrder_status());
        OrderSn = beans.getOrder_sn();
        bo = bundle.getBoolean("isPj");


        // Calls equals on the status string, so a null status throws here; a completed order
        // always gets the true flag.
        if(beans.getOrderstatus().equals("9")){
           bo=true;
        }
        UserOrderGoodsAdapter adapter = new UserOrderGoodsAdapter(beans,  context, bo, beans.getOrderid(),uid);
        mlv.setAdapter(adapter);

        // Rendering is not done inline: the message is queued on the main looper, so the handler
        // fills the views from beans after onCreate returns, with no network call.
        handler.sendEmptyMessage(1);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressLint("InlinedApi")
    private void initView() {
        dialog = GetProgressDialog.getProgressDialog(context);
        // Makes the status bar translucent so the layout can draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    }

    /**
     * Reached through the binder's debouncing listeners; which branch runs depends on the labels
     * that message 1 set.
     */
    @OnClick({R.id.order_detail_back, R.id.order_detail_order_pay_bt, R.id.order_detail_cancle_bt})
    void OnMyClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail_back:
                finish();
                break;
            case R.id.order_detail_order_pay_bt:
                if(beans!=null){
                    // The button's label decides the action. Status "0" or "1" sets it to the pay
                    // label and opens the payment screen; status "8" sets the confirm-receipt
                    // label and reaches the else branch.
                    if(btPay.getText().equals("去付款")){
                        Intent intent=new Intent();
                        intent.setClass(context, WXPayEntryActivity.class);
                        intent.putExtra("order_sn",beans.getOrder_sn());
                        intent.putExtra("order_amount",beans.getOrder_amount());
                        // orderTitle and orderDetail are only set once message 1 has been handled,
                        // before which they are null.
                        intent.putExtra("title",orderTitle);
                        intent.putExtra("detail",orderDetail);
                        context.startActivity(intent);
                    }else{
                        confirmTakeGoods(beans.getOrderid());//确认收货
                    }

                }
                break;
            case R.id.order_detail_cancle_bt:
                // For status "8" this button shows the logistics label and opens the tracking
                // screen by order number; with any other label it asks before cancelling the
                // order.
                if (btCancle.getText().equals("查看物流")) {
                    Intent intent = new Intent(context, LogisticsMessageActivity.class);
                    intent.putExtra("orderSn", beans.getOrder_sn());
                    context.startActivity(intent);
                }else{
                    if(beans!=null){
                        confirmAlert(beans.getOrderid());
                    }

                }
                break;

        }
    }

    /**
     *确认收货
     */

    private void confirmTakeGoods(final String orderId){
        // When NetworkUtil reports -1, no request is made and message 3 shows the network toast
        // without the progress dialog.
        if(NetworkUtil.isNetworkEnabled(context)==-1){
            handler.sendEmptyMessage(3);
        }else{
            dialog.show();
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    // Query values are joined in without URL encoding, so uid, orderId and token
                    // must not contain reserved characters.
                    String url = Const.UrlConfirmTakeGoods+"?uid="+uid+"&orderid="+orderId+"&token="+token;
                    String jsonStr = Json.doGet(url);
                    // A server status of "1" sends what 5, which toasts the server's msg and
                    // finishes the activity; any other status sends what 2, which only toasts msg
                    // and leaves the screen open.
                    if (Json.jsonAnalyze(jsonStr, "status").toString().equals("1")) {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = Json.jsonAnalyze(jsonStr, "msg");
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = Json.jsonAnalyze(jsonStr, "msg");
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }
    /**
     * 获取数据
     */

    private void getData(final String OrderId) {
        // Uses the net task pool and doGet2. A successful response only re-sends message 1, which
        // redraws from the existing beans without reading the response body.
        if(NetworkUtil.isNetworkEnabled(context)==-1){
            handler.sendEmptyMessage(3);
        }else{
            dialog.show();
            TaskExecutor.executeNetTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = Const.UrlOrderDetail + "?orderid=" + OrderId+"&uid="+uid;

                        String jsonDate = Json.doGet2(url);

                        if (Json.jsonAnalyze(jsonDate, "status").equals("1")) {
                            Gson gson = new Gson();
                            handler.sendEmptyMessage(1);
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
     * 确认取消订单
     *
     * @param orderId
     */
    private void confirmAlert(final String orderId) {
        // The positive button closes the dialog and then starts the cancel request; the negative
        // button only closes it.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        builder.setMessage("确认取消");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelOrder(orderId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    private void cancelOrder(final String orderId) {
        // Follows the same pattern as confirmTakeGoods, but success sends what 4, which toasts and
        // finishes.
        if(NetworkUtil.isNetworkEnabled(context)==-1){
            handler.sendEmptyMessage(3);
        }else{
            dialog.show();
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    String url = Const.UrlCancelOrder+"?uid="+uid+"&orderid="+orderId+"&token="+token;
                    String jsonStr = Json.doGet(url);
                    if (Json.jsonAnalyze(jsonStr, "status").toString().equals("1")) {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = Json.jsonAnalyze(jsonStr, "msg");
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = Json.jsonAnalyze(jsonStr, "msg");
                        handler.sendMessage(msg);
                    }
                }
            });
        }

    }

    /**
     * Created while the activity is being constructed on the main thread, so messages sent from
     * TaskExecutor threads are handled on the UI thread, where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressLint("ShowToast")
        public void handleMessage(Message msg) {
            // Runs for every message, including message 1 from initData, when the dialog was never
            // shown.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
                case 1:

                    // Sets the refund label first; the status branches below may then hide this
                    // button.
                    if (beans.getRefund().equals("1")) {//0未申请 1申请退货中 2申请驳回 3退货成功
                        btnRightThree.setText("退款中");
                    } else if (beans.getRefund().equals("2")) {
                        btnRightThree.setText("申请驳回");
                    } else if (beans.getRefund().equals("3")) {
                        btnRightThree.setText("退款成功");
                    }


                    orderstatus=beans.getOrderstatus();

                    Log.e("AA","订单详情 状态："+orderstatus);


                    // Example: status "8" shows the logistics and confirm-receipt labels and
                    // reveals the after-sale button. Statuses "2", "4", "9" and any unlisted value
                    // hide all the action buttons. "0" and "1" relabel the buttons but leave
                    // rlBtn's visibility as the layout set it.
                    if(orderstatus.equals("0")||orderstatus.equals("1")){
                        tvStatus.setText("待付款");
                        btCancle.setText("取消订单");
                        btPay.setText("去付款");
                        btnRightThree.setVisibility(View.GONE);
                    }else if(orderstatus.equals("3")||orderstatus.equals("6")){
                        tvStatus.setText("待发货");
                        btCancle.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        rlBtn.setVisibility(View.VISIBLE);
                        btnRightThree.setVisibility(View.VISIBLE);
                    }else if(orderstatus.equals("8")){
                        tvStatus.setText("待收货");
                        btCancle.setVisibility(View.VISIBLE);
                        btCancle.setText("查看物流");
                        btPay.setVisibility(View.VISIBLE);
                        btPay.setText("确认收货");
                        btnRightThree.setVisibility(View.VISIBLE);
                    }else if(orderstatus.equals("9")){
                        tvStatus.setText("已完成");
                        btCancle.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        rlBtn.setVisibility(View.GONE);
                        btnRightThree.setVisibility(View.GONE);
                    }else if(orderstatus.equals("4")){
                        tvStatus.setText("已退货");
                        btCancle.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        rlBtn.setVisibility(View.GONE);
                        btnRightThree.setVisibility(View.GONE);
                    }else if(orderstatus.equals("2")){
                        tvStatus.setText("已取消");
                        btCancle.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        rlBtn.setVisibility(View.GONE);
                        btnRightThree.setVisibility(View.GONE);
                    }else{
                        btCancle.setVisibility(View.GONE);
                        btPay.setVisibility(View.GONE);
                        rlBtn.setVisibility(View.GONE);
                        btnRightThree.setVisibility(View.GONE);
                    }





                    tvOrderId.setText(beans.getOrder_sn());
                    tvPayMoney.setText("￥" + beans.getOrder_amount());
                    tvName.setText(beans.getConsignee());
                    tvMoble.setText(beans.getMobile());
                    tvAdress.setText(beans.getAddress());
                    tvTotalPrice.setText(beans.getOrder_amount());


                    // Needs at least one item, otherwise get(0) throws.
                    orderTitle = beans.getIteminfo().get(0).getItemname();
                    // Example: items "A" with carriage "5" and "B" with carriage "3.5" give yf
                    // 8.5, orderDetail "A,B" and orderTitle "A"; a carriage that is not a number
                    // throws NumberFormatException.
                    for (int i = 0; i < beans.getIteminfo().size(); i++) {
                        yf += Double.parseDouble(beans.getIteminfo().get(i).getCarriage());
                        orderDetail = (i == 0 ? "" : orderDetail + ",") + beans.getIteminfo().get(i).getItemname();
                    }

                    // String concatenation of a double, so a whole amount shows with a trailing
                    // ".0", for example "8.0".
                    tvYunFei.setText(yf + "");
                    tvPrice.setText(beans.getOrder_amount());

                    // Registered here rather than in the binder so it can read the current refund
                    // state. Refund "0" opens the after-sale application with the serialized
                    // order, an orderFlag of 1 and the order id; any other value opens the
                    // after-sale detail screen by order id.
                    btnRightThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(beans.getRefund().equals("0")){
                               Intent intent=new Intent();
                                Bundle bundle=new Bundle();
                                bundle.putInt("orderFlag",1);
                                bundle.putSerializable("Order",beans);
                                bundle.putString("orderId",beans.getOrderid());
                                intent.putExtras(bundle);
                                intent.setClass(context, ApplayAfterSaleActivity.class);
                                context.startActivity(intent);
                            }else{
                                Intent intent = new Intent(context, AfterSaleDeatil.class);
                                Bundle bd = new Bundle();
                                intent.putExtra("orderid", beans.getOrderid());
                                context.startActivity(intent);
                            }

                        }
                    });



                    break;
                case 2:
                    // Failure reply: shows the server's msg and keeps the screen open so the user
                    // can retry.
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Network check failed before any request was made.
                    FinalToast.netTimeOutMakeText(context);
                    break;
                case 4:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    // The order was cancelled, so the detail screen is closed and the previous
                    // screen is shown again.
                    OrderDetailActivity.this.finish();
                    break;
                case 5:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    // Receipt confirmed; the screen closes the same way as after a cancel.
                    OrderDetailActivity.this.finish();
                    break;
            }
        }
    };

}
