/*
 * Screen for binding a bank card to the user or changing the bound one. On creation it reads the
 * stored user id, derives the request token, fills the form from intent extras and asks the server
 * for the current card. Every request runs as a background task and reports back to the handler by
 * message code, and the handler also closes the progress dialog. The right-bar label is the mode
 * switch: "保存" posts a new binding, while "修改" posts a change carrying the id of the first card
 * from the info response.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.BankInfoEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述:绑定银行卡
 */
public class MyBindBankActivity extends Activity {
    @Bind(R.id.ll_left)
    LinearLayout llBack;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.et_bank_name)
    EditText etName;
    @Bind(R.id.et_bank_id)
    EditText etBid;
    @Bind(R.id.et_bank_bname)
    EditText etBname;

    @Bind(R.id.et_bank_bphone)
    EditText etPhone;

    @Bind(R.id.et_bank_badress)
    EditText etAdress;
    @Bind(R.id.img_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    private Context context;
    /**
     * strBid and strBname start as the intent extras and are overwritten with the trimmed field
     * text on each save click; strName stays the intent's "uname" value and is sent with both
     * posting requests.
     */
    private String token, uid, strBid, strBname, strName;
    /**
     * Set on the background thread by a successful info request, then read by the handler and by
     * ChangeData.
     */
    private BankInfoEntity entity;
    private ProgressDialog dialog;
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);
        ButterKnife.bind(this);
        context = this;
        dialog = GetProgressDialog.getProgressDialog(context);
        uid = MySharedData.sharedata_ReadString(context, "user_id");
        // The token is the MD5 of the user id with a fixed suffix appended, and this same value is
        // sent with every request from this screen.
        token = Json.MD5(uid + "YOUR_TOKEN_SALT");
        initView();
        // GetData may override what initView set: when a card is on record the label becomes "修改"
        // and the fields take the server values.
        GetData();
    }

    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tvTitle.setText("更换银行卡");
        strName = getIntent().getStringExtra("uname");
        strBid = getIntent().getStringExtra("bid");
        strBname = getIntent().getStringExtra("bname");
        // The name field shows the passed name plus a "(不可更改)" note and is disabled; a null extra
        // would display as the text "null".
        etName.setText(strName + "(不可更改)");
        // The current card number and bank name are shown only as hints, so these inputs start
        // empty until the info response fills them.
        etBid.setHint(strBid);
        etBname.setHint(strBname);
        etName.setEnabled(false);
        // The right bar shows a text button labelled "保存" in place of its icon, and that label
        // later selects the request type.
        llRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    void OnMyClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // Both inputs are trimmed, so whitespace-only entries count as empty and block the
                // request; the card number is checked before the bank name.
                strBname = etBname.getText().toString().trim();
                strBid = etBid.getText().toString().trim();
                if (strBid.length() == 0) {
                    Toast.makeText(context, "请输入新的开户行卡号", 1000).show();
                } else if (strBname.length() == 0) {
                    Toast.makeText(context, "请输入新的开户银行名称", 1000).show();
                } else {
                    // The label comparison picks the request: "保存" posts a first binding and "修改"
                    // posts a change, while any other label does nothing.
                    if (tvRight.getText().equals("保存")) {
                        BinkData();
                    } else if (tvRight.getText().equals("修改")) {
                        ChangeData();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定银行卡
     */
    private void BinkData() {
        // A result of -1 from the network check means no connection, so message 3 shows the
        // network toast and no request is made.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            final String url = Const.UrlBindBank;
            // Posts uid, card number, bank name, account name and token as form pairs to the bind
            // endpoint.
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            NameValuePair nvp_uid = new BasicNameValuePair("uid", uid);
            NameValuePair nvp_bid = new BasicNameValuePair("bankcard", strBid);
            NameValuePair nvp_bname = new BasicNameValuePair("bname", strBname);
            NameValuePair nvp_name = new BasicNameValuePair("uname", strName);
            NameValuePair nvp_token = new BasicNameValuePair("token", token);
            // 把各个参数添加进list
            params.add(nvp_uid);
            params.add(nvp_bid);
            params.add(nvp_bname);
            params.add(nvp_name);
            params.add(nvp_token);
			/* POST请求服务器并返回JSON数据 */
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    String result = Json.doPost2(url, params);
                    // 获取status
                    String str_state = Json.jsonAnalyze(result, "status")
                            .toString();
                    Message mes = new Message();
                    // Only a status of "1" counts as success and sends the server's msg text as
                    // message 1; any other status forwards msg as a failure toast via message 2.
                    if (str_state.equals("1")) {
                        try {
                            Message message = new Message();
                            message.obj = Json.jsonAnalyze(result, "msg")
                                    .toString();
                            message.what = 1;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message message = new Message();
                            message.obj = "数据异常";
                            message.what = 2;
                            handler.sendMessage(message);

                        }
                    } else {
                        mes.what = 2;
                        mes.obj = Json.jsonAnalyze(result, "msg").toString();
                        handler.sendMessage(mes);
                    }
                }
            };
            TaskExecutor.executeTask(runnable);
        }
    }

    /**
     * 获取账户信息
     */
    private void GetData() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            // The info request is a GET with uid and token in the query string.
            final String url = Const.UrlBankInfo + "?uid=" + uid + "&" + "token=" + token;
            // GET请求服务器并返回JSON数据 //
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    String result = Json.doGet2(url);
                    // 获取status
                    String str_state = Json.jsonAnalyze(result, "status")
                            .toString();
                    Message mes = new Message();
                    if (str_state.equals("1")) {
                        Gson gson = new Gson();
                        // The whole response is parsed into entity on the background thread before
                        // message 4 is sent, so the handler sees the new value.
                        entity = gson.fromJson(result, BankInfoEntity.class);
                        try {
                            Message message = new Message();
                            message.obj = Json.jsonAnalyze(result, "msg")
                                    .toString();
                            message.what = 4;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message message = new Message();
                            message.obj = "数据异常";
                            message.what = 2;
                            handler.sendMessage(message);

                        }
                    } else {
                        mes.what = 2;
                        mes.obj = Json.jsonAnalyze(result, "msg").toString();
                        handler.sendMessage(mes);
                    }
                }
            };
            TaskExecutor.executeTask(runnable);
        }
    }

    /**
     * 更改银行卡信息
     */
    private void ChangeData() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            final String url = Const.UrlChangeBank;
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            NameValuePair nvp_uid = new BasicNameValuePair("uid", uid);
            NameValuePair nvp_bid = new BasicNameValuePair("bankcard", strBid);
            NameValuePair nvp_bname = new BasicNameValuePair("bname", strBname);
            NameValuePair nvp_name = new BasicNameValuePair("uname", strName);
            NameValuePair nvp_token = new BasicNameValuePair("token", token);
            // The change targets the id of the first card in entity's list, so it relies on an
            // info response with at least one card having arrived.
            NameValuePair nvp_id = new BasicNameValuePair("id", entity.getLists().get(0).getId());
            // 把各个参数添加进list
            params.add(nvp_uid);
            params.add(nvp_bid);
            params.add(nvp_bname);
            params.add(nvp_name);
            params.add(nvp_token);
            params.add(nvp_id);
			/* POST请求服务器并返回JSON数据 */
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    String result = Json.doPost2(url, params);
                    // 获取status
                    String str_state = Json.jsonAnalyze(result, "status")
                            .toString();
                    Message mes = new Message();
                    if (str_state.equals("1")) {
                        try {
                            Message message = new Message();
                            message.obj = Json.jsonAnalyze(result, "msg")
                                    .toString();
                            message.what = 5;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message message = new Message();
                            message.obj = "数据异常";
                            message.what = 2;
                            handler.sendMessage(message);

                        }
                    } else {
                        mes.what = 2;
                        mes.obj = Json.jsonAnalyze(result, "msg").toString();
                        handler.sendMessage(mes);
                    }
                }
            };
            TaskExecutor.executeTask(runnable);
        }
    }

    // 用handler实现对UI的更新
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Every message first closes the progress dialog, whichever request sent it.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
                // After a successful binding the label switches to "修改" and the card info is
                // fetched again, so entity holds the new record's id for later changes.
                case 1:
                    tvRight.setText("修改");
                    etName.setEnabled(false);
                    GetData();
                    Toast.makeText(context, msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();

                    break;
                case 2:
                    Toast.makeText(context, msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();

                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                case 4:
                    // With at least one card on record the form takes the first card's values and
                    // the label becomes "修改"; with an empty list the label is "保存", so the next
                    // save binds a new card.
                    if (entity.getLists().size() != 0) {
                        BankInfoEntity.ListsBean list = entity.getLists().get(0);
                        tvRight.setText("修改");
                        etName.setText(list.getUname());
                        etBid.setText(list.getBankcard());
                        etBname.setText(list.getBname());
                        etPhone.setText(list.getPhone());
                        etName.setEnabled(false);
                    } else {
                        tvRight.setText("保存");
                    }
                    break;
                // A successful change only shows the server message; the info is not reloaded, so
                // entity keeps the earlier values.
                case 5:
                    Toast.makeText(context, msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

}
