/*
 * Backs a list whose rows are the entries of ShoppingEntity's iteminfo list. Each row gets a
 * nested MyListView fed by a fresh CartItemAdapter, plus a select icon and a checkout button; the
 * first row also gets an edit/complete toggle. getView keeps two position-keyed maps, isSelect for
 * selection and adapters for the inner adapters, and styles the checkout button from the static
 * edit/complete mode. The toggle flips that mode and calls notifyDataSetChanged, so every row
 * rebinds with the new button state.
 */
package com.app.szl.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import com.app.szl.entity.ShoppingEntity;
import com.app.szl.fragment.ShopCartFm;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class CartAdapter extends BaseAdapter {

    /**
     * Filled only if ButterKnife.bind runs with this adapter as target; getView reads the holder's
     * own tvRevenue instead.
     */
    @Bind(R.id.tv_revenue)
    TextView tvRevenue;
    /**
     * Taken from the constructor and set back to false in getView once the last position is bound.
     */
    private boolean status = false;
    private Context context;
    private ShoppingEntity entity;

    /**
     * The two values of the shared edit/complete mode; getView and the toggle listener switch on
     * exactly these two.
     */
    protected static final int StatusComplete = -1;
    protected static final int StatusEdt = -2;
    /**
     * Held per CartAdapter instance. Entries are keyed by position and replaced
     * each time that row is bound.
     */
    private HashMap<Integer, CartItemAdapter> adapters;

    //一开始为-1，触发编辑则设置为EDT，点击完成则设置为完成
    protected static int StatusEdtOrComplete = StatusComplete;
    //各位置的选中状态
    private HashMap<Integer, Boolean> isSelect;
    /**
     * Passed unchanged to every CartItemAdapter this adapter creates.
     */
    private Handler handler = null;

    /**
     * entity.getIteminfo() must be non-null here and in every other method, because each one reads
     * it without a check.
     */
    @SuppressLint("UseSparseArrays")
    public CartAdapter(Context context, ShoppingEntity entity, boolean status, Handler handler) {
        this.context = context;
        this.entity = entity;
        this.status = status;
        this.handler = handler;
        isSelect = new HashMap<>();
        // Every position present now starts selected. Positions added later get an entry only
        // when getView binds them.
        for (int i = 0; i < entity.getIteminfo().size(); i++) {
            isSelect.put(i, true);
        }
    }

    public List<ShoppingEntity.IteminfoBean> getCartEntities() {
        return entity.getIteminfo();
    }

    /**
     * A null argument skips the removal but still notifies, so the list rebinds either way.
     * removeAll drops every element equal to one in the argument.
     */
    public void removeItem(List<ShoppingEntity.IteminfoBean> goodsListEntities) {
        if (goodsListEntities != null) {
            entity.getIteminfo().removeAll(goodsListEntities);
        }
        CartAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entity.getIteminfo().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return entity.getIteminfo().get(position);
    }

    /**
     * Stored as the row view's tag, so a recycled row skips inflation and view lookup.
     * tvSupptypename has no binding and stays null.
     */
    static class ViewHolder {
        @Bind(R.id.btn_gopay)
        Button btnGopay;
        @Bind(R.id.tv_ship_address)
        TextView tvShipAddress;
        @Bind(R.id.tv_toatal_price)
        TextView tvToatalPrice;
        @Bind(R.id.img_select)
        ImageView imgSelect;
        @Bind(R.id.tv_tishi)
        TextView tvTishi;
        @Bind(R.id.tv_revenue)
        TextView tvRevenue;
        @Bind(R.id.tv_item_top_right)
        TextView tvItemTopRight;
        TextView tvSupptypename;
        @Bind(R.id.mylist)
        MyListView mylist;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called by the first row's toggle in edit mode. It restores the edit label and sets the
     * shared mode to complete, which re-enables checkout buttons on rebind.
     */
    public void setStatusComplete(ViewHolder finalHolder) {
        finalHolder.tvItemTopRight.setText(context
                .getString(R.string.edit));
        CartAdapter.this.notifyDataSetChanged();
        StatusEdtOrComplete = CartAdapter.StatusComplete;
    }

    ;

    /**
     * Labels the toggle with the complete text and sets the shared mode to edit, so rebound rows
     * grey out and disable their checkout buttons.
     */
    public void setStatusEdt(ViewHolder holder) {
        holder.tvItemTopRight.setText(context
                .getString(R.string.complete));
        CartAdapter.this.notifyDataSetChanged();
        StatusEdtOrComplete = CartAdapter.StatusEdt;
    }

    ;

    /**
     * The mode is static, so a value set here is seen by every CartAdapter instance. Values other
     * than the two constants match no case in getView.
     */
    public static void setStatusEdtOrComplete(int status) {
        CartAdapter.StatusEdtOrComplete = status;
    }

    public static int getStatusEdtOrComplete() {
        return StatusEdtOrComplete;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int i, View view, ViewGroup parent) {
        CartItemAdapter adapter = null;
        ShoppingEntity.IteminfoBean bean = entity.getIteminfo().get(i);
        ViewHolder holder = null;
        // A view handed back by the list already carries its ViewHolder as tag, so only a null
        // view is inflated.
        if (view == null) {
            view = View.inflate(context, R.layout.cart_list_adapter,
                    null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            // A new inner adapter is built on every bind, even for a recycled row, and it replaces
            // any earlier entry for position i in adapters.
            adapter = new CartItemAdapter(context, this, i, entity,
                    holder.tvTishi, holder.tvToatalPrice, holder.btnGopay,
                    holder.tvRevenue, holder.imgSelect, handler, false);
            Log.e("AA", "长度111111：" + entity.getIteminfo().size());
            holder.mylist.setAdapter(adapter);
            if (adapters == null) {
                adapters = new HashMap<>();
            }
            adapters.put(i, adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied to final locals so the anonymous listeners below can capture them; finalAdapter
        // stays null if the constructor above threw.
        final ViewHolder finalHolder = holder;
        final CartItemAdapter finalAdapter = adapter;
        //增加判断，若为编辑状态则结算按钮不可点击，完成状态则可点击
        switch (getStatusEdtOrComplete()) {
            case StatusEdt:
                holder.btnGopay.setClickable(false);
                holder.btnGopay.setBackground(context.getResources().getDrawable(R.drawable.cart_btn_no_enable_bg));
                holder.btnGopay.setTextColor(context.getResources().getColor(R.color.text_hui_9));
                break;
            case StatusComplete:
                holder.btnGopay.setClickable(true);
                holder.btnGopay.setBackground(context.getResources().getDrawable(R.drawable.cart_btn_bg));
                holder.btnGopay.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
        holder.tvShipAddress.setText("3333");
        // Only row 0 shows the toggle, and its text names the action a tap would take, for example
        // complete while in edit mode.
        if (i == 0) {
            holder.tvItemTopRight.setVisibility(View.VISIBLE);
            switch (getStatusEdtOrComplete()) {
                case StatusEdt:
                    holder.tvItemTopRight.setText(context
                            .getString(R.string.complete));
                    break;
                case StatusComplete:
                    finalHolder.tvItemTopRight.setText(context
                            .getString(R.string.edit));
                    break;
            }
        } else {
            holder.tvItemTopRight.setVisibility(View.GONE);
        }
        //进到这个Adapter中MyListView设置默认为选中状态，在CartItemAdapter中切换；之后每次绑定按已存的选择显示
        Boolean selected = isSelect.get(i);
        if (selected == null) {
            selected = true;
            isSelect.put(i, true);
        }
        // Binding the last position, for example position 2 of three items, clears the
        // constructor's status flag.
        if (i == entity.getIteminfo().size() - 1) {
            status = false;
        }

        try {
            // Setting the inner adapter again after applying the stored selection makes the nested
            // list rebuild its rows with that state; any failure here is caught and only printed.
            finalHolder.imgSelect.setImageDrawable(context.getResources().getDrawable(
                    selected ? R.drawable.selected_ok : R.drawable.selected_no));
            finalAdapter.setItemDefaultSelect(selected);
            finalHolder.mylist.setAdapter(finalAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Flips position i in isSelect and in the inner adapter; the inner list's adapter is set
        // again only when switching to selected.
        holder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @TargetApi(16)
            @Override
            public void onClick(View view) {
                ShopCartFm.isSelctEdt = false;
                // The key is always present here, because getView stored an entry for i before
                // attaching this listener. Unboxing therefore never meets null.
                if (isSelect.get(i)) {
                    isSelect.put(i, false);
                    finalHolder.imgSelect.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.selected_no));
                    finalAdapter.setItemDefaultSelect(false);
                } else {
                    isSelect.put(i, true);
                    finalHolder.imgSelect.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.selected_ok));
                    finalAdapter.setItemDefaultSelect(true);
                    finalHolder.mylist.setAdapter(finalAdapter);
                }
            }
        });
        // Switches on the mode at tap time, so the same listener goes from edit to complete or
        // back, and the setter it calls rebinds every row.
        holder.tvItemTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCartFm.isSelctEdt = true;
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
        // Opens GoodDetail with an id extra taken from entity.getIteminfo() at the tapped
        // inner-list position.
        holder.mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent intent = new Intent(context,
                        GoodDetail.class);
                intent.putExtra("id", entity.getIteminfo().get(position).getProductid());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Writes the stored selection for a position without redrawing; the new value appears when
     * getView next binds that position.
     */
    protected void setIsSelect(int id, boolean isSelect) {
        this.isSelect.put(id, isSelect);
    }

}
