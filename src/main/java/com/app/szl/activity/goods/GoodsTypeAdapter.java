/*
 * Feeds a list view with a summary header row followed by one row for each goods item held in a
 * GoodsTypeBean. getCount reports the item count plus one, and getItemViewType gives row 0 the
 * header layout and every other row the item layout. getView therefore shifts positions down by
 * one to reach the data. The header shows the total product count and opens CategoryResultActivity
 * for the current category and keyword. Binding an item row fills its image and text and also
 * installs a list-level click listener that opens CategoryResultActivity for the tapped item,
 * while AddItem appends a further page to the same bean and refreshes.
 */
package com.app.szl.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.app.szl.R;
import com.app.szl.activity.user.UserShareActivity;
import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.ReleaseBitmap;
import com.app.utils.SDUIUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.Log;

/**
 * 商品分类列表
 */
public class GoodsTypeAdapter extends BaseAdapter {
    /**
     * Reassigned from the context each time getView has to create a new row.
     */
    LayoutInflater inflater;
    private GoodsTypeBean entity;
    private int STATUS;
    private Context context;
    private String cartId;
    private String keywords;

    /**
     * There are two row kinds: TYPE_1 for the header at position 0 and TYPE_2 for items. Reporting
     * VIEW_TYPE as the type count lets the list hand a recycled view back only to a row of the
     * same kind.
     */
    final int VIEW_TYPE = 2;
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    /**
     * Cached size of the bean's list. It stays 0 while the list is null, and the adapter then
     * shows the header alone.
     */
    private int SIZE = 0;

    private int ScreenWidth;
    private int flag;
    private PullToRefreshListView pListView;
    /**
     * These hold the row most recently prepared. getView sets one of them before filling it, so
     * their contents only mean anything within a single getView call.
     */
    private ViewHolder1 holder1;
    private ViewHolder2 holder2;
    private Handler handler;

    /**
     * Registers the callback that MyOnclickListener uses for the two friend entries. While no
     * callback is set, taps on those entries do nothing.
     */
    public void setsubClickListener(SubClickListener topicClickListener) {
        subClickListener = topicClickListener;
    }

    private SubClickListener subClickListener;

    /**
     * index is 1 or 2, matching whichever friend entry MyOnclickListener saw tapped.
     */
    public interface SubClickListener {
        void OntopicClickListener(View view, int index);
    }

    /**
     * Keeps a reference to the given bean rather than a copy, so AddItem later appends into the
     * list the caller passed in. SIZE is read once here.
     */
    public GoodsTypeAdapter(GoodsTypeBean entity, int STATUS, Context context, String cartId, String keywords
            , PullToRefreshListView pListView) {
        ScreenWidth = SDUIUtil.getScreenWidth(context);
        this.pListView = pListView;
        flag = -1;
        this.STATUS = STATUS;
        this.entity = entity;
        this.cartId = cartId;
        this.keywords = keywords;

        if (entity.getLists() != null) {
            SIZE = entity.getLists().size();
        }
        this.context = context;
    }

    /**
     * Adds the new page's items to the end of the existing list and recomputes SIZE. For example,
     * 20 items held plus 10 new gives SIZE 30, which is 31 rows with the header. A null bean or
     * null list still triggers a refresh with no change. The bean given to the constructor must
     * have a non-null list, since the new items are added into it.
     */
    public void AddItem(GoodsTypeBean entity) {
        flag = -1;
        if (entity != null) {
            if (entity.getLists() != null) {
                this.entity.getLists().addAll(entity.getLists());
                SIZE = this.entity.getLists().size();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Turns message codes into toasts: codes 2 and 4 show the message text, and code 3 shows
        // the network-timeout notice. A new handler replaces the old one on every getCount call.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        FinalToast.ToastContent(context, msg.toString());
                        break;
                    case 3:
                        FinalToast.netTimeOutMakeText(context);
                        break;
                    case 4:
                        FinalToast.ToastContent(context, msg.toString());
                        break;
                }
            }
        };
        // Adds one row for the header, so an empty or null list still yields one row.
        return SIZE + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the header row or while the list is empty.
        if (position > 0 && entity.getLists() != null && entity.getLists().size() > 0) {
            // Row n holds list item n - 1 because row 0 is the header, so row 1 returns item 0.
            return entity.getLists().get(position - 1);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //多type的List,需要设置type的总数
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    //多type的List,需要在getView里区分item，需要重写这个方法
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_1 : TYPE_2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view type decides both which layout is inflated and which holder is filled in the
        // second switch below.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_1:
                // A recycled convertView already carries its holder in its tag. Only a new view is
                // inflated and has its child views looked up.
                if (convertView == null) {
                    holder1 = new ViewHolder1();
                    inflater = LayoutInflater.from(context);
                    convertView = inflater.inflate(R.layout.layout_goodstype_1, null);
                    convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    holder1.ll = (LinearLayout) convertView.findViewById(R.id.layout_goodstype_ckqb_ll);
                    holder1.num = (TextView) convertView.findViewById(R.id.layout_goodstype_num_tv);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (ViewHolder1) convertView.getTag();
                }
                break;
            case TYPE_2:
                // Item rows are looked up with findViewById here, not through the @Bind binder,
                // yet they fill the same fields.
                if (convertView == null) {
                    holder2 = new ViewHolder2();
                    inflater = LayoutInflater.from(context);
                    convertView = inflater.inflate(R.layout.layout_item_goodsselect_list, null);
                    convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    holder2.rl = (RelativeLayout) convertView.findViewById(R.id.rl1);
                    holder2.imgGood = (ImageView) convertView.findViewById(R.id.item_img_good);
                    holder2.tvHasGone = (TextView) convertView.findViewById(R.id.item_tv_has_gone);
                    holder2.tvTitle = (TextView) convertView.findViewById(R.id.item_tv_title);
                    holder2.tvBrief = (TextView) convertView.findViewById(R.id.item_tv_brief);
                    holder2.tvNum = (TextView) convertView.findViewById(R.id.item_tv_num);
                    holder2.llStatus = (LinearLayout) convertView.findViewById(R.id.item_ll_status);
                    holder2.tvStatusPostage = (TextView) convertView.findViewById(R.id.item_status_postage);
                    holder2.tvStatusNew = (TextView) convertView.findViewById(R.id.item_status_new);
                    holder2.tvStatusHot = (TextView) convertView.findViewById(R.id.item_status_hot);
                    holder2.tvPrice = (TextView) convertView.findViewById(R.id.item_tv_price);
                    holder2.tvSave = (TextView) convertView.findViewById(R.id.item_tv_save);
                    holder2.tvPsStyles = (TextView) convertView.findViewById(R.id.item_tv_ps_style);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }
                break;
        }

        // This second pass writes the data for this position into the holder chosen above.
        switch (type) {
            case TYPE_1:
                // The total is shown as the raw string from the bean, for example "共12个产品，".
                holder1.num.setText("共" + entity.getItemTotalNum() + "个产品，");
                // A new listener is set on every bind. It reads entity, cartId and keywords only
                // when the tap happens.
                holder1.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity != null) {
                            // The comparison is on text, so only the exact string "0" stops
                            // navigation.
                            if (!entity.getItemTotalNum().equals("0")) {
                                Intent intent = new Intent(context, CategoryResultActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("categoryId", cartId);
                                bundle.putString("title", keywords);
                                // The target activity gets the category id, the keyword as the
                                // title, and CRA_STATUS 2, all packed inside one bundle under the
                                // key "bundle".
                                bundle.putInt("CRA_STATUS", 2);
                                intent.putExtra("bundle", bundle);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
            case TYPE_2:
                Log.e("SSS", "POSITION:" + position);
                // Type 2 is never given to row 0, so this check always passes here. The checks
                // that follow skip filling when the list is missing or empty.
                if (position != 0) {
                    if (entity != null) {
                        if (entity.getLists() != null) {
                            if (entity.getLists().size() > 0) {
                                // The image address is Const.Domain followed by the item's path.
                                // ReleaseBitmap is passed to the image loader as the third
                                // argument of displayImage.
                                ImageLoader.getInstance().displayImage(Const.Domain
                                        + entity.getLists().get(position - 1).getItemimg(), holder2.imgGood, new ReleaseBitmap());
                                holder2.tvTitle.setText(entity.getLists().get(position - 1).getItemname());
                                holder2.tvBrief.setText(entity.getLists().get(position - 1).getPropertyvalue());
                                // The sale count and, below, the price are shown as raw strings
                                // from the bean with no formatting.
                                holder2.tvNum.setText("销量：" + entity.getLists().get(position - 1).getSalenum());
                                try {
                                    Integer.parseInt(entity.getLists().get(position - 1).getSalenum());
                                } catch (NumberFormatException e) {
                                }

                                holder2.tvPrice.setText(entity.getLists().get(position - 1).getPrice());
                                // Every item bind replaces the list view's single item click
                                // listener, so whichever listener was set last handles all taps.
                                // Each one reads entity when the tap happens, so items appended
                                // later are still reachable.
                                pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Click positions run two ahead of list indexes here, so
                                        // position 2 opens list item 0, and taps on the two rows
                                        // above the items are ignored.
                                        if (position >= 2) {
                                            Intent intent = new Intent(context, CategoryResultActivity.class);
                                            Bundle bundle = new Bundle();
                                            // Unlike the header, this opens the result screen with
                                            // the tapped item's own type id, title and brand id.
                                            bundle.putString("categoryId", entity.getLists().get(position - 2).getTypeid());
                                            bundle.putString("title", entity.getLists().get(position - 2).getTitle());
                                            bundle.putString("brandid", entity.getLists().get(position - 2).getBrandid());
                                            bundle.putInt("CRA_STATUS", 2);
                                            intent.putExtra("bundle", bundle);
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                break;
        }

        return convertView;
    }

    /**
     * Views of the header row: the tappable area and the count text.
     */
    class ViewHolder1 {
        private LinearLayout ll;
        private TextView num;
    }

    class ViewHolder2 {
        @Bind(R.id.item_img_good)
        ImageView imgGood;
        @Bind(R.id.item_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_tv_num)
        TextView tvNum;
        @Bind(R.id.item_tv_brief)
        TextView tvBrief;
        @Bind(R.id.item_ll_status)
        LinearLayout llStatus;
        @Bind(R.id.item_status_hot)
        TextView tvStatusHot;
        @Bind(R.id.item_status_new)
        TextView tvStatusNew;
        @Bind(R.id.item_status_postage)
        TextView tvStatusPostage;
        @Bind(R.id.item_tv_price)
        TextView tvPrice;
        @Bind(R.id.item_tv_save)
        TextView tvSave;
        @Bind(R.id.item_tv_has_gone)
        TextView tvHasGone;
        @Bind(R.id.rl1)
        RelativeLayout rl;
        @Bind(R.id.item_tv_ps_style)
        TextView tvPsStyles;
    }

    /**
     * Routes taps by view id. The share entry opens UserShareActivity, the two friend entries call
     * the registered SubClickListener with index 1 or 2, and any other id is ignored.
     */
    private class MyOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.my_tgm:
                    Intent intent = new Intent(context, UserShareActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.my_friends_one_tv:
                    if (subClickListener != null) {
                        subClickListener.OntopicClickListener(v, 1);
                    }
                    break;
                case R.id.my_friends_two_tv:
                    if (subClickListener != null) {
                        subClickListener.OntopicClickListener(v, 2);
                    }
                    break;
            }
        }
    }

}
