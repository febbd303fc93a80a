/*
 * Checkout screen for a list of cart items: it totals prices and postage, shows the buyer's
 * delivery address and invoice choice, and posts an order to the server. onCreate reads the items
 * from the intent, fills the totals in initView and then fetches the default address. Network work
 * runs on TaskExecutor threads that write results into fields and then post a message code to the
 * main-thread handler, which updates views or moves on to payment. Address and invoice edits come
 * back through onActivityResult under request codes 1, 2 and 3. After each of these the str*
 * address fields, addressId and the invoice fields hold exactly what createOrder will send.
 */
package com.app.szl.activity.goods;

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
import com.app.szl.R;
import com.app.szl.activity.address.AddOrModifiAddresActivity;
import com.app.szl.activity.address.AddressListActivity;
import com.app.szl.adapter.MyCouponAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShoppingEntity;
import com.app.szl.wxapi.WXPayEntryActivity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.app.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车的结算页面
 */
public class SettleAccountsCartActivity extends Activity {

    @Bind(R.id.btn_settle_accounts)
    Button btnSettleAccounts;

    @Bind(R.id.ll_layout_settle)
    LinearLayout llView;
    @Bind(R.id.tv_pay_accounts)
    TextView tvPayAccounts;//真实支付金额
    @Bind(R.id.settle_accounts_goods_hj)
    TextView tvGoodsHj;//商品总价
    @Bind(R.id.ll_right)
    LinearLayout llright;
    @Bind(R.id.settle_accounts_mlv)
    MyListView mlv;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.settle_accounts_fp)
    RelativeLayout llFp;//发票模块
    @Bind(R.id.settle_accounts_fp_tv)
    TextView tvFp;

    @Bind(R.id.ll_left)
    LinearLayout llleft;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Bind(R.id.settle_accounts_goods_yf)
    TextView tvGoodsYf;//邮费
    @Bind(R.id.tv_address)
    TextView tvAddress;//地址
    @Bind(R.id.tv_moble)
    TextView tvMobile;//电话

    @Bind(R.id.address_bottom)
    RelativeLayout llNewAddress;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_name)
    TextView tvName;

    Button btnChange;
    EditText edChangeCode;
    RadioButton rbtSelect;
    RadioButton rbtChange;

    private ProgressDialog dialog;
    private Context context;
    /**
     * Cart lines passed in under the "Goods" key. initView reads index 0, so the list must hold at
     * least one item.
     */
    private List<ShoppingEntity.IteminfoBean> iteminfos;
    private SettleAcountsCartAdapter SettleAccountAdapter;//结算界面的adapter

    /**
     * Sum of price times number over all items, filled once by initView.
     */
    private double totlePrice = 0;//商品总价格
    private double yfPrice = 0;//商品总邮费

    private String orderid;
    private String addressId;
    private String orderTitle;
    private String orderDetail;
    private String token;
    private String ids;

    /**
     * flag selects the invoice kind: 1 and 2 carry a title in fptt, and 2 also carries nsrsbh. 3
     * uses the company fields gsmc through khzh. createOrder turns flag into invoice_id and type.
     */
    private int uid, flag = 1, type = 1, invoice_id = 1;
    private String userIdNum, fptt, gsmc, nsrsbh, zcdz, zcdh, khyh, khzh, strUserTel;

    double goodsWeight, orderamount, price;
    private String order_amount = "", orderSn = "", couponId = "";
    private String psStyle;
    private int num = 1;
    private String provinceName, cityName, districtName, address, mobile, consignee;
    private String strReceiveName, strProvince, strCity, strAddress, strDistrict;
    private String time;//下单时间
    private ListView couponList;
    private LinearLayout llCouponNull;
    private MyCouponAdapter myCouponAdapter;

    /**
     * Created on the main thread, so the background tasks post here to touch views. It first
     * closes the progress dialog for every message code, including unknown ones.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != dialog && dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
                // Server refused the order; obj holds the server's "msg" text.
                case 2:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;

                // Used both when there is no network and when a request or its JSON parsing
                // throws.
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                // The server has no default address, so the screen offers the new-address row
                // instead.
                case 6:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    llAddress.setVisibility(View.GONE);
                    llNewAddress.setVisibility(View.VISIBLE);
                    break;

                case 7:
                    Log.e("AA", "省名字：" + (provinceName == null || provinceName.length() == 0 || provinceName.equals("null")));
                    // getDefaultAddress leaves provinceName null when the key is absent, and
                    // org.json's getString returns the text "null" for a JSON null. Both cases,
                    // and an empty name, count as having no usable address.
                    if (provinceName == null || provinceName.length() == 0 || provinceName.equals("null")) {
                        llAddress.setVisibility(View.GONE);
                        llNewAddress.setVisibility(View.VISIBLE);
                    } else {
                        llAddress.setVisibility(View.VISIBLE);
                        llNewAddress.setVisibility(View.GONE);
                        tvName.setText(consignee);
                        tvMobile.setText(mobile);
                        tvAddress.setText(provinceName + cityName + districtName + address);
                        // Copies the fetched address into the str* fields, because createOrder and
                        // onActivityResult only use the str* set.
                        strUserTel = mobile;
                        strAddress = address;
                        strProvince = provinceName;
                        strCity = cityName;
                        strDistrict = districtName;
                        strReceiveName = consignee;

                        // For a plain invoice the title defaults to the receiver's name until the
                        // invoice screen returns another one.
                        if (flag == 1) {
                            fptt = strReceiveName;
                            tvFp.setText("普通发票 " + fptt);
                        }

                    }
                    break;

                // orderSn, order_amount and the title and detail strings were set by createOrder
                // or initView before this message was sent. The pay screen takes them as extras,
                // and this screen closes so going back skips it.
                case 8://创建订单成功
                    Intent intent = new Intent();
                    intent.putExtra("order_sn", orderSn);
                    intent.putExtra("order_amount", order_amount);
                    intent.putExtra("title", orderTitle);
                    intent.putExtra("detail", orderDetail);
                    intent.setClass(context, WXPayEntryActivity.class);
                    context.startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_accounts_cart);
        MyApplication.getACListInstence().add(this);
        // Binding must come before initView and the adapter setup, since both use the bound views.
        butterknife.ButterKnife.bind(SettleAccountsCartActivity.this);
        Bundle values = getIntent().getBundleExtra("values");
        // Requires an intent bundle "values" holding a serializable list under "Goods". A missing
        // bundle makes values null here.
        iteminfos = (List<ShoppingEntity.IteminfoBean>) values.getSerializable("Goods");
        context = this;
        SettleAccountAdapter = new SettleAcountsCartAdapter(iteminfos, context);
        mlv.setAdapter(SettleAccountAdapter);
        dialog = GetProgressDialog.getProgressDialog(context);

        // The stored "user_id" must be a decimal integer string, or parseInt throws and the screen
        // fails to open.
        uid = Integer.parseInt(MySharedData.sharedata_ReadString(context, "user_id"));
        // MD5 of the uid followed by a fixed suffix string.
        token = Json.MD5(uid + "TOKEN_SALT_PLACEHOLDER");
        initView();
        // dialog must exist before this call because getDefaultAddress shows it.
        getDefaultAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Derives the displayed totals and the order summary strings from iteminfos. Example: items
     * priced "12.50" x "2" and "3.00" x "1" with carriage "5" and "0" give yfPrice 5, totlePrice
     * 28, orderamount 33. These show as "￥5.00", "￥28.00" and "33.00". ids becomes "id1,id2", and
     * orderDetail becomes the names joined by commas.
     */
    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        title.setText("结算");
        imgRight.setVisibility(View.GONE);
        yfPrice = 0;
        ids = "";
        orderTitle = iteminfos.get(0).getItemname();
        for (int i = 0; i < iteminfos.size(); i++) {
            // Postage is summed once per line and is not multiplied by the quantity.
            yfPrice += Double.parseDouble(iteminfos.get(i).getCarriage());
            totlePrice += Double.parseDouble(iteminfos.get(i).getPrice()) * Integer.parseInt(iteminfos.get(i).getNumber());
            if (i == 0) {
                ids = iteminfos.get(i).getId();//所有商品的id
                orderDetail = iteminfos.get(i).getItemname();
            } else {
                ids = ids + "," + iteminfos.get(i).getId();
                orderDetail = orderDetail + "," + iteminfos.get(i).getItemname();
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

        tvGoodsYf.setText("￥" + decimalFormat.format(yfPrice));
        tvGoodsHj.setText("￥" + decimalFormat.format(totlePrice));
        // The total shown to pay is goods plus postage. The amount actually charged comes from the
        // server as order_amount.
        orderamount = totlePrice + yfPrice;
        tvPayAccounts.setText(decimalFormat.format(orderamount));

    }

    /**
     * One handler for all five clickable views; the binder routes each of them here.
     */
    @OnClick({R.id.settle_accounts_fp, R.id.ll_left, R.id.ll_address, R.id.btn_settle_accounts, R.id.address_bottom})
    void OnMyClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            // Opens the add-address screen under request code 2 with status 1 and flag 2 in the
            // bundle.
            case R.id.address_bottom:
                intent = new Intent();
                bundle = new Bundle();
                bundle.putInt("status", 1);
                bundle.putInt("flag", 2);
                intent.putExtra("bundle", bundle);
                intent.setClass(context, AddOrModifiAddresActivity.class);
                startActivityForResult(intent, 2);

                break;

            // Opens the address list under request code 1, passing the current addressId, which
            // may still be null before the default address loads.
            case R.id.ll_address:
                intent = new Intent();
                intent.setClass(context, AddressListActivity.class);
                bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("adressId", addressId);
                Log.e("AA", "地址id：" + addressId);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 1);
                break;

            // Sends the invoice data for the current flag to the invoice screen under request code
            // 3, so that screen opens pre-filled. It sends only the fields that kind uses.
            case R.id.settle_accounts_fp:
                Intent fp = new Intent();
                Bundle b = new Bundle();
                b.putInt("flag", flag);
                if (flag == 1) {
                    b.putString("fptt", fptt);
                } else if (flag == 2) {
                    b.putString("fptt", fptt);
                    b.putString("nsrsbh", nsrsbh);
                } else if (flag == 3) {
                    b.putString("gsmc", gsmc);
                    b.putString("nsrsbh", nsrsbh);
                    b.putString("zcdz", zcdz);
                    b.putString("zcdh", zcdh);
                    b.putString("khyh", khyh);
                    b.putString("khzh", khzh);
                }
                fp.putExtra("bundle", b);
                fp.setClass(context, OrderInvoicesActivity.class);
                startActivityForResult(fp, 3);
                break;


            case R.id.btn_settle_accounts:
                // addressId is set either by getDefaultAddress or by a returned address screen.
                // Without it, no order is posted.
                if (null != addressId && addressId.length() > 0) {
                    createOrder();
                } else {
                    Toast.makeText(context, "请添加默认地址", 1000).show();
                }

                break;

            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * Loads the user's default address on a worker thread. On success it stores each field and
     * posts 7; on a status other than "1" it posts 6; on any exception it posts 3.
     */
    private void getDefaultAddress() {
        // A result of -1 from NetworkUtil means no connection, so the dialog is never shown.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            TaskExecutor.executeTask(new Runnable() {
                public void run() {
                    try {
                        String url = Const.UrlDefault + "?uid=" + uid;

                        String result = Json.doGet(url);
                        JSONObject jo = new JSONObject(result);
                        String str_state = Json.jsonAnalyze(result, "status");
                        if (str_state.equals("1")) {
                            JSONObject reObject = jo.getJSONObject("dress");
                            // Each key is optional; a missing key leaves the field null, which
                            // message 7 treats as no address when it is the province.
                            consignee = reObject.has("consignee") ? reObject.getString("consignee") : null;
                            provinceName = reObject.has("province") ? reObject.getString("province") : null;
                            cityName = reObject.has("city") ? reObject.getString("city") : null;
                            userIdNum = reObject.has("uid") ? reObject.getString("uid") : null;
                            districtName = reObject.has("county") ? reObject.getString("county") : null;
                            address = reObject.has("address") ? reObject.getString("address") : null;
                            addressId = reObject.has("id") ? reObject.getString("id") : null;
                            mobile = reObject.has("phone") ? reObject.getString("phone") : null;

                            handler.sendEmptyMessage(7);
                        } else {
                            Message msg = new Message();
                            msg.what = 6;
                            msg.obj = "请新建收货人地址";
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

    /**
     * Posts the order with the chosen address, the item ids and an invoice JSON. It stores the
     * returned order fields and posts 8 on status "1", the server's message under 2 otherwise, and
     * 3 if the response cannot be parsed.
     */
    private void createOrder() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            TaskExecutor.executeTask(new Runnable() {
                public void run() {
                    String invoiceJson = null;
                    String company = null;
                    // Maps flag to the invoice_id and type fields before building the JSON. For
                    // flag 3 only invoice_id and company change, and type keeps its previous
                    // value.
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
                    try {
                        // If building the invoice JSON throws, invoiceJson stays null and the
                        // order is still posted with that null value.
                        invoiceJson = new CreateJson().CreateInvoices1(invoice_id, type, company, nsrsbh, zcdz, zcdh, khyh, khzh, null, null,
                                null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String url = Const.UrlConfirmOrder;
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("consignee", strReceiveName));
                    params.add(new BasicNameValuePair("uid", uid + ""));
                    params.add(new BasicNameValuePair("mobile", strUserTel));
                    params.add(new BasicNameValuePair("province", strProvince));
                    params.add(new BasicNameValuePair("city", strCity));
                    params.add(new BasicNameValuePair("county", strDistrict));
                    params.add(new BasicNameValuePair("address", strAddress));
                    // The comma-joined item ids from initView.
                    params.add(new BasicNameValuePair("myid", ids));

                    //发票信息
                    params.add(new BasicNameValuePair("invoice", invoiceJson));

                    // Runs on the worker thread; all fields read above were set on the main thread
                    // before this task started.
                    String jsonString = Json.doPost2(url, params);
                    JSONObject reObject;
                    try {
                        reObject = new JSONObject(jsonString);
                        // 获取返回状态
                        String str_state = Json.jsonAnalyze(jsonString, "status").toString();
                        // Only status "1" counts as success; the four fields must all be present,
                        // or getString throws into the catch and 3 is posted.
                        if (str_state.equals("1")) {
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

                    } catch (Exception e) {

                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }
                }
            });
        }

    }

    /**
     * Applies results from the three screens started by OnMyClick. A null data, for example after
     * the user backs out, leaves the current values unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Address picked from the list. It replaces every str* field and addressId, then shows
            // the filled address row.
            case 1:
                if (data != null) {
                    strReceiveName = data.getStringExtra("receiveName");
                    strProvince = data.getStringExtra("province");
                    strCity = data.getStringExtra("city");
                    strDistrict = data.getStringExtra("district");
                    strAddress = data.getStringExtra("address");
                    strUserTel = data.getStringExtra("userTel");
                    addressId = data.getStringExtra("addressId");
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
            // New address created. The extras and handling match code 1, so a change to one case
            // usually needs the same change in the other.
            case 2:
                if (data != null) {
                    strReceiveName = data.getStringExtra("receiveName");
                    strProvince = data.getStringExtra("province");
                    strCity = data.getStringExtra("city");
                    strDistrict = data.getStringExtra("district");
                    strAddress = data.getStringExtra("address");
                    strUserTel = data.getStringExtra("userTel");
                    addressId = data.getStringExtra("addressId");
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
            case 3:
                if (data != null) {
                    // A missing "flag" extra defaults to 1, a plain invoice. Fields of the other
                    // kinds keep their old values, and the flag ignores them.
                    flag = data.getIntExtra("flag", 1);
                    if (flag == 1) {
                        fptt = data.getStringExtra("fptt");
                        tvFp.setText("普通发票 " + fptt);
                    } else if (flag == 2) {
                        fptt = data.getStringExtra("fptt");
                        nsrsbh = data.getStringExtra("nsrsbh");
                        // Kind 2 shows the same "普通发票" label as kind 1, and it also carries the
                        // nsrsbh value that was sent back.
                        tvFp.setText("普通发票 " + fptt);
                    } else if (flag == 3) {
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
