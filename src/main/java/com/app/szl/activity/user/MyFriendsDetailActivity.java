/*
 * Shows a paged list of contacts for the user passed in through the Intent, with pull-down to
 * reload and pull-up to load more. GetData posts uid, token, status and the page number held in
 * flag from a background task, parses the reply into entity, and updates pagetotal. It then sends
 * a message to handler, which closes the dialog, ends the refresh, and replaces or appends the
 * adapter's items. onCreate must set uid before initData builds the token and adapter, and both
 * must exist before GetData runs, because the worker and the handler read them as shared fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShareUserEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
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

public class MyFriendsDetailActivity extends Activity {
    @Bind(R.id.ll_left)
    LinearLayout llleft;
    @Bind(R.id.img_right)
    ImageView imgright;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.my_friends_detail_plv)
    PullToRefreshListView plv;
    @Bind(R.id.ll_right)
    LinearLayout llright;
    private MyFriendDetailAdapter Adapter;
    private String money;
    private TextView tv;
    private Context context;
    private ShareUserEntity entity;
    /**
     * Page number sent with the next request, starting at 1. The handler also uses it to choose
     * between replacing and appending the list.
     */
    private int flag = 1;
    private ProgressDialog dialog;
    private ShareUserEntity.ListsBean bean;
    public int URL_STATUS=1;
    private String uid, token;
    private int page=1;
    private int pageCount;
    /**
     * Total page count from the last successful reply. It stays 0 until one arrives, so a pull-up
     * before then makes flag 2, fails 2 <= 0, and only shows the toast.
     */
    private int pagetotal;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views that the worker thread must not.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is not showing when message 3 comes from the offline path, which never
            // opens it.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            plv.onRefreshComplete();
            switch (msg.what) {
                case 1:
                    if (flag == 1) {
                        Adapter.setPlvAdapter(entity);
                    } else {
                        Adapter.AddItem(entity);
                    }
                    break;
                // A server status other than "1", or a parse failure. On page 1 nothing is shown.
                // On a later page the text is toasted and flag steps back, so a failed page 3
                // leaves flag at 2 and the next pull-up asks for page 3 again.
                case 2:
                    if (flag != 1) {
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        flag--;
                    }
                    break;
                // No network. The same rollback applies as in case 2.
                case 3:
                    if (flag != 1) {
                        FinalToast.netTimeOutMakeText(context);
                        flag--;
                    }

                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        ButterKnife.bind(this);
        context = this;
        dialog = GetProgressDialog.getProgressDialog(context);
        // The launching Intent must carry a ShareUserEntity.ListsBean under "bean"; otherwise the
        // next line throws.
        bean = (ShareUserEntity.ListsBean) getIntent().getSerializableExtra("bean");
        uid = bean.getUid();
        initView();
        initData();
        GetData();
    }

    private void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        title.setText("展开人脉");
        llright.setVisibility(View.VISIBLE);
        llleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, UserShareActivity.class);
                startActivity(intent);
            }
        });
        plv.setMode(PullToRefreshBase.Mode.BOTH);
         // The token is the MD5 of uid followed by a fixed suffix. It is computed once and sent
         // with every request.
         token = Json.MD5(uid + "YOUR_TOKEN_SALT");
        SetPlvRefreshListener();
        Adapter = new MyFriendDetailAdapter(context,bean);
        plv.setAdapter(Adapter);
    }

    /**
     * 设置上拉下啦刷新
     */
    private void SetPlvRefreshListener() {

        // isHeaderShown tells a pull-down from a pull-up. Both modes are enabled because the mode
        // is set to BOTH.
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (plv.isHeaderShown()) {//下拉刷新
                    // Resetting to page 1 makes the handler replace the list instead of appending
                    // to it.
                    flag = 1;
                    GetData();
                    plv.onRefreshComplete();
                } else {//上啦刷新
                    flag++;
                    // Example: with pagetotal 3 and flag at 3, a pull-up makes flag 4, which fails
                    // 4 <= 3, so no request is sent and the toast appears.
                    if (flag <= pagetotal) {
                        GetData();
                    } else {
                        Toast.makeText(context, "暂无数据！", 1000).show();
                    }
                    plv.onRefreshComplete();
                }
            }

        });
    }

    private void initView() {


    }

    /**
     * 加载网络数据
     */
    public void GetData() {
        // A result of -1 means no network. It is reported through message 3 without opening the
        // dialog.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            // Shown here on the main thread and closed by the handler when the worker's message
            // arrives.
            dialog.show();
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    String url = Const.UrlShareUser; //人脉详情
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    BasicNameValuePair uidPair = new BasicNameValuePair("uid",uid);
                    BasicNameValuePair tokenPair = new BasicNameValuePair("token", token);
                    BasicNameValuePair statusPair = new BasicNameValuePair("status", URL_STATUS+"");
                    // The page number comes from flag, read on the worker thread when the request
                    // is built.
                    BasicNameValuePair pagePair = new BasicNameValuePair("page", flag + "");
                    params.add(tokenPair);
                    params.add(uidPair);
                    params.add(statusPair);
                    params.add(pagePair);

                    // A blocking HTTP POST, which is why it runs inside the executor task rather
                    // than on the main thread.
                    String jsonString=Json.doPost2(url,params);
                    String str_state = Json.jsonAnalyze(jsonString, "status").toString();
                    Message message = new Message();
                    // Only a status of "1" counts as success; any other value sends the server's
                    // msg text through case 2.
                    if (str_state.equals("1")) {
                        try {
                            Gson gson = new Gson();
                            if (entity!=null &&entity.getLists()!=null){
                                entity=null;
                            }
                            // The parsed page replaces entity, and the handler reads that field
                            // when message 1 arrives.
                            entity = gson.fromJson(jsonString, ShareUserEntity.class);
                            // Refreshed on every success, so the pull-up limit follows the
                            // server's latest page count.
                            pagetotal = entity.getPagearr().getPagetotal();
                            //获取数据解析成功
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
