/*
 * Shows the shopping cart as one row per CartEntity group, each row holding a nested list driven
 * by its own ShopCartItemAdapter, which is rebuilt on every getView. Per-position flags in
 * isSelect decide the group's select icon and the default selection handed to the item adapter,
 * and tapping the icon flips the flag. A static edit/complete mode is toggled from the label on
 * the first row and shared by every instance. It decides whether each row's pay button is enabled,
 * and switching it calls notifyDataSetChanged so all rows redraw. Tapping a nested item opens
 * GoodDetail for that goods id.
 */
package com.app.szl.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.customizeview.MyListView;
import com.app.szl.R;
import com.app.szl.activity.goods.GoodDetail;
import com.app.szl.entity.CartEntity;
import com.app.szl.fragment.ShopCartFm;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopCartAdapter extends BaseAdapter {


    /**
     * Bound only through this class's own binder; getView writes to the per-row holder's tvRevenue
     * instead.
     */
    @Bind(R.id.tv_revenue)
    TextView tvRevenue;
    private Context context;
    private ArrayList<CartEntity> cartEntities;
    private boolean status = false;
    /**
     * Static, so the mode outlives any one adapter and is shared between instances; it starts in
     * complete mode, where the pay button is enabled.
     */
    protected static int StatusEdtOrComplete = ShopCartAdapter.StatusComplete;
    protected static final int StatusComplete = -1;
    /**
     * getView's switches cover only these two codes; any other value stored through
     * setStatusEdtOrComplete leaves the pay button and the top-right label as a recycled row last
     * had them.
     */
    protected static final int StatusEdt = -2;

    /**
     * Selection flag keyed by group position. getView reads it and fills a missing entry with
     * true, and the row's select icon flips it.
     */
    private HashMap<Integer, Boolean> isSelect;
    /**
     * Map from row position to the item adapter last built for it. Each bind replaces the
     * entry for its position.
     */
    private HashMap<Integer, ShopCartItemAdapter> adapters;

    private Handler handler;

    @SuppressLint("UseSparseArrays")
    public ShopCartAdapter(Context context, ArrayList<CartEntity> cartEntities, Handler handler,
            boolean status) {
        this.context = context;
        this.cartEntities = cartEntities;
        this.status = status;
        this.handler = handler;

        // Every starting position begins selected.
        isSelect = new HashMap<Integer, Boolean>();

        for (int i = 0; i < cartEntities.size(); i++) {
            isSelect.put(i, true);
        }
    }

    public ArrayList<CartEntity> getCartEntities() {
        return cartEntities;
    }

    @Override
    public int getCount() {
        return cartEntities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return cartEntities.get(position);
    }


    /**
     * Finds the group whose goods list is this exact object (reference equality), then copies each
     * later selection down one slot. For example, with three groups and a match at 1, isSelect[1]
     * takes isSelect[2]. The search stops at the first match.
     */
    public void removeItem(ArrayList<CartEntity.GoodsListEntity> cartEntities) {
        // The caller removes the group itself; the stored selections of the groups after it move
        // up one position.
        for (int i = 0; i < this.cartEntities.size(); i++) {
            if (this.cartEntities.get(i).getGoodsListEntities() == cartEntities) {
                for (int k = i; k < this.cartEntities.size() - 1; k++) {
                    isSelect.put(k, isSelect.get(k + 1));
                }
                break;
            }
        }
        this.cartEntities.remove(cartEntities);
        notifyDataSetChanged();
    }


    /**
     * Holds one group row's views and is stored in the row view's tag, so recycled rows skip the
     * lookup.
     */
    static class ViewHolder {
        @Bind(R.id.tv_toatal_price)
        TextView tvToatalPrice;
        @Bind(R.id.tv_ship_address)
        TextView tvShipAddress;
        @Bind(R.id.mylist)
        MyListView mylist;
        @Bind(R.id.tv_item_top_right)
        TextView tvItemTopRight;
        @Bind(R.id.tv_tishi)
        TextView tvTishi;
        @Bind(R.id.tv_revenue)
        TextView tvRevenue;
        @Bind(R.id.btn_gopay)
        Button btnGopay;
        @Bind(R.id.tv_supptypename)
        TextView tvSupptypename;
        @Bind(R.id.img_select)
        ImageView imgSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 更新view
     */
    public void setStatusComplete(ViewHolder holder) {
        // Only the passed holder's label changes at once; notifyDataSetChanged then redraws every
        // row, which re-enables the pay buttons.
        StatusEdtOrComplete = StatusComplete;
        holder.tvItemTopRight.setText(context.getString(R.string.edit));
        notifyDataSetChanged();
    }

    public void setStatusEdt(ViewHolder holder) {
        // Enters edit mode; the redraw that follows disables and greys every row's pay button.
        StatusEdtOrComplete = StatusEdt;
        holder.tvItemTopRight.setText(context.getString(R.string.complete));
        notifyDataSetChanged();
    }

    public static void setStatusEdtOrComplete(int statusEdtOrComplete) {
        StatusEdtOrComplete = statusEdtOrComplete;
    }

    public static int getStatusEdtOrComplete() {
        return StatusEdtOrComplete;
    }

    /**
     * i is the group position. item.getOrderInfoEntity() must be non-null, because its delivery
     * style is read without a check.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final CartEntity item = cartEntities.get(i);
        ShopCartItemAdapter finalAdapter = null;
        final ViewHolder finalHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.cart_list_adapter, null);
            finalHolder = new ViewHolder(view);
            view.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) view.getTag();
        }

        try {
            // A new item adapter is built on every bind, even for a recycled view. It receives
            // this adapter, the row position and the holder's hint, total, pay, revenue and select
            // views so it can update them.
            finalAdapter = new ShopCartItemAdapter(context, this, i, item.getGoodsListEntities(),
                    finalHolder.tvTishi, finalHolder.tvToatalPrice, finalHolder.btnGopay,
                    finalHolder.tvRevenue, finalHolder.imgSelect, handler,false);
            finalHolder.mylist.setAdapter(finalAdapter);

            if (adapters == null) {
                adapters = new HashMap<Integer, ShopCartItemAdapter>();
            }

            adapters.put(i, finalAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Edit mode disables and greys the pay button, and complete mode restores its clickable,
        // white-text style. Both branches set all three properties because a recycled holder may
        // come from a row drawn in the other mode.
        switch (getStatusEdtOrComplete()) {
            case StatusEdt:
                finalHolder.btnGopay.setClickable(false);
                finalHolder.btnGopay
                        .setBackground(context.getResources().getDrawable(R.drawable.cart_btn_no_enable_bg));
                finalHolder.btnGopay.setTextColor(context.getResources().getColor(R.color.text_hui_9));
                break;
            case StatusComplete:
                finalHolder.btnGopay.setClickable(true);
                finalHolder.btnGopay.setBackground(context.getResources().getDrawable(R.drawable.cart_btn_bg));
                finalHolder.btnGopay.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }

        CartEntity.OrderInfoEntity entity = item.getOrderInfoEntity();
        finalHolder.tvShipAddress.setText(entity.getPsStyle());

        // Only the first row carries the mode toggle. It shows the complete label while in edit
        // mode and the edit label in complete mode.
        if (i == 0) {
            finalHolder.tvItemTopRight.setVisibility(View.VISIBLE);
            switch (ShopCartAdapter.getStatusEdtOrComplete()) {
                case StatusEdt:
                    finalHolder.tvItemTopRight.setText(context.getString(R.string.complete));
                    break;
                case StatusComplete:
                    finalHolder.tvItemTopRight.setText(context.getString(R.string.edit));
                    break;
            }
        } else {
            finalHolder.tvItemTopRight.setVisibility(View.GONE);
        }


        // Each bind draws the row with its stored selection. A row without an entry starts
        // selected.
        Boolean selected = isSelect.get(i);
        if (selected == null) {
            selected = true;
            isSelect.put(i, true);
        }

        if (i == cartEntities.size() - 1) {
            status = false;
        }
        try {
            // Reattaching the adapter makes the child list redraw with its items marked to match
            // the group's selection.
            finalHolder.imgSelect.setImageDrawable(context.getResources().getDrawable(
                    selected ? R.drawable.selected_ok : R.drawable.selected_no));
            finalAdapter.setItemDefaultSelect(selected);
            finalHolder.mylist.setAdapter(finalAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ShopCartItemAdapter finalAdapter1 = finalAdapter;
        finalHolder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)

            @Override
            public void onClick(View arg0) {
                // Clears ShopCartFm.isSelctEdt; the mode label's handler sets it to true instead.
                ShopCartFm.isSelctEdt = false;
                // getView has already stored an entry for i, so the unboxing finds a value. The
                // tap flips the flag, swaps the icon and passes the new value to this row's item
                // adapter. Turning selection on also reattaches the adapter so the nested list
                // redraws.
                if (isSelect.get(i)) {
                    isSelect.put(i, false);
                    finalHolder.imgSelect.setImageDrawable(
                            context.getResources().getDrawable(R.drawable.selected_no));
                    finalAdapter1.setItemDefaultSelect(false);
                } else {
                    isSelect.put(i, true);
                    finalHolder.imgSelect.setImageDrawable(
                            context.getResources().getDrawable(R.drawable.selected_ok));
                    finalAdapter1.setItemDefaultSelect(true);
                    finalHolder.mylist.setAdapter(finalAdapter1);
                }
            }
        });

        finalHolder.tvItemTopRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShopCartFm.isSelctEdt = true;
                // Flips the shared mode, edit to complete or complete to edit, through a setter
                // that relabels this holder and redraws all rows.
                switch (getStatusEdtOrComplete()) {
                    case StatusEdt:
                        setStatusComplete(finalHolder);
                        break;
                    case StatusComplete:
                        setStatusEdt(finalHolder);
                        break;
                }

            }
        });

        finalHolder.mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                    long arg3) {

                // position indexes the goods list of the group this row was bound to, and that
                // goods id is sent as the "id" extra.
                Intent in = new Intent(context, GoodDetail.class);
                in.putExtra("id", item.getGoodsListEntities().get(position).getGoodsId());
                context.startActivity(in);
            }
        });
        return view;
    }

    /**
     * Stores the selection for group id without redrawing; the next getView for that row shows it.
     */
    protected void setIsSelect(int id, boolean select) {
        this.isSelect.put(id, select);
    }
}
