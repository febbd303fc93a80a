/*
 * Shows the user's wallet: the total balance, the bank-card status, and entries to withdrawal,
 * withdrawal records, commission details, promotion and card binding. On each resume
 * UserInfoUpDate fetches the user info on a worker thread, keeps the parsed bean in userbean,
 * saves the balance to the account preference and posts message 4. The handler, created on the
 * main thread, then sets the balance text and the flag field. OnMyClick reads userbean and flag to
 * decide whether withdrawal and card binding open their screens or the certification screen.
 * Worker threads report results by posting numbered messages to handler.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.userinfo.UserInfoBean;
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
import org.json.JSONObject;

public class MyWalletActivity extends Activity {
    @Bind(R.id.my_wallet_txjl)                      //提现记录
    RelativeLayout llTxjl;
    @Bind(R.id.user_safe_rl_bdyhk)                  //绑定银行卡
    RelativeLayout rlBdyhk;
    @Bind(R.id.my_wallet_jjmx)                      //佣金明细
    RelativeLayout llJjmx;
    @Bind(R.id.my_wallet_wdtg)                      //我的推广
    RelativeLayout llWdtg;
    @Bind(R.id.title)
    TextView tvTitle;                               //标题
    @Bind(R.id.ll_right)                            //右侧
    LinearLayout llRight;
    @Bind(R.id.my_wallet_tx_tv)                     //点击提现按钮
    TextView tvTx;
    @Bind(R.id.user_yhk_tv)                         //银行卡状态
    TextView tvStatus;
    @Bind(R.id.my_wallet_money)                     //总金额
    TextView tvMonty;
    @Bind(R.id.my_wallet_tgxq)                      //推广详情
    RelativeLayout llTgxq;
    @Bind(R.id.ll_left)
    LinearLayout llBack;                            //返回按钮


    /**
     * 银行卡信息
     */
    private BankInfoEntity entity;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 得到用户账户金额
     */
    private String money;
    /**
     * 用户信息
     */
    private UserInfoBean userbean;
    /**
     * 加载对话框
     */
    private ProgressDialog dialog;
    /**
     * 用户ID
     */
    private String uid;
    /**
     * 用户验证登录身份秘钥
     */
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        context = this;
        dialog = GetProgressDialog.getProgressDialog(context);
        //用户ID
        uid= MySharedData.sharedata_ReadString(context, "user_id");
        //身份验证密钥
        token= Json.MD5(uid+ "YOUR_TOKEN_SALT");
        // By this point uid and token are set. token is the Json.MD5 value of uid followed by a
        // fixed suffix, the same derivation UserInfoUpDate repeats for its own URL; ChangePassword
        // and GetData reuse both fields.
        initView();

    }

    /**
     * Because the fetch runs on every resume, not once in onCreate, the balance and card status
     * reflect changes made on the withdrawal, binding or certification screens when the user comes
     * back.
     */
    @Override
    protected void onResume() {
        //重新加载数据
        UserInfoUpDate();
        super.onResume();
    }
    /**
     * 作用：初始化界面
     */
    private void initView() {
        Window window = getWindow();
        // A translucent status bar lets the layout draw under the system status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tvTitle.setText("我的奖金");
        llRight.setVisibility(View.GONE);
    }

    /**
     * 按钮监听事件
     */
    @OnClick ({R.id.ll_left,R.id.my_wallet_tx_tv,R.id.my_wallet_txjl, R.id.my_wallet_jjmx,
            R.id.my_wallet_wdtg,R.id.my_wallet_tgxq,R.id.user_safe_rl_bdyhk})
    void OnMyClick(View v){
        // One Intent serves all branches; each branch sets its target class before startActivity,
        // and ll_left finishes without using it.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.my_wallet_tx_tv://提现
                // Withdrawal and card binding both need the bank info from userbean, so before the
                // first successful fetch the click is ignored.
                if (userbean == null) {
                    break;
                }
                // flag is -1 only when message 4 found neither a card number nor a holder name; 1,
                // 2 and the initial 0 all pass. Example: a bean with an empty card number but a
                // holder name gives flag 2, so tapping withdraw opens WithdrawCashActivity with
                // uname set and an empty bid.
                if (flag != -1) {
                    intent.setClass(context, WithdrawCashActivity.class);
                    intent.putExtra("uname", userbean.getBankinfo().getUname());
                    intent.putExtra("bid", userbean.getBankinfo().getBankcard());
                    intent.putExtra("bname", userbean.getBankinfo().getBname());
                } else {
                    // Uncertified users get a prompt and are sent to the certification screen
                    // instead.
                    Toast.makeText(context, "请先实名认证", 1000).show();
                    intent.setClass(context, CertificationActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_left://左侧点击事件
                finish();
                break;
            case R.id.my_wallet_txjl://提现记录
                intent.setClass(context,WithdrawListActivity.class);
                startActivity(intent);
                break;
            case R.id.my_wallet_jjmx://佣金明细
                intent.setClass(context,MyCashListActivity.class);
                startActivity(intent);
                break;
            case R.id.my_wallet_wdtg://我要推广
                 intent.setClass(context,UserShareActivity.class);
                 startActivity(intent);
                 break;
            case R.id.my_wallet_tgxq://推广详情
                 intent.setClass(context,MyShareDetailActivity.class);
                 startActivity(intent);
                 break;
            case R.id.user_safe_rl_bdyhk://绑定银行卡
                if (userbean == null) {
                    break;
                }
                // Same gate as the withdraw button, with the bank-card screen as the destination
                // and the same three extras.
                if (flag != -1) {
                    intent.setClass(context, MyBankCardAdtivity.class);
                    intent.putExtra("uname", userbean.getBankinfo().getUname());
                    intent.putExtra("bid", userbean.getBankinfo().getBankcard());
                    intent.putExtra("bname", userbean.getBankinfo().getBname());
                } else {
                    Toast.makeText(context, "请先实名认证", 1000).show();
                    intent.setClass(context, CertificationActivity.class);
                }
                startActivity(intent);
                break;
             default:
                 break;
        }
    }


    /**
     *作用：请求网络，请求需要改变的密码
     */
    private void ChangePassword(final String strOldPassword,final String strNewPassword) {
        // The no-network path posts message 3 before any dialog is shown; handler only cancels a
        // dialog that is showing.
        final int ret = NetworkUtil.isNetworkEnabled(context);//检测网络连接
        if (ret == -1) {//网络连接不可用
            handler.sendEmptyMessage(3);
        }else{
                // The dialog stays up until handler receives this request's result message, which
                // cancels it.
                dialog.show();
                final String url = Const.ChangePasswordUrl;//请求网络地址
                final List<NameValuePair> params = new ArrayList<NameValuePair>();//请求的参数集合
                final BasicNameValuePair paramOldPass = new BasicNameValuePair("oldpass", strOldPassword);//请求参数--旧密码
                final BasicNameValuePair paramNewPass = new BasicNameValuePair("newpass", strNewPassword);//请求参数--新密码
                final BasicNameValuePair paramContent = new BasicNameValuePair("uid",uid);//请求参数--用户ID
                final BasicNameValuePair paramUserToken = new BasicNameValuePair("token",token);//请求参数--身份密钥
                params.add(paramNewPass);//将新密码参数放到参数集合
                params.add(paramOldPass);//将旧密码参数加到参数集合
                params.add(paramContent);//将用户ID加到参数集合
                params.add(paramUserToken);//将身份密钥加到参数集合
                // The POST runs off the main thread, so the result goes back only through handler
                // messages and no view is touched here.
                TaskExecutor.executeTask(new Runnable() {//执行子线程任务
                    @Override
                    public void run() {
                        String msg = Json.doPost2(url, params);//接受服务器返回的信息
                        String str_state = Json.jsonAnalyze(msg, "status").toString();//得到json查询的状态
                        Message message = new Message();//实例化消息对象
                        // Status 1 leads to message 1, which closes this screen and toasts the
                        // server's msg. A failure while reading msg falls back to message 2 with a
                        // generic data-error text. Any other status sends message 2 with the
                        // server's msg.
                        if (str_state.equals("1")) {//请求成功
                            try {
                                Message msg1 = new Message();//实例化消息对象
                                msg1.obj = Json.jsonAnalyze(msg, "msg").toString();//将服务器返回的信息设置到消息对象
                                msg1.what = 1;//设置消息对象标识符
                                handler.sendMessage(msg1);//发送消息对象
                            } catch (Exception e) {//捕获异常
                                e.printStackTrace();//打印异常详细信息
                                Message msg2 = new Message();//实例化消息对象
                                msg2.obj = "数据异常";//设置返回信息字符串
                                msg2.what = 2;//设置消息标识符
                                handler.sendMessage(msg2);//发送消息对象
                            }
                        } else {//有异常接受到空值或者其他错误值
                            message.what = 2;//设置消息标识符
                            message.obj = Json.jsonAnalyze(msg, "msg").toString();//将服务器返回的信息设置到消息对象
                            handler.sendMessage(message);//发送消息对象
                        }
                    }
                });
        }
    }

    /**
     * Set in handler case 4 from the bank info in userbean: 1 when a card number is present, 2
     * when only a holder name is, -1 otherwise. Cases 5 and 6 overwrite it with 1 and -1.
     * OnMyClick reads it.
     */
    private int flag;//-1表示未实名认证，1已绑定，2未绑定
    /**
     * Handler对象，用于更新界面
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message first cancels a showing progress dialog, so a request that showed it
            // ends it with its first reply. UserInfoUpDate never shows the dialog, and the
            // isShowing check makes the cancel a no-op in that case.
            if (dialog.isShowing()) {//如果对话框显示
                dialog.cancel();//取消对话框
            }
            switch (msg.what) {
                case 1:
                    // Only ChangePassword sends this, on success.
                    finish();
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                // Carries either the server's msg or a generic data-error text from
                // ChangePassword, UserInfoUpDate or GetData.
                case 2:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3://网络连接异常
                    FinalToast.netTimeOutMakeText(context);
                    break;
                case 4:
                    // The balance is read back from the account preference that UserInfoUpDate
                    // wrote just before posting this message, not from userbean.
                    money= MySharedData.sharedata_ReadString(context, "account");
                    tvMonty.setText("总金额：￥"+money);
                    // The checks run in order, so a non-empty card number wins over a holder name.
                    // Example: card empty and name present gives flag 2 and 未绑定; both null or
                    // empty gives flag -1 and 未认证.
                    if(null != userbean.getBankinfo().getBankcard() && userbean.getBankinfo().getBankcard().length() > 0) {
                        flag=1;
                        tvStatus.setText("已绑定");
                    } else if(null != userbean.getBankinfo().getUname() && userbean.getBankinfo().getUname().length() > 0) {
                        flag=2;
                        tvStatus.setText("未绑定");
                    }else {
                        flag=-1;
                        tvStatus.setText("未认证");
                    }
                    break;
                // From GetData: status 1 marks the user certified and shows the status text; case
                // 6 (any other status) marks them uncertified and hides it.
                case 5:
                    //已经认证
                    flag=1;
                    tvStatus.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    //未认证
                    flag=-1;
                    tvStatus.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches user info by GET with uid and token in the query string, rebuilding both from the
     * user_id preference rather than using the fields.
     */
    private void UserInfoUpDate() {
        int ret = NetworkUtil.isNetworkEnabled(context);// 查询网络连接状态
        if (ret == -1) {// 网络连接异常
            handler.sendEmptyMessage(3);
        } else {
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        String user_id = MySharedData.sharedata_ReadString(context, "user_id");
                        String url= Const.UserMessageUrl+"?uid="+user_id+"&token="+Json.MD5(user_id+ "YOUR_TOKEN_SALT");
                        String msg= Json.doGet2(url);
                        // The body is parsed as a JSON object up front, so a reply that is not a
                        // JSON object throws into the catch below before any state changes.
                        JSONObject jsonObject = new JSONObject(msg);
                        // This local holds the status value and hides the token field inside run.
                        String token = Json.jsonAnalyze(msg, "status");
                        if (token.equals("1")) {//如果返回状态值为1
                            Gson topinfoGson = new Gson();//实例化Gson对象
                            // userbean is assigned on the worker thread before message 4 is
                            // posted, so handler case 4 sees the new bean when it runs.
                            userbean = topinfoGson.fromJson(msg, UserInfoBean.class);//解析Json数据
                            // 缺少 userinfo 或 money 时由下面的 catch 提示数据异常
                            JSONObject info = jsonObject.getJSONObject("userinfo");
                            // Writing the balance before posting 4 lets case 4 read the fresh
                            // value from preferences.
                            MySharedData.sharedata_WriteString(context, "account",info.getString("money"));
                            handler.sendEmptyMessage(4);
                        } else {//其他错误信息，暂无数据
                            Message msg1 = new Message();
                            msg1.what = 2;
                            // A status other than 1 toasts the server's msg and leaves the
                            // previous balance, userbean-based flag and status text as they were.
                            msg1.obj = Json.jsonAnalyze(msg, "msg");
                            handler.sendMessage(msg1);
                        }
                    } catch (Exception e) {
                        // Network, parsing and missing-field failures all end here with a generic
                        // data-error toast through message 2.
                        e.printStackTrace();
                        if (dialog.isShowing()) {//如果提示框显示
                            dialog.cancel();//取消提示框
                        }
                        Message msg2 = new Message();//实例化消息对象
                        msg2.obj = "数据异常";//设置返回信息字符串
                        msg2.what = 2;//设置消息标识符
                        handler.sendMessage(msg2);//发送消息对象
                    }
                }
            });
        }
    }
    /**
     * Fetches bank info by GET using the uid and token fields and keeps the parsed result in
     * entity. The outcome reaches the screen only through messages 5 and 6, which set flag and the
     * status text's visibility.
     */
    private void GetData() {
        final int ret = NetworkUtil.isNetworkEnabled(context);//检测网络连接
        if (ret == -1) {//网络连接不可用
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            // Both query values come from onCreate, so they match the user that was stored when
            // the activity was created.
            final String url= Const.UrlBankInfo+"?uid="+uid+"&token="+token;
            TaskExecutor.executeTask(new Runnable() {//执行子线程任务
                @Override
                public void run() {
                    String msg = Json.doGet2(url);//接受服务器返回的信息
                    String str_state = Json.jsonAnalyze(msg, "status").toString();//得到json查询的状态
                    Message message = new Message();//实例化消息对象
                    if (str_state.equals("1")) {//请求成功
                        Gson topinfoGson = new Gson();//实例化Gson对象
                        entity = topinfoGson.fromJson(msg, BankInfoEntity.class);//解析Json数据
                        try {
                            Message msg1 = new Message();//实例化消息对象
                            msg1.obj = Json.jsonAnalyze(msg, "msg").toString();//将服务器返回的信息设置到消息对象
                            msg1.what = 5;//设置消息对象标识符
                            handler.sendMessage(msg1);//发送消息对象
                        } catch (Exception e) {//捕获异常
                            e.printStackTrace();//打印异常详细信息
                            Message msg2 = new Message();//实例化消息对象
                            msg2.obj = "数据异常";//设置返回信息字符串
                            msg2.what = 2;//设置消息标识符
                            handler.sendMessage(msg2);//发送消息对象
                        }
                    } else {//有异常接受到空值或者其他错误值
                        // Any status other than 1 is treated as not certified through message 6.
                        message.what = 6;//设置消息标识符
                        message.obj = Json.jsonAnalyze(msg, "msg").toString();//将服务器返回的信息设置到消息对象
                        handler.sendMessage(message);//发送消息对象
                    }
                }
            });
        }
    }
}
