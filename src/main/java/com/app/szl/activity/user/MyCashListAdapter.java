/*
 * Feeds a list view with the cash-log rows held in a MyCashListEntity, one row per entry of its
 * logs list. AddItem appends another batch of logs onto the list already held, while RefreshItem
 * swaps in a new entity; both tell the list to redraw. getView reuses or inflates a row and keeps
 * its view references in a ViewHolder stored as the row's tag. It then fills the row from the log
 * entry at that position: image, name, spec, a status label and background chosen from the order
 * status, the amounts and the two times.
 */
package com.app.szl.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.MyCashListEntity;
import com.app.utils.ReleaseBitmap;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyCashListAdapter extends BaseAdapter {
    private Context context;
    private MyCashListEntity entity;
    private LayoutInflater inflater;

    /**
     * getCount and AddItem call methods on getLogs() directly, so the entity passed here needs a
     * non-null logs list.
     */
    public MyCashListAdapter(MyCashListEntity entity, Context context) {
        this.entity = entity;
        this.context = context;
    }

    /**
     * Appends into the list already held, so the entity given first is changed in place. The
     * argument object itself is not kept, only its log entries.
     */
    public void AddItem(MyCashListEntity entity) {
        this.entity.getLogs().addAll(entity.getLogs());
        notifyDataSetChanged();
    }

    /**
     * Replaces the data rather than merging it; later AddItem calls append to this new entity's
     * logs.
     */
    public void RefreshItem(MyCashListEntity entity) {
        this.entity = entity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entity.getLogs().size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever AddItem or RefreshItem changes the
        // list.
        return position;
    }

    @Override
    public MyCashListEntity.LogsBean getItem(int position) {
        return entity.getLogs().get(position);
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is attached as the tag. Otherwise the holder saved on that earlier row is taken
        // back, which skips the view lookups.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            // Inflated with a null parent, so the layout parameters on the layout's root are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.item_list_my_cash, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyCashListEntity.LogsBean logsEntity = getItem(position);
        // The entry's image path is appended to Const.Domain to form the full address, and the
        // ReleaseBitmap object is passed as the loader's listener.
        ImageLoader.getInstance().displayImage(Const.Domain + logsEntity.getItemimg(), holder.ivGoods, new ReleaseBitmap());
        holder.tvGoodsName.setText(logsEntity.getItemname());
        holder.tvGoodsStyle.setText(logsEntity.getSpecvale());
        // status stays 0 when the order status is null, empty or the literal text null, and 0
        // falls to the default branch. For example, "2" parses to 2 and gets the green background
        // with the settlement time shown.
        int status = 0;
        if (logsEntity.getOrderstatus()!=null&&logsEntity.getOrderstatus().length()>0&&!logsEntity.getOrderstatus().equals("null")) {
            status = Integer.parseInt(logsEntity.getOrderstatus());
        }
        // Every branch sets the text, the background and the settlement-time visibility, so a
        // reused row never keeps values from its previous entry. Only status 2 makes the
        // settlement time visible.
        switch (status) {
            default:
                holder.tvGoodsStatus.setText("已失效");
                holder.tvGoodsStatus.setBackgroundResource(R.drawable.shape_grad_bt);
                holder.tvTimeJs.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvGoodsStatus.setText("已付款");
                holder.tvGoodsStatus.setBackgroundResource(R.drawable.shape_blue_bt);
                holder.tvTimeJs.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvGoodsStatus.setText("已结算");
                holder.tvGoodsStatus.setBackgroundResource(R.drawable.shape_green_bt);
                holder.tvTimeJs.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tvGoodsStatus.setText("已退货");
                holder.tvGoodsStatus.setBackgroundResource(R.drawable.shape_grad_bt);
                holder.tvTimeJs.setVisibility(View.GONE);
                break;

        }
        // Status 3 shows a dash for both amounts without parsing them. All other statuses format
        // the amounts to two decimals, so a price of "12.5" becomes ￥12.50.
        if (status==3){
            holder.tvOrderPrice.setText("-");
            holder.tvGetMoney.setText("-");
        }else{
            holder.tvOrderPrice.setText("￥" + String.format("%.2f", Double.parseDouble(logsEntity.getPrice())));
            holder.tvGetMoney.setText("￥" + String.format("%.2f", Double.parseDouble(logsEntity.getMoney())));
        }

        holder.tvTimeCj.setText(logsEntity.getAddtime() + "创建");
        // The settlement text is written on every call, even while the view is hidden, so a reused
        // row that later shows status 2 has the right time.
        holder.tvTimeJs.setText(logsEntity.getDistrtime() + "结算");

        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.item_list_my_cash_goods_style)
        TextView tvGoodsStyle;
        @Bind(R.id.item_list_my_cash_time_js)
        TextView tvTimeJs;
        @Bind(R.id.item_list_my_cash_price)
        TextView tvOrderPrice;
        @Bind(R.id.item_list_my_cash_goods_status)
        TextView tvGoodsStatus;
        @Bind(R.id.item_list_my_cash_time_cj)
        TextView tvTimeCj;
        @Bind(R.id.item_list_my_cash_cjygsr_price)
        TextView tvGetMoney;
        @Bind(R.id.item_list_my_cash_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.item_list_my_cash_goods_iv)
        ImageView ivGoods;


        public ViewHolder(View view) {
            // Fills the annotated fields below from the given row view.
            ButterKnife.bind(this, view);
        }

    }
}
