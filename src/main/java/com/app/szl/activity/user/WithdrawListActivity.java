/*
 * Shows the user's withdrawal records in a list where pulling down reloads page 1 and pulling up
 * appends the next page. The refresh listener sets page and flag before calling GetData. GetData
 * posts uid and page on a background task and stores the parsed reply in the shared entity field.
 * The main-thread handler reads that entity: the first success creates the adapter, and later
 * successes append (flag 1) or replace the rows. A failed or offline pull-up rolls the page back,
 * so the next pull-up retries the same page.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.szl.R;
import com.app.szl.adapter.WithdrawListAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.WithDrawEntity;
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

/**
 * 描述:提现记录
 */
public class WithdrawListActivity extends Activity {
    private LinearLayout llBack;
    private LinearLayout llRight;
    private TextView tvTitle;
    private PullToRefreshListView plv;
    private Context context;
    /**
     * flag records what the current load is for: 1 is a pull-up append, 2 a pull-down refresh, and
     * 0 the initial load. pagetotal comes from each successful reply's page info.
     */
    private int flag, pagetotal;
    private String uid;
    private int page = 1;
    /**
     * Written by the worker and read by the handler for message 1.
     */
    private WithDrawEntity entity;
    private WithdrawListAdapter adapter;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_list);
        context = this;
        dialog = GetProgressDialog.getProgressDialog(context);
        uid = MySharedData.sharedata_ReadString(context, "user_id");
        initView();
        initPlv();
        // The initial load runs with flag 0, and the handler creates the adapter because none
        // exists yet.
        GetData();
    }

    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        llBack = (LinearLayout) findViewById(R.id.ll_left);
        llRight = (LinearLayout) findViewById(R.id.ll_right);
        tvTitle = (TextView) findViewById(R.id.title);
        plv = (PullToRefreshListView) findViewById(R.id.withdraw_list_plv);
        tvTitle.setText("提现记录");
        llRight.setVisibility(View.GONE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPlv() {
        // BOTH enables header and footer pulls; isHeaderShown tells the two apart inside the
        // single listener.
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (plv.isHeaderShown()) {
                    page = 1;
                    flag = 2;
                    GetData();
                } else {
                    // For example, with pagetotal 4 and page 3 this fetches page 4. At page 4 no
                    // request is sent and only a short toast appears.
                    if (pagetotal > page) {
                        page++;
                        flag = 1;
                        GetData();
                    } else {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                }
                // Completes the pull at once; the progress dialog covers the request.
                plv.onRefreshComplete();
            }
        });
    }

    /* 获取提现记录 */
    private void GetData() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            final String url = Const.UrlWithdrawList;
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uid", uid));
            // Built on the calling thread, so the request carries the page as it was when GetData
            // was called.
            params.add(new BasicNameValuePair("page", page + ""));
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    String result = Json.doPost2(url, params);
                    Message msg = new Message();
                    // Only status 1 counts as success; otherwise the server's msg text is shown.
                    if (Json.jsonAnalyze(result, "status").equals("1")) {
                        try {
                            entity = new Gson().fromJson(result, WithDrawEntity.class);
                            msg.what = 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg.what = 2;
                            msg.obj = "数据异常";
                        }
                    } else {
                        msg.what = 2;
                        msg.obj = Json.jsonAnalyze(result, "msg");
                    }
                    handler.sendMessage(msg);
                }
            });
        }
    }

    // 用handler实现对UI的更新
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
                case 1:
                    // Updated on every success, so the next pull-up check uses the latest total.
                    pagetotal = entity.getPagearr().getPagetotal();
                    // A null adapter means no load has succeeded yet, so the first success creates
                    // it whatever flag says.
                    if (adapter == null) {
                        adapter = new WithdrawListAdapter(entity, context);
                        plv.setAdapter(adapter);
                    } else if (flag == 1) {
                        adapter.AddItem(entity);
                    } else {
                        // A pull-down refresh replaces the rows instead of appending.
                        adapter.RefreshItem(entity);
                    }
                    break;
                case 2:
                    // Only a pull-up advanced the page, so only then is it undone; for example, a
                    // failed page 3 goes back to 2.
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
                default:
                    break;
            }
        }
    };
}
