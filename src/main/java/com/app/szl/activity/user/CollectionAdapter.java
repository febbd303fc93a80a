/*
 * Backs a list of collected goods, where each row shows the item's image, title, brief and price
 * and has a cancel panel. Tapping cancel checks the network, then sends a cancel request on a
 * background task. The outcome comes back as a message to the handler built in getCount, which
 * shows a toast and, on success, removes the row from the entity's list and redraws. The entity
 * passed to the constructor is the adapter's only data source.
 */
package com.app.szl.activity.user;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.CollectionEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CollectionAdapter extends BaseAdapter {

    /**
     * The list inside is changed in place when a cancel succeeds, so a caller holding the same
     * entity sees the removals.
     */
    private CollectionEntity Entity;
    private Context context;
    private ProgressDialog dialog;
    private Handler handler;
    private int pos;

    public CollectionAdapter(Context context,CollectionEntity Entity) {
        this.Entity = Entity;
        this.context = context;
        dialog = GetProgressDialog.getProgressDialog(context);
    }
    @Override
    public int getCount() {
        // The handler is (re)created here so it exists before any item can be clicked
        handler = new Handler() {
            @SuppressLint("ShowToast")
            @Override
            public void handleMessage(Message msg) {
                if (dialog.isShowing())
                    dialog.cancel();
                // Message codes: 1 means the item was cancelled and arg1 holds the row to drop; 2
                // means the server refused and obj holds its text; 3 means there is no network or
                // the request failed.
                switch (msg.what) {
                    case 1:
                        Toast.makeText(context,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                        Entity.getLists().remove(msg.arg1);
                        notifyDataSetChanged();
                        break;
                    case 2:
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        FinalToast.netTimeOutMakeText(context);
                        break;
                }
            }
        };
        return Entity.getLists().size();
    }

    @Override
    public Object getItem(int position) {
        return Entity.getLists().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled: a row is inflated and given a holder only when the list offers no old
        // view. Otherwise the holder kept in its tag is reused, and the image, texts and click
        // listener set below replace what the previous item left.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_collection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CollectionEntity.ListsEntity entity = Entity.getLists().get(position);
        ImageLoader.getInstance().displayImage(Const.Domain2+entity.getItemimg(), holder.imgGood, new ReleaseBitmap());
        holder.tvTitle.setText(entity.getItemname());
        holder.tvBrief.setText(entity.getBn());
        holder.tvPrice.setText("￥" + entity.getPrice());
        // A new listener is set on each bind, so a recycled row cancels the item it now shows,
        // captured together with its position at bind time.
        holder.llCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCollection(entity.getItemid(), position);
            }
        });
        return convertView;
    }

    /**
     * pos is the row index to drop if the server accepts the cancel; it travels to the handler in
     * arg1.
     */
    private void cancelCollection(final String goodsId,final int pos){
        // A result of -1 from the network check is treated like a failed request: message 3 is
        // sent and no dialog is shown.
        if(NetworkUtil.isNetworkEnabled(context) == -1){
            handler.sendEmptyMessage(3);
        }else {
            dialog.show();
            TaskExecutor.executeNetTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        String uid = MySharedData.sharedata_ReadString(context, "user_id");
                        String url = Const.UrlCancleCollect(uid,goodsId);
                        String jsonDate = Json.doGet2(url);
                        // The reply counts as success only when its status field is the string 1.
                        // For example, status 1 for row 4 removes index 4, while any other status
                        // leaves the list alone and just shows the server's msg text.
                        if(Json.jsonAnalyze(jsonDate, "status").equals("1")) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = Json.jsonAnalyze(jsonDate, "msg");
                            msg.arg1 = pos;
                            handler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(jsonDate, "msg");
                            handler.sendMessage(msg);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }
                }
            });
        }
}

    class ViewHolder {
        @Bind(R.id.item_tv_save)
        TextView tvSave;
        @Bind(R.id.item_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_tv_ps_style)
        TextView tvPsStyles;
        @Bind(R.id.item_tv_price)
        TextView tvPrice;
        @Bind(R.id.item_ll_status)
        LinearLayout llStatus;
        @Bind(R.id.item_img_good)
        ImageView imgGood;
        @Bind(R.id.item_status_hot)
        TextView tvStatusHot;
        @Bind(R.id.item_tv_has_gone)
        TextView tvHasGone;
        @Bind(R.id.item_status_new)
        TextView tvStatusNew;
        @Bind(R.id.collection_cancle_ll)
        LinearLayout llCanle;
        @Bind(R.id.item_tv_brief)
        TextView tvBrief;
        @Bind(R.id.item_status_postage)
        TextView tvStatusPostage;
        /**
         * Binding goes through the generated ViewBinder, which fails if any of the twelve ids is
         * missing from the row layout or has another view type.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
