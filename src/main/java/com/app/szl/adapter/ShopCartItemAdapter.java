/*
 * Backs one shop's list of goods inside the shopping cart. Each row shows a product's name, price,
 * count, stock warning and selection mark, and the adapter keeps per-row selection flags and
 * running totals of goods count, price and tax for that shop. The constructor reads the shop's
 * CartEntity from the parent ShopCartAdapter at parentsId and sums the all-selected maxima.
 * Selection clicks, plus and minus (handed to ShopCartUtil.updateGoodsNumberN with this adapter
 * and the row index), deletes and setItemDefaultSelect then change the totals. setTatalDate writes
 * the totals into that shared CartEntity and onto the pay button, price and tax views passed in by
 * the screen. Deleting and paying run a network request through TaskExecutor and handle the reply
 * back on the UI thread. Edit mode, shipping limit and progress dialog come from static members of
 * ShopCartAdapter and ShopCartActivity.
 */
package com.app.szl.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.activity.goods.SettleAccountsCartActivity;
import com.app.szl.activity.goods.ShopCartActivity;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.constant.Const;
import com.app.szl.entity.CartEntity;
import com.app.szl.entity.CartEntity.GoodsListEntity;
import com.app.szl.entity.ShoppingEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.ShopCartUtil;
import com.app.utils.TaskExecutor;
import com.app.utils.Util;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 购物车列表adapter
 */
public class ShopCartItemAdapter extends BaseAdapter {
    /**
     * Keyed by row position 0..size-1. Every key must be present because the code unboxes get(i)
     * directly, which is why a delete shifts the later entries down by one.
     */
    private Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();//已经选择的条目
    private Context context;
    private ShopCartAdapter cartAdapter;//父适配器，购物车列表
    /**
     * Position of this shop in cartAdapter, used to fetch its CartEntity and to set that shop's
     * select-all flag.
     */
    private int parentsId;//父条目
    private ArrayList<GoodsListEntity> goodsListEntities;
    private TextView tvTishi; //提示文字
    private TextView tvToatalPrice; //计算总价
    private Button btnGopay;//去支付
    private TextView tvRevenue;//进项税
    /**
     * Shop-level select mark, which the row-click handler sets to selected_ok only when every row
     * here is selected.
     */
    private ImageView imgView;
    /**
     * Receives empty message 4 when deleting this shop's last row leaves the parent adapter with
     * no shops.
     */
    private Handler handler;
    /**
     * Shared with the parent adapter: the row-click handler starts each new total from the values
     * that setTatalDate stored here.
     */
    private CartEntity cartEntity;
    /**
     * Overwritten by each getView call with the drawn row's delivery style. The checks after the
     * per-row loop use whatever value the current call set.
     */
    private String psStyle;
    private MainActivity parentActivity = new MainActivity();
    /**
     * Running totals over the selected rows, rounded to two places whenever setTatalDate runs.
     */
    protected int totalGoodsNum = 0;
    /**
     * The Max fields are sums over all rows as passed in, and only the constructor adds to them.
     */
    protected int totalGoodsNumMax = 0;
    protected double totalRevenueMax = 0.0;
    protected double totalPrice = 0;
    protected double totalPriceMax = 0;
    protected double totalRevenue = 0;

    /**
     * Starts every row's selection at itemDefaultSelect and sums the all-selected maxima that
     * setItemDefaultSelect restores. When rows start selected, the running totals start at those
     * maxima. For example, rows of 2 × 10.5 and 1 × 3.0 give totalPriceMax 24.0 and
     * totalGoodsNumMax 3.
     */
    public ShopCartItemAdapter(Context context, ShopCartAdapter cartAdapter, int parentsId,
                               ArrayList<GoodsListEntity> goodsListEntities, TextView tvTishi, TextView tvToatalPrice,
                               Button btnGopay, TextView tvRevenue, ImageView imgView, Handler handler, boolean itemDefaultSelect) {
        this.context = context;
        this.cartAdapter = cartAdapter;
        this.parentsId = parentsId;
        this.goodsListEntities = goodsListEntities;
        this.tvTishi = tvTishi;
        this.tvToatalPrice = tvToatalPrice;
        this.btnGopay = btnGopay;
        this.tvRevenue = tvRevenue;
        this.imgView = imgView;
        this.handler = handler;

        //父条目对应的购物车实体
        cartEntity = (CartEntity) cartAdapter.getItem(parentsId);


        // Count, price and tax are strings. parseInt and parseDouble throw NumberFormatException
        // on a non-numeric value, and that exception leaves the constructor.
        for (int i = 0; i < goodsListEntities.size(); i++) {
            isSelected.put(i, itemDefaultSelect);
            GoodsListEntity goodsListEntity = goodsListEntities.get(i);

            totalPriceMax += (Integer.parseInt(goodsListEntity.getGoodsNumber()) * ((Double.parseDouble(goodsListEntity.getGoodsPrice()))));

            totalGoodsNumMax += Integer.parseInt(goodsListEntity.getGoodsNumber());

            // Tax is per unit like price, so a row of 2 with tax 0.6 adds 1.2.
            totalRevenueMax += (Integer.parseInt(goodsListEntity.getGoodsNumber()) * ((Double.parseDouble(goodsListEntity.getTaxFee()))));

        }
        if (itemDefaultSelect) {
            totalGoodsNum = totalGoodsNumMax;
            totalPrice = totalPriceMax;
            totalRevenue = totalRevenueMax;
        }
        // The label uses totalGoodsNum, so it reads 0 items when rows start unselected, even
        // though the Max sums are filled.
        btnGopay.setText("结算(" + totalGoodsNum + "件)");
    }

    @Override
    public int getCount() {
        return goodsListEntities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return goodsListEntities.get(position);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Any exception while filling the row is printed, and the row is returned as far as it was
        // filled, so one bad entry does not stop the list.
        try {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as a tag. Only a newly inflated row
            // runs the ButterKnife binding.
            if (view == null) {
                view = View.inflate(context, R.layout.cart_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final ViewHolder finalHolder = holder;

            final GoodsListEntity goodsListEntity = goodsListEntities.get(i);
            boolean isSelctEdt = ShopCartActivity.isSelctEdt;
            // Unboxes the stored flag. A position missing from isSelected throws here, which the
            // outer catch swallows.
            if (isSelected.get(i)) {
                holder.imgSelect.setImageResource(R.drawable.selected_ok);
            } else {
                holder.imgSelect.setImageResource(R.drawable.selected_no);
            }

            // -2 shows the quantity editor and delete button and hides the xN count, and -1 does
            // the reverse. Any other value leaves visibility as the recycled row had it.
            switch (ShopCartAdapter.getStatusEdtOrComplete()) {
                case -2://编辑状态
                    holder.cartItemLlNdetail.setVisibility(View.VISIBLE);
                    holder.btnItemDelete.setVisibility(View.VISIBLE);
                    holder.cartItemTvNum.setVisibility(View.INVISIBLE);
                    break;
                case -1://完成状态
                    holder.cartItemLlNdetail.setVisibility(View.GONE);
                    holder.btnItemDelete.setVisibility(View.GONE);
                    holder.cartItemTvNum.setVisibility(View.VISIBLE);
                    break;
            }

            holder.cartItemTvName.setText(goodsListEntity.getGoodsName());
            holder.cartItemTvPrice.setText(goodsListEntity.getGoodsPrice() + "");
            holder.cartItemTvNum.setText("x" + goodsListEntity.getGoodsNumber());

            //商品图片
            ImageLoader.getInstance().displayImage(Const.Domain1 + goodsListEntity.getGoodsThumb(), holder.cartItemImg);

            psStyle = goodsListEntity.getPsStyle();

            final double itemPrice = Double.parseDouble(goodsListEntity.getGoodsPrice());
            final double itemTax = Double.parseDouble(goodsListEntity.getTaxFee());

            // In complete mode, a row with delivery style "3" enables the pay button whether or
            // not anything is selected.
            if (ShopCartAdapter.getStatusEdtOrComplete() == -1 && psStyle.equals("3")) {
                btnGopay.setClickable(true);
                btnGopay.setBackground(context.getResources().getDrawable(R.drawable.cart_btn_bg));
                btnGopay.setTextColor(context.getResources().getColor(R.color.white));
            }

            // Toggles the row and derives the new totals from the CartEntity's stored totals
            // rather than from this adapter's fields. Example: stored 3 items / 24.0; deselecting
            // a row of 2 × 10.5 gives 1 item / 3.0, and selecting it again gives 3 / 24.0.
            holder.imgSelect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int itemTotalGoodsNum = Integer.parseInt(goodsListEntity.getGoodsNumber());

                    if (isSelected.get(i)) {//false
                        finalHolder.imgSelect.setImageResource(R.drawable.selected_no);
                        isSelected.put(i, false);
                        totalGoodsNum = cartEntity.getTotalGoodsNum() - itemTotalGoodsNum;
                        totalPrice = cartEntity.getTotalPrice() - itemTotalGoodsNum * itemPrice;
                        totalRevenue = cartEntity.getTotalTaxFee() - itemTax * itemTotalGoodsNum;
                    } else {//true
                        finalHolder.imgSelect.setImageResource(R.drawable.selected_ok);
                        isSelected.put(i, true);
                        totalGoodsNum = cartEntity.getTotalGoodsNum() + itemTotalGoodsNum;
                        totalPrice = cartEntity.getTotalPrice() + itemTotalGoodsNum * itemPrice;
                        totalRevenue = cartEntity.getTotalTaxFee() + itemTax * itemTotalGoodsNum;
                    }
                    // setTatalDate stores the totals in cartEntity (修改实体类) and shows them: the
                    // count on the pay button, the price with two decimals and with tax when it
                    // applies.
                    setTatalDate();
                    // Only rows whose style is not "3" update the shipping hint: it shows when the
                    // new total exceeds ShopCartActivity.shippingLimit and is hidden otherwise.
                    if (!goodsListEntity.getPsStyle().equals("3")) {
                        if (totalPrice > ShopCartActivity.shippingLimit) {
                            tvTishi.setVisibility(View.VISIBLE);
                            tvTishi.setText(ShopCartActivity.shippingInfo);
                        } else {
                            tvTishi.setVisibility(View.GONE);
                        }
                    }

                    //如果全选,则显示已选
                    for (int k = 0; k < goodsListEntities.size(); k++) {
                        // The first unselected row found turns the shop mark and flag off and ends
                        // the handler early.
                        if (!isSelected.get(k)) {
                            imgView.setImageResource(R.drawable.selected_no);
                            cartAdapter.setIsSelect(parentsId, false);
                            return;
                        }
                    }
                    //以上不成立,说明全选
                    if (isSelected.get(i)) {
                        imgView.setImageResource(R.drawable.selected_ok);
                        cartAdapter.setIsSelect(parentsId, true);
                    } else {
                        imgView.setImageResource(R.drawable.selected_no);
                        cartAdapter.setIsSelect(parentsId, false);
                    }

                }
            });


            // The editable count starts from the entity's goods number. The plus and minus
            // handlers read the count back from this text, not from the entity.
            holder.tvAddCartnum.setText(goodsListEntity.getGoodsNumber());
            holder.btnCartadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getGoodsNum is the stock the count is compared with. Example: text 5 with
                    // stock 5 shows "库存不足" and disables plus, while text 4 hands the change to
                    // ShopCartUtil along with the row's selection flag, this adapter and the
                    // index.
                    int add_num = Integer.parseInt(finalHolder.tvAddCartnum.getText().toString());
                    //库存不足时
                    if (add_num >= Integer.parseInt(goodsListEntities.get(i).getGoodsNum())) {
                        finalHolder.tvReserve.setVisibility(View.VISIBLE);
                        finalHolder.tvReserve.setText("库存不足");
                        finalHolder.btnCartadd.setClickable(false);
                    } else {
                        finalHolder.tvReserve.setVisibility(View.GONE);
                        finalHolder.btnCartadd.setClickable(true);
                        ShopCartUtil.updateGoodsNumberN(context, finalHolder.btnCartadd,
                                "add", finalHolder.tvAddCartnum, finalHolder.cartItemTvNum,
                                tvToatalPrice, tvRevenue, btnGopay, tvTishi, isSelected.get(i),
                                cartEntity, ShopCartItemAdapter.this, i);

                    }
                }
            });
            holder.btnCartcut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int add_num = Integer.parseInt(finalHolder.tvAddCartnum.getText().toString());
                    // A count of 1 is never decreased. Above 1, the stock warning is checked
                    // first: count 6 with stock 5 keeps it shown, and count 5 clears it and
                    // re-enables plus. The decrease is requested in both cases.
                    if (add_num != 1) {
                        //当减少时判断是否库存不足
                        if (add_num > Integer.parseInt(goodsListEntities.get(i).getGoodsNum())) {
                            finalHolder.tvReserve.setVisibility(View.VISIBLE);
                            finalHolder.tvReserve.setText("库存不足");
                            finalHolder.btnCartadd.setClickable(false);
                        } else {
                            finalHolder.btnCartadd.setClickable(true);
                            finalHolder.tvReserve.setVisibility(View.GONE);
                        }
                        ShopCartUtil.updateGoodsNumberN(context, finalHolder.btnCartcut, "cut",
                                finalHolder.tvAddCartnum, finalHolder.cartItemTvNum,
                                tvToatalPrice, tvRevenue, btnGopay, tvTishi, isSelected.get(i),
                                cartEntity, ShopCartItemAdapter.this, i);
                    }
                }
            });


            //删除条目
            holder.btnItemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A result of -1 is treated as no network: a toast is shown and nothing is
                    // sent.
                    if (NetworkUtil.isNetworkEnabled(context) == -1) {
                        FinalToast.netTimeOutMakeText(context);
                        return;
                    }
                    if (ShopCartActivity.dialog != null && !ShopCartActivity.dialog.isShowing()) {
                        ShopCartActivity.dialog.show();
                    }
                    // The request runs on a worker thread. The reply is parsed, and the list
                    // changed, inside runTaskOnUiThread, so the adapter's data changes only on the
                    // UI thread.
                    TaskExecutor.executeNetTask(new Runnable() {
                        @Override
                        public void run() {
                            final String url = Const.UrldropGoods + "&goodsId="
                                    + goodsListEntity.getGoodsId()
                                    + "&userId="
                                    + MySharedData.sharedata_ReadString(context, "user_id");
                            final String jsonDate = Json.doGet(url);
                            TaskExecutor.runTaskOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        // A null or non-JSON reply throws here. The catch then
                                        // closes the dialog and shows the network toast.
                                        JSONObject jsonObject = new JSONObject(jsonDate);
                                        if (ShopCartActivity.dialog != null && ShopCartActivity.dialog.isShowing()) {
                                            ShopCartActivity.dialog.cancel();
                                        }
                                        // Status "0" removes the row. Any other status shows the
                                        // server's msg and leaves the list unchanged.
                                        if (jsonObject.getString("status").equals("0")) {
                                            GoodsListEntity item = goodsListEntities.remove(i);
                                            // The flag is read before shifting. After remove(i),
                                            // each entry from i onward takes the next one and the
                                            // last key is dropped. Example: flags T,F,T,F,
                                            // deleting row 1 leaves T,T,F for rows 0..2.
                                            boolean itemSelected = isSelected.get(i);
                                            for (int k = i; k < goodsListEntities.size(); k++) {
                                                isSelected.put(k, isSelected.get(k + 1));
                                            }
                                            isSelected.remove(goodsListEntities.size());
                                            // Only a selected row was counted in the totals, so
                                            // only then are its count, price and tax subtracted.
                                            if (itemSelected) {
                                                totalGoodsNum = totalGoodsNum - Integer.parseInt(item.getGoodsNumber());
                                                totalPrice = totalPrice - Integer.parseInt(item.getGoodsNumber())
                                                        * (Double.parseDouble(item.getGoodsPrice()));
                                                totalRevenue = totalRevenue - (Integer.parseInt(item.getGoodsNumber()) * ((Double.parseDouble(item.getTaxFee()))));
                                            }
                                            setTatalDate();
                                            // When the shop has no rows left, its entry is removed
                                            // from the parent. If that removal succeeds, the
                                            // parent is redrawn instead of this adapter, and
                                            // message 4 is sent if no shop remains.
                                            if (goodsListEntities.size() == 0) {
                                                cartAdapter.removeItem(goodsListEntities);
                                                boolean b = cartAdapter.getCartEntities().remove(cartEntity);
                                                if (b) {
                                                    // Re-applies the parent's stored StatusEdtOrComplete
                                                    // value as the current mode before the parent
                                                    // redraws.
                                                    ShopCartAdapter.setStatusEdtOrComplete(ShopCartAdapter.StatusEdtOrComplete);
                                                    cartAdapter.notifyDataSetChanged();
                                                    int count = cartAdapter.getCount();
                                                    if (count == 0) {
                                                        handler.sendEmptyMessage(4);
                                                    }
                                                    return;
                                                }

                                            }

                                            notifyDataSetChanged();
                                        } else {
                                            FinalToast.ToastContent(context, jsonObject.getString("msg"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (ShopCartActivity.dialog != null && ShopCartActivity.dialog.isShowing()) {
                                            ShopCartActivity.dialog.cancel();
                                        }
                                        FinalToast.netTimeOutMakeText(context);
                                    }
                                }
                            });
                        }
                    });
                }
            });
            //去支付
            btnGopay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    final ArrayList<String> recIds = new ArrayList<String>();
                    if (totalGoodsNum != 0) {// 大于0件商品时:记录购物车商品已选条目id
                        for (int i = 0; i < goodsListEntities.size(); i++) {
                            GoodsListEntity goodsListEntity = goodsListEntities.get(i);
                            if (isSelected.get(i)) {
                                recIds.add(goodsListEntity.getRecId());
                            }
                        }
                        // 已选条目取购物车列表中的同一行，交给购物车的结算页面
                        TaskExecutor.executeNetTask(new Runnable() {
                            @Override
                            public void run() {
                                // Fetches the whole cart again and keeps only the entries whose id
                                // is among the selected rec ids, in the order the server returns
                                // them.
                                String result = Json.doGet(Const.UrlGetCartList + "?uid=" + MySharedData.sharedata_ReadString(context, "user_id"));
                                final ArrayList<ShoppingEntity.IteminfoBean> goods = new ArrayList<ShoppingEntity.IteminfoBean>();
                                for (ShoppingEntity.IteminfoBean bean : new Gson().fromJson(result, ShoppingEntity.class).getIteminfo()) {
                                    if (recIds.contains(bean.getId())) {
                                        goods.add(bean);
                                    }
                                }
                                TaskExecutor.runTaskOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The chosen entries are passed as a Serializable list
                                        // under "Goods", inside a Bundle stored under "values".
                                        Intent intent = new Intent(context, SettleAccountsCartActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("Goods", goods);
                                        intent.putExtra("values", bundle);
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else {
                        FinalToast.ToastContent(context, "请选择商品");
                    }
                }
            });

            // Returns early with the pay button enabled once any row is selected while the stored
            // shop total is below the shipping limit in complete mode. Otherwise the last-drawn
            // row's style decides: a style other than "3" disables the button, and "3" only hides
            // the hint.
            for (int j = 0; j < goodsListEntities.size(); j++) {
                if (isSelected.get(j) && cartEntity.getTotalPrice() < ShopCartActivity.shippingLimit &&
                        ShopCartAdapter.getStatusEdtOrComplete() == -1) {
                    btnGopay.setClickable(true);
                    btnGopay.setBackground(context.getResources().getDrawable(R.drawable.cart_btn_bg));
                    btnGopay.setTextColor(context.getResources().getColor(R.color.white));
                    return view;
                }
            }
            if (!psStyle.equals("3")) {
                btnGopay.setClickable(false);
                btnGopay.setBackground(context.getResources().getDrawable(R.drawable.cart_btn_no_enable_bg));
                btnGopay.setTextColor(context.getResources().getColor(R.color.text_hui_9));
            } else {
                tvTishi.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Rounds tax and price half-up to two places, stores them with the count in cartEntity, then
     * shows them. new BigDecimal(double) starts from the double's exact binary value, and that
     * value is what gets rounded.
     */
    private void setTatalDate() {
        btnGopay.setText("结算(" + totalGoodsNum + "件)");
        cartEntity.setTotalGoodsNum(totalGoodsNum);
        BigDecimal bRevenue = new BigDecimal(totalRevenue);
        totalRevenue = bRevenue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal bPrice = new BigDecimal(totalPrice);
        totalPrice = bPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        cartEntity.setTotalPrice(totalPrice);
        cartEntity.setTotalTaxFee(totalRevenue);
        String strTotalPrice;
        // Only when Util.judgeTaxFeeIsBeyond returns true is tax added to the shown total.
        // Example: price 24.0 and tax 1.2 show "25.20"; otherwise they show "24.00".
        if (Util.judgeTaxFeeIsBeyond(totalRevenue, tvRevenue)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            strTotalPrice = decimalFormat.format(totalPrice + totalRevenue);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            strTotalPrice = decimalFormat.format(totalPrice);
        }
        tvToatalPrice.setText(strTotalPrice);
    }

    /**
     * Selects or clears every row of this shop at once. The totals jump to the constructor's Max
     * sums or to zero, are stored and shown by setTatalDate, and then all rows redraw.
     */
    public void setItemDefaultSelect(boolean itemDefaultSelect) {
        for (int i = 0; i < goodsListEntities.size(); i++) {
            isSelected.put(i, itemDefaultSelect);
        }
        if (itemDefaultSelect) {
            totalPrice = totalPriceMax;
            totalGoodsNum = totalGoodsNumMax;
            totalRevenue = totalRevenueMax;
        } else {
            totalPrice = 0;
            totalGoodsNum = 0;
            totalRevenue = 0;
        }
        setTatalDate();
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, bound by id when the holder is created. getView keeps one holder per
     * row view through setTag.
     */
    static class ViewHolder {
        @Bind(R.id.layout_search)
        LinearLayout layoutSearch;
        @Bind(R.id.cart_item_btn_delete)
        Button btnItemDelete;
        @Bind(R.id.cart_item_check)
        CheckBox cartItemCheck;
        @Bind(R.id.tv_reserve)
        TextView tvReserve;
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.header)
        RelativeLayout header;
        @Bind(R.id.cart_item_ll_detail)
        LinearLayout cartItemLlDetail;
        @Bind(R.id.btn_cartadd)
        Button btnCartadd;
        @Bind(R.id.cart_item_tv_num)
        TextView cartItemTvNum;
        @Bind(R.id.btn_cartcut)
        Button btnCartcut;
        @Bind(R.id.cart_item_tv_name)
        TextView cartItemTvName;
        @Bind(R.id.tv_add_cartnum)
        TextView tvAddCartnum;
        @Bind(R.id.cart_item_ll_ndetail)
        RelativeLayout cartItemLlNdetail;
        @Bind(R.id.img_select)
        ImageView imgSelect;
        @Bind(R.id.cart_item_tv_price)
        TextView cartItemTvPrice;
        @Bind(R.id.cart_item_img)
        ImageView cartItemImg;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
