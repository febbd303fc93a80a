/*
 * Backs a list of one user's referred friends. Row 0 is a fixed header showing the signed-in user
 * and the friend passed to the constructor, and every later row shows one entry of a
 * ShareUserEntity list. setPlvAdapter replaces that list and AddItem appends to it; both update
 * SIZE, which getCount turns into SIZE plus one rows. Tapping the promo-code text in the header
 * runs GetData, which fetches share data on a TaskExecutor thread, stores it in fields and posts a
 * message code to the Handler that getCount builds. The handler then shows a toast or, for code 5,
 * builds a UmShare from the stored fields.
 */
package com.app.szl.activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShareUserEntity;
import com.app.szl.umshare.UmShare;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.SDUIUtil;
import com.app.utils.TaskExecutor;
import com.app.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.Log;

public class MyFriendDetailAdapter extends BaseAdapter{
    LayoutInflater inflater;
    private ShareUserEntity.ListsBean bean;
    private ShareUserEntity entity;
    private SubClickListener subClickListener;//子条目接口监听器
    private Context context;
    private ProgressDialog dialog;//进度条
    /**
     * These hold the holders of the row being bound in the current getView call only; each call
     * overwrites them, so their values mean nothing outside getView.
     */
    private ViewHolder1 holder1;
    private ViewHolder2 holder2;
    final int VIEW_TYPE = 2;//类型总数
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    /**
     * Created in getCount and used by GetData and its worker thread, so GetData relies on getCount
     * having run first, which the list does before it builds any row.
     */
    private Handler handler;
    private String uid;//用户id
    private String token;
    private String img;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String explain;
    private String codeUrl;
    private String oneStep;
    private String twoStep;
    private String thressStep;
    private int flag;
    private UmShare umShare;
    /**
     * Entry count kept apart from entity so getCount works before any data arrives: at 0 only the
     * header row is shown.
     */
    private int SIZE = 0;
    private int ScreenWidth;//获取屏幕宽度

    public interface SubClickListener {
        void OntopicClickListener(View v,int index);
    }

    public void setsubClickListener(SubClickListener topicClickListener) {
        subClickListener = topicClickListener;
    }

    public MyFriendDetailAdapter(Context context, ShareUserEntity.ListsBean bean){

        ScreenWidth = SDUIUtil.getScreenWidth(context);
        this.bean = bean;
        this.context = context;
        // Read once here and later sent as the uid query value in GetData.
        uid = MySharedData.sharedata_ReadString(context, "user_id");

    }
    /**
     * 下拉刷新
     * @param entity
     */
    public void setPlvAdapter(final ShareUserEntity entity){
        flag=-1;
        this.entity =entity;
        // Counting the list passed in sets the row count, so with 3 entries getCount returns 4.
        SIZE =entity.getLists().size();
        notifyDataSetChanged();
    }
    /**
     * 上拉加载
     * @param entity
     */
    public void AddItem(final ShareUserEntity entity){
        flag=-1;
        // Needs setPlvAdapter to have set entity first, because the new entries go into that list;
        // with 3 existing and 2 new, SIZE becomes 5 and getCount returns 6.
        this.entity.getLists().addAll(entity.getLists());
        SIZE =this.entity.getLists().size();
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // A new Handler is built on every count query, bound to the calling thread's looper. It
        // maps message codes from GetData: 2 and 4 toast the text in obj, 3 shows the network
        // timeout toast, and 5 starts sharing.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        FinalToast.ToastContent(context,String.valueOf(msg.obj));
                        break;
                    case 3:
                        FinalToast.netTimeOutMakeText(context);
                        break;
                    case 4:
                        FinalToast.ToastContent(context,String.valueOf(msg.obj));
                        break;
                    case 5:
                        // Uses the title, logo, content and URL fields that GetData wrote on its
                        // worker thread before posting code 5.
                        umShare = new UmShare(context,shareTitle,img,shareContent,shareUrl);
                        umShare.setShareContent();
                        umShare.configPlatforms();
                        umShare.addCustomPlatforms();
                        break;
                }
            }
        };
        // The extra row is the header at position 0.
        return SIZE + 1;
    }
    @Override
    public Object getItem(int position) {
        // Row 0 is the header, so row p holds list entry p-1; null when the list is empty.
        return position > 0 && entity.getLists().size()>0 ? entity.getLists().get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 根据位置返回类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other row is a friend row.
        return position==0 ? TYPE_1 : TYPE_2;
    }
    /**
     * 返回类型总数
     * @return
     */
    @Override
    public int getViewTypeCount() {
        // TYPE_1 and TYPE_2 are 0 and 1, and each must stay below this count, because the list
        // uses the type as an index into its recycle pools.
        return VIEW_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A new row is inflated and its views are cached in a holder stored as the tag. Recycled
        // rows reuse that tag, and since recycling is done per view type, the casts below match
        // the row's type.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            switch (type) {
                case TYPE_1:
                    holder1 = new ViewHolder1();
                    convertView = inflater.inflate(R.layout.layout_item_friend_detail,null);
                    convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    holder1.civ1 = (CircleImageView)convertView.findViewById(R.id.friend_detail_face_iv);
                    holder1.civ2 = (CircleImageView)convertView.findViewById(R.id.friend_detail_face_iv1);
                    holder1.name1 = (TextView)convertView.findViewById(R.id.friend_detail_name);
                    holder1.name2 = (TextView)convertView.findViewById(R.id.friend_detail_name1);
                    holder1.tgm = (TextView)convertView.findViewById(R.id.friend_detail_tgm);
                    holder1.rmTitle = (TextView)convertView.findViewById(R.id.friend_detail_dprm);

                    convertView.setTag(holder1);
                    break;
                case TYPE_2:
                    holder2 = new ViewHolder2();
                    convertView = inflater.inflate(R.layout.layout_item_myfriends,null);
                    convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    holder2.civ = (CircleImageView)convertView.findViewById(R.id.friend_face_iv);
                    holder2.name = (TextView) convertView.findViewById(R.id.friend_name);
                    holder2.status = (TextView)convertView.findViewById(R.id.friend_status);
                    holder2.ll = (LinearLayout)convertView.findViewById(R.id.friend_zkrm);
                    holder2.rl = (RelativeLayout)convertView.findViewById(R.id.friend_info_rl);
                    convertView.setTag(holder2);
                    break;
            }

        }else {
            switch (type) {
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;

            }
        }

        switch (type) {
            case TYPE_1:
                // The header's first avatar and name come from shared preferences for the
                // signed-in user.
                ImageLoader.getInstance().displayImage(MySharedData.sharedata_ReadString(context, "headimgurl"), holder1.civ1, new ReleaseBitmap());//头像
                final String name = MySharedData.sharedata_ReadString(context, "nickname");
                final String uname = MySharedData.sharedata_ReadString(context, "uname");
                // The name falls back from nickname to uname, then to the stored mobile number,
                // and the same choice titles the network heading.
                if(name.length()!=0){
                    holder1.rmTitle.setText(name+"的人脉");
                    holder1.name1.setText(name);
                }else if(uname.length()!=0){
                    holder1.rmTitle.setText(uname+"的人脉");
                    holder1.name1.setText(uname);
                }else{
                    holder1.rmTitle.setText(MySharedData.sharedata_ReadString(context, "mobile")+"的人脉");
                    holder1.name1.setText(MySharedData.sharedata_ReadString(context, "mobile"));
                }

                holder1.tgm.setText("我的推广码"+MySharedData.sharedata_ReadString(context, "shareCode"));
                // Only this view gets the listener, so the id check in MyOnclickListener matches
                // it.
                holder1.tgm.setOnClickListener(new MyOnclickListener());

                // The second avatar and name describe the friend given to the constructor; the
                // name falls back from nickname to a non-empty realname, then to uname.
                ImageLoader.getInstance().displayImage(bean.getHeadimgurl(), holder1.civ2, new ReleaseBitmap());//头像
                if(bean.getNickname().length()!=0){
                    holder1.name2.setText(bean.getNickname());
                }else if(bean.getRealname()!=null && bean.getRealname().length()!=0){
                    holder1.name2.setText(bean.getRealname());
                }else{
                    holder1.name2.setText(bean.getUname());
                }

                break;
            case TYPE_2:
                Log.e("SSS","POSITION:"+position);
                // With no list loaded, binding is skipped and the row's views are left as they
                // are.
                if(position!=0 && entity!=null && entity.getLists()!=null && entity.getLists().size()>0) {
                    // Row p shows list entry p-1, so position 3 shows index 2; the name uses the
                    // same nickname, realname, uname fallback as the header.
                    ImageLoader.getInstance().displayImage(entity.getLists().get(position-1).getHeadimgurl(), holder2.civ, new ReleaseBitmap());
                    if (entity.getLists().get(position - 1).getNickname().length() != 0) {
                        holder2.name.setText(entity.getLists().get(position - 1).getNickname());
                    } else if (entity.getLists().get(position - 1).getRealname() != null && entity.getLists().get(position - 1).getRealname().length() != 0) {
                        holder2.name.setText(entity.getLists().get(position - 1).getRealname());
                    } else {
                        holder2.name.setText(entity.getLists().get(position - 1).getUname());
                    }

                    // Only a distriProfits value of exactly "1" marks the friend's first order as
                    // done; any other value shows it as not done.
                    if (entity.getLists().get(position - 1).getDistriProfits().equals("1")) {
                        holder2.status.setText("首单：已完成");
                    } else {
                        holder2.status.setText("首单：未完成");
                    }
                    holder2.ll.setVisibility(View.GONE);
                    // The list entry is looked up when the row is clicked and passed to the detail
                    // screen as a Serializable under the key bean.
                    holder2.rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, MyTFriendDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", entity.getLists().get(position - 1));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }

                break;
        }

        return convertView;
    }

    /**
     * 事件监听器
     */
    private class MyOnclickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.friend_detail_tgm:
                  GetData();

                    break;
            }
        }
    }
    /**
     * Caches the header row's two avatars and text views so a recycled header skips its
     * findViewById calls.
     */
    class ViewHolder1{
        private CircleImageView civ1,civ2;
        private TextView tgm,name1,name2,rmTitle;


    }
    /**
     * Caches a friend row's views; ll is hidden on every bind, and rl takes the click that opens
     * the detail screen.
     */
    class ViewHolder2{
        private CircleImageView civ;
        private TextView name,status;
        private LinearLayout ll;
        private RelativeLayout rl;


    }
    private void GetData() {

        // A result of -1 from the network check is treated as no connection and reported as code
        // 3, and no request is made.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
        } else {
            // The request targets Const.UrlCode with the stored user id as the uid parameter.
            String url = Const.UrlCode + "?uid=" + uid;

            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    // Runs on a TaskExecutor thread. The share fields are written here and read by
                    // the handler only after a message is posted.
                    String jsonString = Json.doGet(url);
                    String str_state = Json.jsonAnalyze(jsonString, "status").toString();
                    Message message = new Message();
                    // Status "1" means success; any other status sends the server's msg text as
                    // code 2.
                    if (str_state.equals("1")) {
                        try {
                            Message msg = new Message();
                            msg.obj = Json.jsonAnalyze(jsonString, "msg").toString();
                            codeUrl = Json.jsonAnalyze(jsonString, "codeUrl").toString();
                            shareContent = Json.jsonAnalyze(jsonString, "content").toString();
                            shareTitle = Json.jsonAnalyze(jsonString, "title").toString();
                            shareUrl = Json.jsonAnalyze(jsonString, "url").toString();
                            oneStep = Json.jsonAnalyze(jsonString,"onestep").toString();
                            twoStep = Json.jsonAnalyze(jsonString,"twostep").toString();
                            thressStep = Json.jsonAnalyze(jsonString,"threestep").toString();
                            explain = Json.jsonAnalyze(jsonString,"explain").toString();
                            img = Json.jsonAnalyze(jsonString,"logourl").toString();
                            // Code 5 tells the handler that all share fields are set.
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
                        message.what = 2;
                        message.obj = Json.jsonAnalyze(jsonString, "msg").toString();
                        handler.sendMessage(message);
                    }
                }

            });
        }
    }
}
