/*
 * Screen that lists the user's bonus records page by page. GetData posts the user id and current
 * page on a background task, parses a successful response into entity and signals the handler. The
 * handler closes the progress dialog and, according to flag, creates the adapter, appends a page
 * or refreshes the list. The pull-to-refresh listener sets page and flag before each request:
 * pulling down restarts at page 1, and pulling up advances one page while pagetotal allows. On
 * failure, a load-more rolls page back so the same page can be retried.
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

/**
 * 描述:我的奖金
 */
public class MyCashListActivity extends Activity {
    @Bind(R.id.ll_left)
    LinearLayout llBack;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.my_cash_list_plv)
    PullToRefreshListView plv;
    private Context context;
    /**
     * flag records why the last request was made: 0 for the first load, 1 for loading more and 2
     * for a pull-down refresh; pagetotal is the page count from the latest response.
     */
    private int flag, pagetotal;
    private String token, uid, money;
    private int page = 1;
    private MyCashListEntity entity;
    private MyCashListAdapter adapter;
    private ProgressDialog dialog;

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

    private void initPlv() {
        // BOTH enables pulling from the top to refresh and pulling from the bottom to load the
        // next page.
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (plv.isHeaderShown()) {
                    page = 1;
                    flag = 2;
                    GetData();
                    // The refresh indicator is cleared as soon as the request is started, not when
                    // its result arrives.
                    plv.onRefreshComplete();
                } else {
                    // The next page is fetched only while pages remain: with pagetotal 3 and page
                    // 3 nothing is requested and a no-data toast appears, while with page 2 it
                    // moves to 3.
                    if (pagetotal > page) {
                        page++;
                        flag = 1;
                        GetData();
                    } else {
                        Toast.makeText(context, "暂无数据", 1000).show();
                    }
                    plv.onRefreshComplete();

                }
            }
        });
    }

    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tvTitle.setText("奖金明细");
        llRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_left})
    void OnMyClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    /* 获取奖金明细 */
    private void GetData() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            final String url = Const.UrlGetIncome;
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            NameValuePair nvp_uid = new BasicNameValuePair("uid", uid);
            NameValuePair nvp_page = new BasicNameValuePair("page", page + "");

            // 把各个参数添加进list
            params.add(nvp_uid);
            params.add(nvp_page);
			/* POST请求服务器并返回JSON数据 */
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    String result = Json.doPost2(url, params);
                    // 获取status
                    String str_state = Json.jsonAnalyze(result, "status")
                            .toString();
                    Message mes = new Message();
                    // Only status "1" counts as success: the response is then parsed into entity
                    // on the background thread before message 1 is sent, and a parse error becomes
                    // a data-error toast via message 2.
                    if (str_state.equals("1")) {
                        try {
                            Gson gson = new Gson();
                            entity = gson.fromJson(result, MyCashListEntity.class);
                            Message message = new Message();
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

    // 用handler实现对UI的更新
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
                case 1:
                    // The new pagetotal bounds the next load-more check.
                    pagetotal = entity.getPagearr().getPagetotal();
                    // A missing adapter always leads to a fresh one, even on a refresh or
                    // load-more, so any later success recovers from a failed first load.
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
                    // A failed load-more undoes its page increment: page 3 goes back to 2, so the
                    // next pull up asks for 3 again; message 3 below does the same for a missing
                    // connection.
                    if (flag == 1) {
                        page--;
                    }
                    Toast.makeText(context, msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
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
