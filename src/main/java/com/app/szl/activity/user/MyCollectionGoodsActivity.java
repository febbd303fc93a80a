/*
 * Shows the signed-in user's saved goods in a list and opens a goods detail page when a row is
 * tapped. onCreate binds the views, prepares the list and a progress dialog, and then
 * getCollectionGoods either posts code 3 right away or fetches the list on a background task. That
 * task parses the reply with Gson into entity and posts a code to the Handler. Code 1 fills the
 * list through a CollectionAdapter, or shows the empty panel when there are no entries. Code 2
 * shows the server's message, if there is one, along with the empty panel, and code 3 shows a
 * timeout toast.
 */
package com.app.szl.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.application.MyApplication;
import com.app.customizeview.MyListView;
import com.app.szl.R;
import com.app.szl.activity.goods.GoodsDetailActivity;
import com.app.szl.activity.goods.SearchActivity;
import com.app.szl.constant.Const;
import com.app.szl.entity.CollectionEntity;
import com.app.szl.entity.CollectionGoodsEntity;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.SDUIUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;

public class MyCollectionGoodsActivity extends Activity {

    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Bind(R.id.ll_right)
    LinearLayout llright;
    @Bind(R.id.ll_left)
    LinearLayout llleft;
    @Bind(R.id.tv_display_null)
    TextView TvDisplayNUll;
    @Bind(R.id.title)
    TextView title;

    /**
     * These two views are static. onDestroy clears them only when they still belong to this
     * instance, and the handler returns early once listview is null.
     */
    public static MyListView listview;
    private CollectionAdapter adapter;
    public static LinearLayout llCollectionNull;
    private Context context;
    private ProgressDialog dialog;
    private int goods_count = 0;
    /**
     * Written by the background task before code 1 is sent, then read by the handler and by the
     * item click listener.
     */
    private CollectionEntity entity;
    private CollectionGoodsEntity collectionEntity;//收藏封装类

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed for every message code before anything else runs.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
            // Returns early when onDestroy has cleared the static views, so a reply that arrives
            // after the screen has closed touches no views.
            if (listview == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    //收藏商品数据加载完毕
                    if (entity.getLists().size() > 0) {
                        adapter = new CollectionAdapter(context, entity);
                        listview.setAdapter(adapter);
                    } else {
                        // This is the same empty-state layout as code 2 below, reached when the
                        // request succeeded but returned no entries.
                        llCollectionNull.setLayoutParams(new LinearLayout.LayoutParams(SDUIUtil
                                .getScreenWidth(context), SDUIUtil.getScreenHeight(context) - 48));
                        listview.setVisibility(View.GONE);
                        llCollectionNull.setVisibility(View.VISIBLE); //收藏没有数据
                    }
                    break;
                case 2:
                    // obj is null when the request threw an exception, so only a failure reported
                    // by the server shows its msg text. Both cases then show the empty panel.
                    if (msg.obj != null) {
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    llCollectionNull.setLayoutParams(new LinearLayout.LayoutParams(SDUIUtil
                            .getScreenWidth(context), SDUIUtil.getScreenHeight(context) - 48));
                    listview.setVisibility(View.GONE);
                    llCollectionNull.setVisibility(View.VISIBLE); //收藏没有数据
                    break;
                case 3://网络超时
                    FinalToast.netTimeOutMakeText(context);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection_list);
        ActivityManager.getAppManager().addActivity(this);
        // Binding comes after setContentView because the ids are looked up in the content view
        // that is already set.
        ButterKnife.bind(this);
        context = this;
        // initView uses title and imgRight, which are null until bind has run.
        initView();
        // Created before getCollectionGoods, which calls dialog.show() unless the network check
        // returns -1.
        dialog = GetProgressDialog.getProgressDialog(context);
        getCollectionGoods();
    }


    @SuppressLint("NewApi")
    private void initView() {
        // Makes the status bar translucent so the content can draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        title.setText("我的收藏");
        // While the search icon stays hidden, the img_right branch of OnMyClick cannot be reached
        // by a tap.
        imgRight.setVisibility(View.GONE);
        imgRight.setBackground(MyApplication.resources
                .getDrawable(R.drawable.home_top_search));
        llCollectionNull = (LinearLayout) findViewById(R.id.ll_collection_null);//收藏没有数据

        listview = (MyListView) findViewById(R.id.collection_listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position is used directly as an index into entity's list, so the rows must
                // follow the list's order. The item id is passed to GoodsDetailActivity under the
                // key id.
                String id1 = entity.getLists().get(position).getItemid();
                Intent in = new Intent(context, GoodsDetailActivity.class);
                in.putExtra("id", id1);
                context.startActivity(in);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The context check stops an older instance that is destroyed late from clearing the
        // static views a newer instance has set.
        if (listview != null && listview.getContext() == this) {
            listview = null;
            llCollectionNull = null;
        }
    }

    @OnClick({R.id.ll_left, R.id.img_right})
    void OnMyClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.img_right:
                Intent intent = new Intent();
                intent.setClass(context, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取用户收藏
     */
    private void getCollectionGoods() {
        // A result of -1 skips the request entirely, so only the code-3 toast appears and the
        // dialog is never shown.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            dialog.show();
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The user id is read from shared data under user_id and built into the
                        // collection URL. doGet runs here on the TaskExecutor task, off the main
                        // thread.
                        String url = Const.UrlGetCollect(MySharedData.sharedata_ReadString(context, "user_id"));
                        String js = Json.doGet(url);

                        // A status field of "1" leads to parsing the whole reply. Any other value
                        // sends code 2 with the reply's msg field as obj.
                        if (Json.jsonAnalyze(js, "status").equals("1")) {
                            Gson gson = new Gson();
                            entity = gson.fromJson(js, CollectionEntity.class);
                            handler.sendEmptyMessage(1);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(js, "msg");
                            handler.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        // Any exception, whether from the request or from parsing, sends code 2
                        // with no obj, so the empty panel appears without a toast.
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        }
    }
}
