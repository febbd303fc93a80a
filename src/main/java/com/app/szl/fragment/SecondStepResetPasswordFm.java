/*
 * Second step of a password reset: the user enters a phone number, requests a verification code,
 * then submits the code with a new password. Clicks reach MyOnClick; the code request goes through
 * messageValidate, which checks the number and sends a GET on a background task, and the commit
 * goes through getdata, isConform and upDate, which posts the form. Background results come back
 * to handler as codes 2 (server message), 3 (timeout toast) and 4 (code sent, start the
 * countdown). The countdown shares the time field between a counting thread and the UI thread.
 */
package com.app.szl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SecondStepResetPasswordFm extends Fragment {
    @Bind(R.id.reset_username)
    EditText resetUsername;
    @Bind(R.id.reset_validate_num)
    EditText resetValidateNum;
    @Bind(R.id.tv_validate)
    TextView validate;
    @Bind(R.id.reset_new_password)
    EditText resetNewPassword;
    @Bind(R.id.img_display_password)
    ImageView imgDisplayPassword;
    private Context context;
    private View view;
    /**
     * Seconds left before a new code can be requested; lowered once per second by the counting
     * thread started in handler case 4 and put back to 60 on the UI thread when it reaches 0.
     */
    private int time = 60;
    /**
     * The str_ fields are filled from the inputs by getdata, or for the number alone by the
     * validate click, and read later by the background tasks.
     */
    private String str_phonenumber = "", str_validate = "", str_password = "", type = "forget_pwd";
    /**
     * True while the password field masks its text; flipped on each click of the eye icon.
     */
    private boolean isHidden = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.user_second_reset_password, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        // Prefills the number saved under "mobile", which upDate writes after a successful reset.
        resetUsername.setText(MySharedData.sharedata_ReadString(context, "mobile"));  //忘记密码初始化用户名
        MySharedData.sharedata_ReadString(context, "mobile").length();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({R.id.tv_validate, R.id.img_display_password, R.id.btn_commit})
    void MyOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_validate:
                // Only the number is read here, since messageValidate checks and sends nothing
                // else.
                str_phonenumber = resetUsername.getText().toString();
                messageValidate();
                break;
            case R.id.img_display_password:
                // When the text was hidden it is shown with the open-eye icon; otherwise it is
                // masked again with the grey icon.
                if (isHidden) {
                    resetNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgDisplayPassword.setImageResource(R.drawable.see);
                } else {
                    resetNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgDisplayPassword.setImageResource(R.drawable.see_hui);
                }
                isHidden = !isHidden;
                resetNewPassword.postInvalidate();
                // Places the cursor after the last character, e.g. at position 8 for an
                // 8-character password, so typing continues at the end.
                Spannable spanText = resetNewPassword.getText();
                Selection.setSelection(spanText, spanText.length());
                break;
            case R.id.btn_commit:
                // getdata must run first, because isConform and upDate read the str_ fields it
                // fills.
                getdata();
                if (isConform()) {
                    upDate();
                }
                break;
        }
    }

    Handler handler = new Handler() {
        // Runs on the thread that built the fragment, which owns the views, so background tasks
        // route all view and toast updates through here.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                case 4:
                    // messageValidate already made the label unclickable; this keeps it so for the
                    // whole countdown.
                    validate.setClickable(false);
                    // counts down once per second, then re-enables the button
                    new Thread() {
                        public void run() {
                            // Trace from 60: the first pass lowers time to 59, sleeps one second
                            // and shows "59s"; the pass that lowers it to 0 breaks before
                            // sleeping, so the last label is "1s" after 59 seconds.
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
                                // time is copied so the posted update shows this pass's value even
                                // if the thread lowers time again before the post runs.
                                final int shown = time;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        validate.setText(shown + "s后重新获取");
                                    }
                                });
                            }
                            // After the loop, the UI thread re-enables the label, resets time to
                            // 60 for the next request and restores the request text.
                            handler.post(new Runnable() {
                                @SuppressLint("NewApi")
                                @Override
                                public void run() {
                                    validate.setClickable(true);
                                    time = 60;
                                    validate.setText("获取验证码");
                                }
                            });
                        }
                    }.start();
                    break;
                default:
                    break;
            }
        }
    };

    private void upDate() {
        // When NetworkUtil reports -1, nothing is sent and the timeout toast is shown.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
            return;
        }
        TaskExecutor.executeTask(new Runnable() {
            public void run() {
                try {
                    // Sends username, twopass (the new password), verify (the code) and token, the
                    // MD5 of the number joined with a fixed suffix.
                    List<NameValuePair> pairList = new ArrayList<NameValuePair>();
                    BasicNameValuePair pair1 = new BasicNameValuePair("username", str_phonenumber);
                    BasicNameValuePair pair2 = new BasicNameValuePair("twopass", str_password);
                    BasicNameValuePair pair0 = new BasicNameValuePair("verify", str_validate);
                    BasicNameValuePair pair3 = new BasicNameValuePair("token", Json.MD5(str_phonenumber + "YOUR_APP_KEY"));
                    pairList.add(pair1);
                    pairList.add(pair2);
                    pairList.add(pair0);
                    pairList.add(pair3);
                    String url = Const.ResetPasswordUrl;
                    String result = Json.doPost2(url, pairList);
                    // On status "1" the number is saved under "mobile" and the server's msg shown,
                    // both on the UI thread; the fragment stays open.
                    if (Json.jsonAnalyze(result, "status").equals("1")) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MySharedData.sharedata_WriteString(context, "mobile", str_phonenumber);
                                Toast.makeText(context, Json.jsonAnalyze(result, "msg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Any other status sends the server's msg text as code 2.
                        Message msg1 = new Message();
                        msg1.what = 2;
                        msg1.obj = Json.jsonAnalyze(result, "msg");
                        handler.sendMessage(msg1);
                    }
                } catch (Exception e) {
                    // Exceptions from the request or from reading the reply end as code 3, the
                    // timeout toast.
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Copies the three inputs into fields so the background task reads plain strings rather than
     * the views.
     */
    private void getdata() {
        str_phonenumber = resetUsername.getText().toString();
        str_validate = resetValidateNum.getText().toString();
        str_password = resetNewPassword.getText().toString();
    }

    @SuppressLint("NewApi")
    private void messageValidate() {
        if (isMessageConform()) {
            // The label is disabled and shows "60s" at once, before the reply arrives; on failure
            // the runnable posted below restores it.
            validate.setClickable(false);
            validate.setText(time + "s后重新获取");
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    // This local type is the value sent in the request, not the type field.
                    String type = "2";
                    // The number goes into the query string as typed; isMessageConform checks only
                    // its length, so any 11 characters pass.
                    String url = Const.SigninMessageUrl + "?mobile=" + str_phonenumber + "&type=" + type
                            + "&token=" + Json.MD5(str_phonenumber + "YOUR_APP_KEY");
                    String result = Json.doGet(url);
                    // Status "1" starts the countdown through code 4; otherwise the server's msg
                    // is shown and the label re-enabled with its request text.
                    if (Json.jsonAnalyze(result, "status").equals("1")) {
                        handler.sendEmptyMessage(4);
                    } else {
                        Message msg1 = new Message();
                        msg1.what = 2;
                        msg1.obj = Json.jsonAnalyze(result, "msg");
                        handler.sendMessage(msg1);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                validate.setClickable(true);
                                validate.setText("获取验证码");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns true only for exactly 11 characters; an empty number and a wrong length set
     * different errors on the number field.
     */
    private boolean isMessageConform() {
        boolean flag = false;
        if (str_phonenumber.length() == 0) {
            Spanned ss = Html.fromHtml("<font color='blue'>手机号不能为空！</font>");
            resetUsername.setError(ss);
        } else if (str_phonenumber.length() != 11) {
            Spanned ss = Html.fromHtml("<font color='blue'>手机号码为11位数字！请正确填写！</font>");
            resetUsername.setError(ss);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Checks in order and stops at the first failure, marking only that field: number empty,
     * number not 11 characters, code empty, password empty, password outside 6 to 14 characters.
     * E.g. a 5-character password fails, 14 passes, 15 fails.
     */
    private boolean isConform() {
        boolean flag = false;
        if (str_phonenumber.length() == 0) {
            Spanned ss = Html.fromHtml("<font color='blue'>手机号不能为空！</font>");
            resetUsername.setError(ss);
        } else if (str_phonenumber.length() != 11) {
            Spanned ss = Html.fromHtml("<font color='blue'>手机号码为11位数字！请正确填写！</font>");
            resetUsername.setError(ss);
        } else if (str_validate.length() == 0) {
            Spanned ss = Html.fromHtml("<font color='blue'>请输入验证码！</font>");
            resetValidateNum.setError(ss);
        } else if (str_password.length() == 0) {
            Spanned ss = Html.fromHtml("<font color='blue'>请输入密码！</font>");
            resetNewPassword.setError(ss);
        } else if (str_password.length() < 6 || str_password.length() > 14) {
            Spanned ss = Html.fromHtml("<font color='blue'>请输入密码在6-14位之间！</font>");
            resetNewPassword.setError(ss);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * This and the lifecycle overrides below only call super and print a trace line to standard
     * output.
     */
    @Override
    public void onStart() {
        super.onStart();
        System.out.println("CCCCCCCCCC____onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("CCCCCCCCCC____onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("CCCCCCCCCC____onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("CCCCCCCCCC____onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("CCCCCCCCCC____onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("CCCCCCCCCC____onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println("CCCCCCCCCC____onDetach");
    }

}
