/*
 * Shows a paged list fetched from an income endpoint under a logistics title, with pull-down to
 * reload and pull-up to append the next page. GetData posts the user id and current page on a
 * background task, parses the reply into the entity field and signals the handler. On success the
 * handler creates, extends or refreshes the adapter according to flag; on failure it undoes a page
 * step and shows a toast. Pull gestures set page and flag before each GetData call, and the
 * handler reads them afterwards.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.MyCashListEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LogisticalActivity extends Activity {
    @Bind(R.id.my_cash_list_plv)
    PullToRefreshListView plv;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.ll_left)
    LinearLayout llBack;
    private MyCashListAdapter adapter;
    private Context context;
    private String money;
    private String uid, token;
    private MyCashListEntity entity;
    private ProgressDialog dialog;
    // flag: 0 = first load, 1 = load next page, 2 = refresh from the top
    private int page = 1, flag, pagetotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycashlist);
        ButterKnife.bind(this);
        context = this;
        dialog = GetProgressDialog.getProgressDialog(context);
        uid = MySharedData.sharedata_ReadString(context, "user_id");
        money = MySharedData.sharedata_ReadString(context, "account");
        token = Json.MD5(uid + "YOUR_TOKEN_SALT");
        initView();
        initPlv();
        GetData();
    }

    /**
     * The handler is created on the main thread as a field, so its messages run there even though
     * GetData's work runs on a background task; each request's outcome is applied here.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (dialog.isShowing()) dialog.cancel();
            switch (msg.what) {
                case 1:
                    // pagetotal stays 0 until a reply succeeds, so pull-up cannot fetch more pages
                    // before then.
                    pagetotal = entity.getPagearr().getPagetotal();
                    // A null adapter also takes this branch, so a refresh or next-page result that
                    // arrives before any first load still creates the list.
                    if (flag == 0 || adapter == null) {
                        adapter = new MyCashListAdapter(entity, context);
                        plv.setAdapter(adapter);
                    } else if (flag == 1) {
                        adapter.AddItem(entity);
                    } else {
                        adapter.RefreshItem(entity);
                    }
                    break;
                case 2:
                    // Only a failed next-page load rolls back, because onRefresh raised page
                    // before calling GetData. For example, page goes from 2 to 3, the request
                    // fails, and page returns to 2, so the next pull-up asks for page 3 again.
                    if (flag == 1) {
                        page--;
                    }
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    if (flag == 1) {
                        page--;
                    }
                    FinalToast.netTimeOutMakeText(context);
                    break;
            }

        }
    };

    private void initPlv() {
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With mode BOTH, isHeaderShown tells a pull-down from the top apart from a
                // pull-up at the bottom.
                if (plv.isHeaderShown()) {
                    page = 1;
                    flag = 2;
                    GetData();
                    // onRefreshComplete is called right after the request starts, so the pull
                    // indicator closes at once and the progress dialog covers the wait.
                    plv.onRefreshComplete();
                } else {
                    // Pull-up fetches only while pages remain; for example, with pagetotal 3 and
                    // page 3 it just closes the indicator.
                    if (pagetotal > page) {
                        page++;
                        flag = 1;
                        GetData();
                    }
                    plv.onRefreshComplete();
                }
            }
        });
    }


    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tvTitle.setText("查看物流");
        llRight.setVisibility(View.GONE);

    }

    @OnClick(R.id.ll_left)
    void OnMyClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    private void GetData() {
        // A result of -1 from the network check is reported as message 3 without showing the
        // dialog, and that message still undoes a next-page step.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            String url = Const.UrlGetIncome;
            final List<NameValuePair> params = new ArrayList<>();
            NameValuePair nameValuePair1 = new BasicNameValuePair("uid", uid);
            NameValuePair nameValuePair2 = new BasicNameValuePair("page", page + "");
            params.add(nameValuePair1);
            params.add(nameValuePair2);
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    String jsonString = Json.doPost2(url, params);
                    String str_state = Json.jsonAnalyze(jsonString, "status").toString();
                    Message message = new Message();
                    if (str_state.equals("1")) {
                        try {
                            Gson gson = new Gson();
                            // entity is written on the background task before message 1 is sent
                            // and is read by the handler, so it holds only the latest reply.
                            entity = gson.fromJson(jsonString, MyCashListEntity.class);
                            Message msg = new Message();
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
                        message.what = 2;
                        message.obj = Json.jsonAnalyze(jsonString, "msg").toString();
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }
}
