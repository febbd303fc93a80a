/*
 * Shows the user's saved bank card and opens the bind screen so it can be changed. onCreate binds
 * the views, reads the stored user id and derives a request token. onResume then fetches the card
 * info on a worker thread each time the screen appears. Each network method follows the same path:
 * check connectivity, show the progress dialog, run the request through TaskExecutor, then post a
 * Message to handler. The handler cancels the dialog on the main thread and either shows a toast
 * or fills the card views, depending on msg.what. The fetched entity is the state shared by the
 * fetch, the display step and the button that passes the card to the next screen.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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

public class MyBankCardAdtivity extends Activity {
    private Context context;
    /**
     * uid is read from shared preferences in onCreate. token is the MD5 of uid plus a fixed suffix
     * and is sent with all three requests in this class.
     */
    private String uid, token;
    private ProgressDialog dialog;
    /**
     * Set on the worker thread in GetData when a status-1 response is parsed, and read on the main
     * thread by handler case 4, the bind button and ChangeData. It stays null until the first
     * successful fetch.
     */
    private BankInfoEntity entity;
    /**
     * These are sent by BinkData and ChangeData as the bankcard, bname, uname and phone request
     * fields.
     */
    private String strBid, strBname, strName, strPhone, strAdress;
    @Bind(R.id.ll_left)
    LinearLayout llBack;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.img_right)
    ImageView ivRight;
    @Bind(R.id.mycard_name)
    TextView name;
    @Bind(R.id.withdraw_payid)
    TextView bid;
    @Bind(R.id.mycard_type)
    TextView bname;
    @Bind(R.id.mycard_gh_bt)
    Button bt;
    /**
     * Created on the main thread with the activity, so worker Runnables report back through it
     * instead of touching views. Codes 1, 2 and 5 toast the text in msg.obj, code 3 shows the
     * network-timeout toast, and code 4 fills the card views from entity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Every result dismisses the progress dialog first if it is up, including the offline
            // code 3, which is sent without the dialog ever being shown.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
                case 1:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                case 4:
                    // An empty list leaves the views at their layout defaults. Only the first card
                    // in the list is shown.
                    if (entity.getLists().size() != 0) {
                        name.setText(entity.getLists().get(0).getUname());
                        // Masks all but the last four digits behind twelve asterisks, whatever the
                        // card length. For example, a 16-digit number ending 1234 gives
                        // substring(12, 16) = "1234" and displays ************1234.
                        int length = entity.getLists().get(0).getBankcard().length();
                        String str = entity.getLists().get(0).getBankcard().substring(length - 4, length);
                        str = "************" + str;
                        bid.setText(str);
                        bname.setText(entity.getLists().get(0).getBname());
                    }
                    break;
            }

        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bankcard);
        // Must follow setContentView so the binder can find every required view in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        dialog = GetProgressDialog.getProgressDialog(context);
        uid = MySharedData.sharedata_ReadString(context, "user_id");
        token = Json.MD5(uid + "YOUR_TOKEN_SALT");
        initView();
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate re-reads the card each time the screen returns to
        // the foreground, such as after the bind screen it starts is closed.
        GetData();
        super.onResume();
    }

    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tvTitle.setText("我的银行卡");
        llRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }

    /**
     * The binder wires this method to three views. A click on ll_right matches no case, so it does
     * nothing.
     */
    @OnClick({R.id.mycard_gh_bt, R.id.ll_left, R.id.ll_right})
    void OnMyClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.mycard_gh_bt:
                Intent intent = new Intent(context, MyBindBankActivity.class);
                // entity may still be null if the fetch has not finished or has failed; then the
                // bind screen opens with no extras. Otherwise the full, unmasked card number is
                // passed as bid.
                if (entity != null && entity.getLists() != null && entity.getLists().size() != 0) {
                    intent.putExtra("uname", entity.getLists().get(0).getUname());
                    intent.putExtra("bid", entity.getLists().get(0).getBankcard());
                    intent.putExtra("bname", entity.getLists().get(0).getBname());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the card details to the bind endpoint. A status of 1 sends the server's message as
     * code 1 and anything else sends it as code 2, so either way the result is only a toast.
     */
    private void BinkData() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            final String url = Const.UrlBindBank;
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            NameValuePair pairUid = new BasicNameValuePair("uid", uid);
            NameValuePair pairBid = new BasicNameValuePair("bankcard", strBid);
            NameValuePair pairBname = new BasicNameValuePair("bname", strBname);
            NameValuePair pairUname = new BasicNameValuePair("uname", strName);
            NameValuePair pairToken = new BasicNameValuePair("token", token);
            NameValuePair pairPhone = new BasicNameValuePair("phone", strPhone);
            params.add(pairUid);
            params.add(pairBid);
            params.add(pairBname);
            params.add(pairUname);
            params.add(pairToken);
            params.add(pairPhone);
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // This is a blocking POST on the worker thread. The response's status field
                    // decides which message code the handler receives.
                    String json = Json.doPost2(url, params);
                    String str_state = Json.jsonAnalyze(json, "status").toString();
                    Message mes = new Message();
                    if (str_state.equals("1")) {
                        try {
                            Message msg = new Message();
                            msg.obj = Json.jsonAnalyze(json, "msg").toString();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            msg.obj = "数据异常";
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    } else {
                        mes.what = 2;
                        mes.obj = Json.jsonAnalyze(json, "msg").toString();
                        handler.sendMessage(mes);
                    }
                }
            };
            // The request runs off the main thread, and results come back only through handler
            // messages.
            TaskExecutor.executeTask(runnable);
        }
    }

    /**
     * Builds a GET URL with uid and token as query parameters. On status 1 it parses the whole
     * response into entity before posting code 4.
     */
    private void GetData() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            StringBuilder sb = new StringBuilder();
            sb.append(Const.UrlBankInfo);
            sb.append("?uid=" + uid);
            sb.append("&token=" + token);
            final String url = sb.toString();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String json = Json.doGet2(url);
                    String str_state = Json.jsonAnalyze(json, "status").toString();
                    Message mes = new Message();
                    if (str_state.equals("1")) {
                        Gson gson = new Gson();
                        // Assigned before sendMessage, so the main thread handling code 4 reads
                        // this entity and not an older one.
                        entity = gson.fromJson(json,BankInfoEntity.class);
                        try {
                            Message msg = new Message();
                            // The msg text is attached, but case 4 ignores msg.obj and reads only
                            // entity.
                            msg.obj = Json.jsonAnalyze(json, "msg").toString();
                            msg.what = 4;
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            msg.obj = "数据异常";
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    } else {
                        mes.what = 2;
                        mes.obj = Json.jsonAnalyze(json, "msg").toString();
                        handler.sendMessage(mes);
                    }
                }
            };
            TaskExecutor.executeTask(runnable);
        }
    }

    /**
     * Sends the same fields as BinkData plus the id of the first stored card, posted to the change
     * endpoint. Success arrives as code 5.
     */
    private void ChangeData() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            final String url = Const.UrlChangeBank;
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            NameValuePair pairUid = new BasicNameValuePair("uid", uid);
            NameValuePair pairBid = new BasicNameValuePair("bankcard", strBid);
            NameValuePair pairBname = new BasicNameValuePair("bname", strBname);
            NameValuePair pairUname = new BasicNameValuePair("uname", strName);
            NameValuePair pairToken = new BasicNameValuePair("token", token);
            NameValuePair pairPhone = new BasicNameValuePair("phone", strPhone);
            // Reads entity on the calling thread, so a completed fetch with at least one card is
            // required. A null entity or an empty list throws here before any request is sent.
            NameValuePair pairId = new BasicNameValuePair("id", entity.getLists().get(0).getId());
            params.add(pairUid);
            params.add(pairBid);
            params.add(pairBname);
            params.add(pairUname);
            params.add(pairToken);
            params.add(pairPhone);
            params.add(pairId);
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String json = Json.doPost2(url, params);
                    String str_state = Json.jsonAnalyze(json, "status").toString();
                    Message mes = new Message();
                    if (str_state.equals("1")) {
                        try {
                            Message msg = new Message();
                            msg.obj = Json.jsonAnalyze(json, "msg").toString();
                            msg.what = 5;
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            msg.obj = "数据异常";
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    } else {
                        mes.what = 2;
                        mes.obj = Json.jsonAnalyze(json, "msg").toString();
                        handler.sendMessage(mes);
                    }
                }
            };
            TaskExecutor.executeTask(runnable);
        }
    }
}
