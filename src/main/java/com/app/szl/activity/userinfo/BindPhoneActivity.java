/*
 * Runs the first step of binding a phone number: the user edits a prefilled number, requests an
 * SMS code, then submits the number and code to the server. Each click reaches OnMyClick, which
 * copies the inputs into fields with initData and then starts either the code request or the
 * check. Both network calls run on TaskExecutor and report back only through handler messages.
 * Message 1 opens BindPhoneNextActivity, 2 shows the server text, 3 shows a timeout toast and 4
 * starts the countdown that rewrites the resend label once per second.
 */
package com.app.szl.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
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
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;

/*
 * 绑定手机号-第一步
 */
public class BindPhoneActivity extends Activity {

    @Bind(R.id.ll_left)
    LinearLayout llleft;
    @Bind(R.id.ll_right)
    LinearLayout llright;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_validate)
    TextView tvValidate;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.tv_three)
    TextView tvThree;
    @Bind(R.id.img_no_select_one)
    ImageView imgNoSelectOne;
    @Bind(R.id.img_select_one)
    ImageView imgSelectOne;
    @Bind(R.id.img_no_select_two)
    ImageView imgNoSelectTwo;
    @Bind(R.id.img_select_two)
    ImageView imgSelectTwo;
    @Bind(R.id.img_no_select_three)
    ImageView imgNoSelectThree;
    @Bind(R.id.img_select_three)
    ImageView imgSelectThree;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.ed_binded_phonenum)
    EditText edBindedPhoneNum;
    @Bind(R.id.tv_bind_phone_number)
    TextView tvBindPhoneNumber;
    @Bind(R.id.reset_validate_num)
    EditText edValidateNum;
    @Bind(R.id.btn_next)
    Button btnNext;

    private String str_userid;  //用户ID

    private String str_phonenumber; //手机号

    /**
     * Shared by the label set when a code is requested and by the countdown thread in updateUI,
     * which counts it down and puts it back to 60 at the end.
     */
    private int time = 60; //验证码倒计时（秒）

    private String str_validatecode;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.bind_phone_number);
        ActivityManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        str_phonenumber = getIntent().getStringExtra("mobile");
        // Must be assigned before initView, which reads colors through it.
        context = this;
        initView();

    }

    /**
     * Shows step one of a three-step indicator: the selected images for steps two and three are
     * hidden, their unselected images are shown, and step one's label gets btn_blue_color.
     */
    private void initView() {
        title.setText("绑定手机号");
        llright.setVisibility(View.GONE);
        imgSelectTwo.setVisibility(View.GONE);
        imgSelectThree.setVisibility(View.GONE);
        imgNoSelectTwo.setVisibility(View.VISIBLE);
        imgNoSelectThree.setVisibility(View.VISIBLE);
        tvOne.setTextColor(context.getResources().getColor(R.color.btn_blue_color));
        edBindedPhoneNum.setText(str_phonenumber);

    }


    /**
     * Runs on every click before a request, so edits made after the prefill are what gets sent.
     * For a blank field getText().toString() yields an empty string, which isMessageConform checks
     * for.
     */
    private void initData() {
        str_phonenumber = edBindedPhoneNum.getText().toString();
        str_validatecode = edValidateNum.getText().toString();
        str_userid = MySharedData.sharedata_ReadString(context, "user_id");
    }

    @OnClick({R.id.ll_left, R.id.tv_validate, R.id.btn_next})
    void OnMyClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:  //返回
                finish();
                break;
            case R.id.tv_validate:  //验证码获取
                initData();
                messageValidate();
                break;
            case R.id.btn_next: //下一步
                initData();
                upDate();
                break;
        }

    }

    /**
     * 绑定手机号－下一步
     */
    private void upDate() {
        //1、判断网络连接状态
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            // A result of -1 counts as no connection: the timeout toast is shown and no request is
            // made.
            handler.sendEmptyMessage(3);
        } else {
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = Const.UrlValidatePhone + "&code=" + str_validatecode + "&mobile=" + str_phonenumber
                                + "&sign=" + Const.Sign;
                        String response_str = Json.doGet(url);
                        String status = Json.jsonAnalyze(response_str, "status");
                        // For this check a status of "0" is success and opens the next step; any
                        // other status shows the server's msg text.
                        if (status.equals("0")) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = Json.jsonAnalyze(response_str, "msg");
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(response_str, "msg");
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
     * 修改绑定手机号－获取验证码
     */
    private void messageValidate() {
        // The label is disabled and shows 60s before the request is sent, so it cannot be tapped
        // again while waiting. The per-second countdown starts only once the server answers.
        if (isMessageConform()) {
            tvValidate.setClickable(false);
            tvValidate.setText(time + "s后重新获取");
            tvValidate.setTextColor(context.getResources().getColor(R.color.hint));

            TaskExecutor.executeTask(new Runnable() {

                @Override
                public void run() {

                    String url = Const.SigninMessageUrl + "?mobile=" + str_phonenumber + "&sign=" + Const.Sign;

                    String response_str = Json.doGet(url);

                    String status = Json.jsonAnalyze(response_str, "status");

                    // Here success is a status of "1". It is passed on as message 4 so that
                    // updateUI starts from the main thread.
                    if (status.equals("1")) {
                        handler.sendEmptyMessage(4);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = Json.jsonAnalyze(response_str, "msg");
                        handler.sendMessage(msg);
                        // The label is restored through handler.post because this code runs on the
                        // executor's thread and views are changed on the main thread.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                tvValidate.setClickable(true);
                                tvValidate.setText("获取验证码");
                            }
                        });
                    }
                }

            });
        }

    }


    /**
     * Runs the resend countdown on a new thread: each pass lowers time, sleeps one second and
     * posts the new value to the label.
     */
    private void updateUI() {
        tvValidate.setClickable(false);

        new Thread() {
            public void run() {

                // Trace from 60: the first pass lowers time to 59 and shows 59s a second later.
                // The pass that lowers it to 0 breaks before sleeping, so the label counts from
                // 59s down to 1s.
                while (true) {
                    time--;

                    if (time <= 0) {
                        break;
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Copied into a final local so the posted runnable shows this tick's value
                    // even if time changes before it runs.
                    final int shown = time;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            tvValidate.setText(shown + "s后重新获取");
                        }
                    });

                }

                // After the loop, the label is re-enabled and time is reset to 60 on the main
                // thread, ready for the next request.
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        tvValidate.setClickable(true);
                        time = 60;
                        tvValidate.setText("获取验证码");
                    }
                });
            }
        }.start();

    }

    /**
     * 判断手机号的格式
     */
    private boolean isMessageConform() {
        // Checks only the length. An empty entry or, for example, a 10-character one sets an error
        // on tvBindPhoneNumber and returns false, while any 11 characters pass, digits or not.
        boolean isPhoneNumber = false;
        if (str_phonenumber.length() == 0) {
            Spanned text_phone = Html.fromHtml("<font color='blue'>手机号不能为空！</font>");
            tvBindPhoneNumber.setError(text_phone);
        } else if (str_phonenumber.length() != 11) {
            Spanned text_phone = Html.fromHtml("<font color='blue'>手机号码为11位数字！请正确填写！</font>");
            tvBindPhoneNumber.setError(text_phone);
        } else {
            isPhoneNumber = true;
        }
        return isPhoneNumber;
    }

    /**
     * Created during construction, so it runs on the main thread's looper; all UI work from the
     * background tasks goes through it.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // For codes 1 and 2, msg.obj holds the response's msg field.
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setClass(context, BindPhoneNextActivity.class);
                    context.startActivity(intent);
                    break;
                case 2:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                case 4:
                    updateUI();
                    break;
            }
        }
    };

}
