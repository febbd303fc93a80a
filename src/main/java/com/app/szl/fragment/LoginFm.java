/*
 * Shows a login form for a phone number and password, prefilled from shared data, and posts the
 * credentials to the login endpoint on a background task. ButterKnife binds the fields and sends
 * both clicks to MyOnClick, which checks the input and calls upDate. upDate either finishes the
 * host activity on success or hands a message code to handler, which shows a toast on the thread
 * that built the fragment. onActivityCreated also stores the app's version name in shared data
 * under "version_num".
 */
package com.app.szl.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.user.ResetPassword;
import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFm extends BackHandledFragment {
    @Bind(R.id.login_username)
    EditText username;
    @Bind(R.id.login_password)
    EditText password;
    @Bind(R.id.login_forget_password)
    TextView forgetPassword;

    /**
     * str_username and str_password are overwritten from the fields inside the background task;
     * version is filled in onActivityCreated.
     */
    private String str_username = "", str_password = "", version = "";
    private Context context;
    private ProgressDialog dialog;
    private View view;
    /**
     * Set on the UI thread after a successful login, just before the host activity finishes; being
     * static, they outlive this fragment instance.
     */
    public static boolean isLogin = false, isLoginOne = false;
    List<NameValuePair> pairList = new ArrayList<NameValuePair>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.user_login, container, false);
        ButterKnife.bind(this, view);
        // context must be set before initView reads shared data below and before onActivityCreated
        // calls getVersion; onCreateView runs before onActivityCreated.
        context = getActivity();
        dialog = GetProgressDialog.getProgressDialog(context);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The stored value is the package's version name or, if the lookup throws, the fallback
        // string from resources.
        version = getVersion();
        MySharedData.sharedata_WriteString(context, "version_num", version);
    }

    private void initView() {
        // Prefills with the last values upDate wrote; they are saved before each request is sent,
        // so credentials from a failed attempt also reappear.
        username.setText(MySharedData.sharedata_ReadString(context, "username"));
        password.setText(MySharedData.sharedata_ReadString(context, "password"));
    }

    @OnClick({R.id.login_forget_password, R.id.btn_login})
    void MyOnClick(View view) {
        switch (view.getId()) {
            case R.id.login_forget_password:
                Intent intent = new Intent();
                intent.setClass(getActivity(), ResetPassword.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                // The username must be exactly 11 characters, so a 10-character entry is rejected;
                // only after that is the password checked for being non-empty.
                if (username.getText().toString().length() != 11) {
                    Toast.makeText(context, "请输入正确的手机号码", 1000).show();
                } else if (password.getText().toString().length() == 0) {
                    Toast.makeText(context, "请输入您的密码", 1000).show();
                } else {
                    upDate();
                }
                break;
        }
    }

    Handler handler = new Handler() {
        // Bound to the looper of the thread that constructs the fragment, so results from the
        // worker are shown there. Code 2 shows the server's msg text, code 3 the network-timeout
        // toast; any other code only closes the dialog.
        public void handleMessage(Message msg) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
                case 2:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
                default:
                    break;
            }
        }
    };

    public void upDate() {
        // When NetworkUtil reports -1, no request is made and the timeout toast is shown instead.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
            return;
        }
        TaskExecutor.executeTask(new Runnable() {
            public void run() {
                try {
                    // Field text is read on the worker thread, and both values are saved before
                    // the request, whatever its outcome.
                    str_username = username.getText().toString();
                    str_password = password.getText().toString();
                    MySharedData.sharedata_WriteString(context, "username", str_username);
                    MySharedData.sharedata_WriteString(context, "password", str_password);
                    String url = Const.LoginUrl;
                    List<NameValuePair> pairList = new ArrayList<NameValuePair>();
                    NameValuePair pair0 = new BasicNameValuePair("username", str_username);
                    NameValuePair pair1 = new BasicNameValuePair("password", str_password);
                    // The token is the MD5 of the username joined with a fixed suffix, computed by
                    // Json.MD5.
                    NameValuePair pair2 = new BasicNameValuePair("token", Json.MD5(str_username + "YOUR_APP_KEY"));
                    pairList.add(pair1);
                    pairList.add(pair0);
                    pairList.add(pair2);
                    Log.e("AA",url);
                    String result = Json.doPost2(url, pairList);
                    JSONObject reObject;
                    // A reply that is not JSON throws here and falls to the outer catch, showing
                    // the timeout toast; the uid lookup below has its own catch, so a missing uid
                    // does not stop the login from finishing.
                    reObject = new JSONObject(result);
                    if (Json.jsonAnalyze(result, "status").equals("1")) {
                        try {
                            MySharedData.sharedata_WriteString(context, "user_id", reObject.getString("uid"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLogin = true;
                                isLoginOne = true;
                                ((Activity) context).finish();
                            }
                        });
                    } else {
                        // Any status other than "1" sends the server's msg text as code 2.
                        Message msg1 = new Message();
                        msg1.what = 2;
                        msg1.obj = Json.jsonAnalyze(result, "msg");
                        handler.sendMessage(msg1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        });

    }

    /**
     * Returns versionName of this package, or the can_not_find_version_name string if the lookup
     * throws; it needs context, so it is only valid after onCreateView.
     */
    public String getVersion() {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return getString(R.string.can_not_find_version_name);
        }
    }

}
