/*
 * Runs a checkout screen for one goods item whose image, name, price and freight arrive in the
 * intent's "values" bundle. On create it computes the payable amount and loads the user's default
 * shipping address from the server. The user can then pick another address, add one, or edit
 * invoice details in other activities, which report back through request codes 1, 2 and 3.
 * Submitting sends order and invoice JSON to the server and hands the returned order number and
 * amount to WXPayEntryActivity. Network calls run on TaskExecutor threads that write fields, and
 * the UI reacts on the main thread through handler codes: 2 server message, 3 network error, 6 no
 * address, 7 address loaded, 8 order created.
 */
package com.app.szl.activity.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.application.MyApplication;
import com.app.customizeview.MyListView;
import com.app.szl.R;
import com.app.szl.activity.address.AddOrModifiAddresActivity;
import com.app.szl.activity.address.AddressListActivity;
import com.app.szl.adapter.MyCouponAdapter;
import com.app.szl.adapter.SettleAccountsAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.MyAllCouponEntity;
import com.app.szl.entity.OrderDetailEntity;
import com.app.szl.wxapi.WXPayEntryActivity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettleAccountsActivity extends Activity {
    /**
     * Package-private so the binder can assign these fields. ButterKnife.bind in onCreate fills
     * them before initView reads any of them.
     */
    @Bind(R.id.settle_accounts_goods_yf)
    TextView tvGoodsYf;
    @Bind(R.id.settle_accounts_iv)
    ImageView ivGoods;
    @Bind(R.id.settle_accounts_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Bind(R.id.settle_accounts_fp_tv)
    TextView tvFp;
    @Bind(R.id.settle_accounts_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.ll_layout_settle)
    LinearLayout llView;
    @Bind(R.id.btn_settle_accounts)
    Button btnSettleAccounts;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.tv_moble)
    TextView tvMobile;
    @Bind(R.id.settle_accounts_goods_style)
    TextView tvGoodsStyle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.address_bottom)
    RelativeLayout llNewAddress;
    @Bind(R.id.ll_right)
    LinearLayout llright;
    @Bind(R.id.settle_accounts_fp)
    RelativeLayout llFp;
    @Bind(R.id.ll_left)
    LinearLayout llleft;
    @Bind(R.id.settle_accounts_goods_hj)
    TextView tvGoodsHj;
    @Bind(R.id.tv_pay_accounts)
    TextView tvPayAccounts;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_address)
    TextView tvAddress;

    private Context context;
    private ProgressDialog dialog;
    /**
     * Written on a worker thread by getDefaultAddress and read on the main thread when message 7
     * arrives.
     */
    private String provinceName, cityName, districtName, address, mobile, addressId;
    private String userIdNum, consignee;
    private int uid;
    private String token;
    private MyListView listview;
    private ArrayList<OrderDetailEntity> orderDetailArray = new ArrayList<OrderDetailEntity>();
    private ArrayList<MyAllCouponEntity> couponArray = new ArrayList<MyAllCouponEntity>();
    private SettleAccountsAdapter SettleAccountAdapter;
    private LinearLayout llCouponNull;
    private ListView couponList;
    private MyCouponAdapter myCouponAdapter;
    RadioButton rbtChange, rbtSelect;
    Button btnChange;
    EditText edChangeCode;
    private String amount;
    /**
     * orderSn and order_amount come from the create-order reply and are forwarded to the payment
     * screen in message 8.
     */
    private String psStyle, psStyleName, isShip = "", shippingFee, shippingDesc, subTotalAmount, order_amount = "", orderSn = "", taxDesc, tax, goodsId, couponId = "";
    private String orderTitle, orderDetail, payName, orderid;
    private int num = 1;
    double goodsWeight;
    /**
     * The str* fields hold the address actually sent with the order. They are set from the default
     * address (message 7) or from the address activities' results.
     */
    private String strUserTel, strAddress, strProvince, strCity, strDistrict, strReceiveName, time, productid = "";
    /**
     * price is the unit price parsed from GoodsPrice. orderamount is the two-decimal total
     * including freight, as computed in initView.
     */
    double price, orderamount;
    private String itemname, itemid;
    /**
     * Invoice kind 1, 2 or 3. It starts at 1 and changes only through the invoice screen's result,
     * and it decides which invoice fields are sent and shown.
     */
    private int flag = 1;
    private String fptt, nsrsbh, gsmc, zcdh, zcdz, khyh, khzh;
    /**
     * Both are rewritten from flag in createOrder. When flag is 3, type is not touched and keeps
     * its previous value.
     */
    private int invoice_id = 1, type = 1;
    private String GoodsIv, GoodsName, GoodsJj, GoodsPrice, GoodsYf;

    @Override
    protected void onCreate(Bundle state) {
        // The order matters: bind fills the view fields, the bundle values are read, and context
        // and dialog are set before initView and getDefaultAddress use them.
        super.onCreate(state);
        setContentView(R.layout.activity_settle_accounts);
        MyApplication.getACListInstence().add(this);

        ButterKnife.bind(this);

        // 获取从上一页传入的参数
        Bundle bundle = getIntent().getBundleExtra("values");
        // The caller must supply the "values" bundle extra, otherwise bundle is null and these
        // reads throw.
        goodsId = bundle.getString("goodsId");
        psStyle = bundle.getString("PsStyle");
        GoodsIv = bundle.getString("GoodsIv");
        GoodsName = bundle.getString("GoodsName");
        GoodsJj = bundle.getString("GoodsJj");
        GoodsPrice = bundle.getString("GoodsPrice");
        GoodsYf = bundle.getString("GoodsYf");

        // The style value passed in is also the productid sent with the order.
        productid = psStyle;

        context = this;
        dialog = GetProgressDialog.getProgressDialog(context);

        // The stored user_id must be a numeric string, or parseInt throws NumberFormatException
        // here.
        uid = Integer.parseInt(MySharedData.sharedata_ReadString(context, "user_id"));
        // 令牌 = MD5(uid + 盐值)
        token = Json.MD5(uid + "YOUR_TOKEN_SALT");

        initView();

        //获取默认地址
        getDefaultAddress();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs only for message 1. With at least one coupon, it subtracts the first coupon's face
     * value from amount, for example amount "105.00" with face "10" shows "95.00". That coupon's
     * id becomes couponId.
     */
    @SuppressLint({"NewApi", "ResourceAsColor"})
    private void initData() {
        listview = (MyListView) findViewById(R.id.mylist);
        if (couponArray.size() > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String price = decimalFormat.format(Float.parseFloat(amount) - Float.parseFloat(couponArray.get(0).getFace_value()));//format 返回的是字符串
            tvPayAccounts.setText(price);
            // Unlike the label, subTotalAmount takes the unformatted float text, for example
            // "95.0".
            subTotalAmount = String.valueOf(Float.parseFloat(amount) - Float.parseFloat(couponArray.get(0).getFace_value()));
            couponId = couponArray.get(0).getId();
        }

        // The adapter is attached to the list only when there are order details. Otherwise a fresh
        // adapter is built but left unattached.
        if (orderDetailArray.size() > 0) {
            SettleAccountAdapter = new SettleAccountsAdapter(orderDetailArray, context);
            listview.setAdapter(SettleAccountAdapter);
        } else {
            SettleAccountAdapter = new SettleAccountsAdapter(orderDetailArray, context);
            SettleAccountAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Fills the goods card and computes the payable amount. For GoodsPrice "99.5" and GoodsYf
     * "10", subTotalAmount becomes "99.50" and amount becomes "109.50". With an empty GoodsYf, the
     * amount stays at the price alone.
     */
    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        title.setText("结算");
        imgRight.setVisibility(View.GONE);
        // The image path in GoodsIv is relative and is joined to Const.Domain.
        ImageLoader.getInstance().displayImage(Const.Domain + GoodsIv, ivGoods);
        tvGoodsName.setText(GoodsName);
        tvGoodsStyle.setText(GoodsJj);
        tvGoodsPrice.setText("￥" + GoodsPrice);
        tvGoodsYf.setText("￥" + GoodsYf);
        tvGoodsHj.setText("￥" + GoodsPrice);

        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        amount = GoodsPrice;
        amount = decimalFormat.format(Double.parseDouble(amount));
        subTotalAmount = amount;
        if (GoodsYf.length() > 0) {
            amount = decimalFormat.format(Double.parseDouble(amount) + Double.parseDouble(GoodsYf));
        }
        tvPayAccounts.setText(amount);
        price = Double.parseDouble(GoodsPrice);
        // orderamount is parsed from the already formatted amount, so it carries the two-decimal
        // rounding.
        orderamount = Double.parseDouble(amount);
        itemname = GoodsName;
        itemid = goodsId;
        // The payment screen receives the item name as both its title and its detail.
        orderTitle = itemname;
        orderDetail = itemname;
    }

    @OnClick({R.id.ll_address, R.id.ll_left, R.id.settle_accounts_fp, R.id.btn_settle_accounts, R.id.address_bottom})
    void OnMyClick(View v) {
        switch (v.getId()) {
            case R.id.address_bottom:
                Intent intentAdd = new Intent();
                Bundle bundleAdd = new Bundle();
                // The new-address screen's result comes back under request code 2.
                bundleAdd.putInt("status", 1);
                bundleAdd.putInt("flag", 2);
                intentAdd.putExtra("bundle", bundleAdd);
                intentAdd.setClass(context, AddOrModifiAddresActivity.class);
                startActivityForResult(intentAdd, 2);
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_address:
                Intent intent = new Intent();
                intent.setClass(context, AddressListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // The current addressId, which may still be null if no default loaded, is sent
                // under the key "adressId" as spelled.
                bundle.putString("adressId", addressId);
                Log.e("AA", "地址id：" + addressId);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 1);
                break;
            // 开发票页面
            case R.id.settle_accounts_fp:
                Intent intentFp = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("flag", flag);
                // flag chooses which stored invoice values go to the invoice screen: the title for
                // 1, the title and nsrsbh for 2, and the six company fields for 3.
                if (flag == 1) {
                    bundle1.putString("fptt", fptt);
                } else if (flag == 2) {
                    bundle1.putString("fptt", fptt);
                    bundle1.putString("nsrsbh", nsrsbh);
                } else if (flag == 3) {
                    bundle1.putString("gsmc", gsmc);
                    bundle1.putString("nsrsbh", nsrsbh);
                    bundle1.putString("zcdz", zcdz);
                    bundle1.putString("zcdh", zcdh);
                    bundle1.putString("khyh", khyh);
                    bundle1.putString("khzh", khzh);
                }
                intentFp.putExtra("bundle", bundle1);
                intentFp.setClass(context, OrderInvoicesActivity.class);
                startActivityForResult(intentFp, 3);
                break;
            case R.id.btn_settle_accounts:
                // An order needs an address id, set either by the default-address load or by a
                // returned address.
                if (addressId == null || addressId.length() <= 0) {
                    Toast.makeText(context, "请添加默认地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                createOrder();
                break;
        }
    }

    // 获取默认地址
    private void getDefaultAddress() {
        int state = NetworkUtil.isNetworkEnabled(context);
        // A result of -1 is treated as no network. It skips the dialog and goes straight to the
        // error toast of message 3.
        if (state == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    try{
                        // A reply with status "1" carries the address under "dress". Any other
                        // status leads to message 6, which shows the new-address row.
                        String url = Const.UrlDefault + "?uid=" + uid;
                        String result = Json.doGet(url);
                        JSONObject jo = new JSONObject(result);
                        String status = Json.jsonAnalyze(result, "status");
                        if (status.equals("1")) {
                            JSONObject reObject = jo.getJSONObject("dress");
                            // Each key is optional, and an absent key leaves the field null.
                            // org.json's getString returns the text "null" for a JSON null, which
                            // message 7 also treats as no address.
                            consignee = reObject.has("consignee") ? reObject.getString("consignee") : null;
                            provinceName = reObject.has("province") ? reObject.getString("province") : null;
                            cityName = reObject.has("city") ? reObject.getString("city") : null;
                            userIdNum = reObject.has("uid") ? reObject.getString("uid") : null;
                            districtName = reObject.has("county") ? reObject.getString("county") : null;
                            address = reObject.has("address") ? reObject.getString("address") : null;
                            addressId = reObject.has("id") ? reObject.getString("id") : null;
                            mobile = reObject.has("phone") ? reObject.getString("phone") : null;
                            // The fields above are written before this send, so the main thread
                            // reads complete values when it handles message 7.
                            handler.sendEmptyMessage(7);
                        } else {
                            Message msg = new Message();
                            msg.what = 6;
                            msg.obj = "请新建收货人地址";
                            handler.sendMessage(msg);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }
                }
            });
        }
    }


    // 提交订单，带发票信息
    private void createOrder() {
        // Builds the order JSON and the invoice JSON, sends both as query parameters, and on
        // success moves to payment through message 8.
        int state = NetworkUtil.isNetworkEnabled(context);
        if (state == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    String OrderJson = null;
                    String invoiceJson = null;
                    // If building throws, the request is still sent, with the text "null" in place
                    // of the part that failed.
                    try {
                        Log.e("AA", "11111productid:" + productid);
                        CreateJson ct = new CreateJson();
                        OrderJson = ct.CreateOrderObj(strUserTel, strAddress, strProvince, strCity, strDistrict,
                                orderamount, strReceiveName, itemname, itemid, num, price, productid, uid, token);
                        String company = null;
                        // Mapping from flag: 1 gives type 1, invoice_id 1 and company fptt. 2
                        // gives type 2, invoice_id 1 and company fptt. 3 gives invoice_id 2 and
                        // company gsmc. nsrsbh and the bank and address fields are passed whatever
                        // flag is.
                        if (flag == 1) {
                            type = 1;
                            invoice_id = 1;
                            company = fptt;
                        } else if (flag == 2) {
                            type = 2;
                            invoice_id = 1;
                            company = fptt;
                        } else if (flag == 3) {
                            invoice_id = 2;
                            company = gsmc;
                        }
                        invoiceJson = new CreateJson().CreateInvoices(invoice_id, type, company, nsrsbh, zcdz, zcdh, khyh, khzh, null, null, null, null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Both JSON strings are appended to the URL as they are.
                    String url = Const.UrlCreateOrder + "?order=" + OrderJson + "&invoice=" + invoiceJson;
                    String jsonString = Json.doGet(url);
                    JSONObject reObject = null;
                    try {
                        reObject = new JSONObject(jsonString);
                        String str_state = Json.jsonAnalyze(jsonString, "status").toString();
                        // Status "4" means the order was created. Any other status sends the
                        // server's "msg" text to message 2 as a toast.
                        if (str_state.equals("4")) {
                            orderid = reObject.getString("orderid");
                            orderSn = reObject.getString("order_sn");
                            order_amount = reObject.getString("order_amount");
                            time = reObject.getString("time");
                            handler.sendEmptyMessage(8);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(jsonString, "msg");
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }

                }
            });
        }

    }


    /**
     * The Handler is created with the activity on the main thread, so handleMessage runs there.
     * Every message first dismisses the progress dialog that the network calls showed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
                case 1:
                    initData();
                    break;
                case 2:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                case 6:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    llAddress.setVisibility(View.GONE);
                    llNewAddress.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    Log.e("AA", "省名字：" + (provinceName == null || provinceName.length() == 0 || provinceName.equals("null")));
                    // A province that is missing, empty, or the literal "null" means no usable
                    // default address, so the add-address row is shown instead.
                    if (provinceName == null || provinceName.length() == 0 || provinceName.equals("null")) {
                        llAddress.setVisibility(View.GONE);
                        llNewAddress.setVisibility(View.VISIBLE);
                    } else {
                        llAddress.setVisibility(View.VISIBLE);
                        llNewAddress.setVisibility(View.GONE);
                        tvName.setText(consignee);
                        tvMobile.setText(mobile);
                        tvAddress.setText(provinceName + cityName + districtName + address);
                        // Copies the loaded address into the str* fields that createOrder sends.
                        strUserTel = mobile;
                        strAddress = address;
                        strProvince = provinceName;
                        strCity = cityName;
                        strDistrict = districtName;
                        strReceiveName = consignee;
                        // For an ordinary invoice (flag 1), the invoice title defaults to the
                        // consignee's name.
                        if (flag == 1) {
                            fptt = strReceiveName;
                            tvFp.setText("普通发票 " + fptt);
                        }
                    }
                    break;
                case 8:
                    // Passes the order number, amount, title and detail to WXPayEntryActivity.
                    // finish removes checkout, so Back does not return to it.
                    Intent intent = new Intent();
                    intent.putExtra("order_sn", orderSn);
                    intent.putExtra("order_amount", order_amount);
                    intent.putExtra("title", orderTitle);
                    intent.putExtra("detail", orderDetail);
                    intent.setClass(context, WXPayEntryActivity.class);
                    context.startActivity(intent);
                    finish();
                    break;
                case 9:
                    // Message 9 fills the coupon list using adapter mode 0 when coupons exist.
                    // When the list is empty, it hides the list and shows the empty view.
                    if (couponArray.size() > 0) {
                        myCouponAdapter = new MyCouponAdapter(couponArray, context, 0);
                        couponList.setAdapter(myCouponAdapter);
                    } else {
                        myCouponAdapter.notifyDataSetChanged();
                    }

                    if (couponArray != null && couponArray.size() == 0) {
                        couponList.setVisibility(View.GONE);
                        llCouponNull.setVisibility(View.VISIBLE);
                    }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The address picked from the list replaces the shown and submitted address and its
            // id.
            case 1:
                if (data != null) {
                    strReceiveName = data.getStringExtra("receiveName");
                    strProvince = data.getStringExtra("province");
                    strCity = data.getStringExtra("city");
                    strDistrict = data.getStringExtra("district");
                    strAddress = data.getStringExtra("address");
                    strUserTel = data.getStringExtra("userTel");
                    addressId = data.getStringExtra("addressId");
                    //输出
                    llAddress.setVisibility(View.VISIBLE);
                    llNewAddress.setVisibility(View.GONE);
                    tvName.setText(strReceiveName);
                    tvMobile.setText(strUserTel);
                    tvAddress.setText(strProvince + strCity + strDistrict + strAddress);

                    if (flag == 1) {
                        fptt = strReceiveName;
                        tvFp.setText("普通发票 " + fptt);
                    }

                }
                break;
            // Same update as request code 1, for an address just created on the new-address
            // screen.
            case 2:
                if (data != null) {
                    strReceiveName = data.getStringExtra("receiveName");
                    strProvince = data.getStringExtra("province");
                    strCity = data.getStringExtra("city");
                    strDistrict = data.getStringExtra("district");
                    strAddress = data.getStringExtra("address");
                    strUserTel = data.getStringExtra("userTel");
                    addressId = data.getStringExtra("addressId");
                    //输出
                    llAddress.setVisibility(View.VISIBLE);
                    llNewAddress.setVisibility(View.GONE);
                    tvName.setText(strReceiveName);
                    tvMobile.setText(strUserTel);
                    tvAddress.setText(strProvince + strCity + strDistrict + strAddress);
                    if (flag == 1) {
                        fptt = strReceiveName;
                        tvFp.setText("普通发票 " + fptt);
                    }
                }
                break;
            // 发票
            case 3:
                if (data != null) {
                    // A missing flag extra falls back to 1. Flag 2 shows the same ordinary-invoice
                    // label as flag 1 but also keeps nsrsbh.
                    flag = data.getIntExtra("flag", 1);
                    if (flag == 1) {
                        fptt = data.getStringExtra("fptt");
                        tvFp.setText("普通发票 " + fptt);
                    } else if (flag == 2) {
                        fptt = data.getStringExtra("fptt");
                        nsrsbh = data.getStringExtra("nsrsbh");
                        tvFp.setText("普通发票 " + fptt);
                    } else if (flag == 3) {
                        // Flag 3 stores all six company fields that createOrder sends, and the
                        // label uses gsmc.
                        gsmc = data.getStringExtra("gsmc");
                        nsrsbh = data.getStringExtra("nsrsbh");
                        zcdz = data.getStringExtra("zcdz");
                        zcdh = data.getStringExtra("zcdh");
                        khyh = data.getStringExtra("khyh");
                        khzh = data.getStringExtra("khzh");
                        tvFp.setText("增值税专用发票 " + gsmc);
                    }
                }
                break;

            default:
                break;
        }
    }

}
