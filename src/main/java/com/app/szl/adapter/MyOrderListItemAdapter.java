/*
 * Shows the goods of one order as list rows with thumbnail, name, price and quantity, plus a
 * status label on the last row only. The constructor turns the order's parallel per-goods lists
 * into item entities inside the caller's list. getCount, getItem and getView then read that list.
 * getView reuses rows through the holder stored as the view tag, and picks the label text from the
 * pay status, after-sale status and mode flag given at construction.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.entity.OrderListEntity;
import com.app.szl.entity.OrderListItemEntity;
import com.app.utils.MySharedData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 订单列表中的订单数据适配
 */
public class MyOrderListItemAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Pay status as a decimal string; getView counts an empty string as 0.
     */
    private String PayStatus;
    /**
     * Mode flag: 1 enables the pay-status texts, while 0 lets the after-sale texts show for any
     * after-sale value.
     */
    private int SaleAfterOrOrder = 0;
    private int parentPosition = 0;
    private String AfterSale; //售后状态
    private RelativeLayout llBtn;
    /**
     * The constructor fills the list passed in instead of copying it, so the caller's list and the
     * adapter hold the same items.
     */
    ArrayList<OrderListItemEntity> itemList;
    ArrayList<OrderListEntity> listOrder;

    /**
     * For each index i of the goods id list, the i-th element of every parallel goods list is
     * packed into one entity, so those lists must be at least as long as the id list. An order
     * with ids [a, b] leaves exactly two entities in the list.
     */
    public MyOrderListItemAdapter(OrderListEntity order, ArrayList<OrderListItemEntity> itemList,
                                  Context context, String payStatus, int SaleAfterOrOrder, int parentPosition,
                                  String afterSale, RelativeLayout llBtn) {
        if (order != null) {
            if (itemList != null) itemList.clear();
            for (int i = 0; i < order.getGoods_id().size(); i++) {
                OrderListItemEntity orderList_item_entity = new OrderListItemEntity(
                        order.getGoods_number().get(i),
                        order.getGoods_thumb().get(i),
                        order.getGoods_id().get(i),
                        order.getGoods_short_name().get(i),
                        order.getGoods_price().get(i),
                        order.getGoods_name().get(i),
                        order.getGoods_price_format().get(i)
                );
                itemList.add(orderList_item_entity);
            }
        }
        this.itemList = itemList;
        this.context = context;
        this.PayStatus = payStatus;
        this.SaleAfterOrOrder = SaleAfterOrOrder;
        this.parentPosition = parentPosition;
        this.AfterSale = afterSale;
        this.llBtn = llBtn;
    }


    @Override
    public int getCount() {
        return this.itemList.size();
    }

    @Override
    public OrderListItemEntity getItem(int position) {
        return this.itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        @Bind(R.id.tv_pay_status)
        TextView tvPayStatus;
        @Bind(R.id.order_tv_name)
        TextView tvOrderName;
        @Bind(R.id.order_item_img)
        ImageView img_item;
        @Bind(R.id.order_item_tv_price)
        TextView tvOrderPrice;
        @Bind(R.id.order_item_tv_count)
        TextView tvOrderCount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // The item at position is bound, whether the view is new or recycled.
        ViewHolder viewHolder;
        // Without a recycled row, a new one is inflated and its holder stored as its tag; a
        // recycled row hands its holder back from that tag.
        if (convertView == null) {
             //解析自定义布局
            inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.order_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderListItemEntity orderlist_item = itemList.get(position);
        viewHolder.img_item.setTag(orderlist_item.getList_goods_thumb());

        //判断要加载的图片地址是否和控件一致
        if(viewHolder.img_item.getTag().equals(orderlist_item.getList_goods_thumb())){
            ImageLoader.getInstance().displayImage(orderlist_item.getList_goods_thumb(), viewHolder.img_item);
        }

        viewHolder.tvOrderName.setText(orderlist_item.getList_goods_name());
        viewHolder.tvOrderPrice.setText(orderlist_item.getList_goods_price());
        // Quantity gets a multiplication sign in front, so 3 shows as ×3.
        viewHolder.tvOrderCount.setText("×"+orderlist_item.getList_goods_number());

        // Only the last row shows the label. Other rows hide it with GONE, which also removes the
        // label from a recycled row that was last before.
        if (position == itemList.size()-1){
            viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
            int pay = 0;
            int after_sale =0;
            // Empty strings count as 0; a non-numeric string makes parseInt throw
            // NumberFormatException.
            if (PayStatus.length()>0) pay = Integer.parseInt(PayStatus);
            if (AfterSale.length()>0) after_sale = Integer.parseInt(AfterSale);

            // In mode 1, pay status 1 shows the cancelled text and 2 the refund-success text;
            // other values set no text here.
            if (SaleAfterOrOrder == 1 ) {
                switch (pay) {
                    case 1:
                        viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvPayStatus.setText("订单已取消");
                        break;
                    case 2:
                        viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvPayStatus.setText("退款成功");
                        break;
                    default:
                        break;
                }
            }


            // This block runs after the pay block, so its text wins: in mode 1 with pay 2 and
            // after-sale 6, the label ends with the refund-refused text. After-sale values 0 and 3
            // match no case and set no text.
            if (SaleAfterOrOrder == 0 || after_sale > 0) {
                switch (after_sale) {
                    //售后状态 0:否，1：是，2:等待卖家退款，4：商家收到货，5：退款成功，，6：拒绝退款，7：审核未通过
                    case 1:
                        viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvPayStatus.setText("售后中");
                        break;
                    case 2:
                        viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvPayStatus.setText("等待卖家退款");
                        break;
                    case 4:
                        viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvPayStatus.setText("商家收到货");
                        break;
                    case 5:
                        viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvPayStatus.setText("退款成功");
                        break;
                    case 6:
                        viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvPayStatus.setText("拒绝退款");
                        break;
                    case 7:
                        viewHolder.tvPayStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvPayStatus.setText("审核未通过");
                        break;
                }
            }
        }else{
            viewHolder.tvPayStatus.setVisibility(View.GONE);
        }

        // Every bound row writes its quantity under the key goods_num, so the stored value is that
        // of the last row getView handled.
        MySharedData.sharedata_WriteString(context,"goods_num",orderlist_item.getList_goods_number());

        return convertView;
    }


}
