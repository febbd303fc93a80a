/*
 * Lists one shop's goods inside the shopping cart and keeps that shop's selection, piece count and
 * price totals in step with taps on the rows. The constructor seeds a selection map keyed by
 * position and the whole-shop totals from the ShoppingEntity. getView binds each row and wires
 * handlers for selection, quantity plus and minus, deletion and checkout. Selection taps and
 * deletions change the running totals step by step, and setTatalDate rounds them and writes them
 * into the total-price, tax and checkout views passed in from the cart screen. Deletion sends a
 * network request off the UI thread, applies the reply back on it, and removes the shop from the
 * parent CartAdapter once its last row is gone.
 */
package com.app.szl.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import com.app.szl.activity.goods.SettleAccountsActivity;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShoppingEntity;
import com.app.szl.fragment.ShopCartFm;
import com.app.utils.FinalToast;
import com.app.utils.GetCartNum;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.utils.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 购物车详细
 *
 */
public class CartItemAdapter extends BaseAdapter {
    private Context context;

    // 用于记录每个商品的选中状态
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Boolean> isSelected = new HashMap<>();
    // 商品总数
    protected int totalGoodsNum = 0;
    /**
     * Piece count of the whole shop, read from getTotalnum() and lowered by each deleted row's
     * quantity; selecting all copies it into totalGoodsNum.
     */
    protected int totalGoodsNumMax = 0;
    // 综合税费
    protected double totalRevenueMax = 0;
    // 商品总价
    protected double totalPrice = 0;
    /**
     * Price of the whole shop, read from getTotal() and lowered by each deleted row's quantity
     * times price; selecting all copies it into totalPrice.
     */
    protected double totalPriceMax = 0;
    // 综合税费
    protected double totalRevenue = 0;
    /**
     * Receives message 4 when deleting the last row of the last shop leaves the parent adapter
     * empty.
     */
    private Handler handler;
    /**
     * tvToatalPrice, btnGopay, tvTishi, tvRevenue and imgView are views of the cart screen, not of
     * a row; this adapter writes its totals and the shop's select-all mark into them.
     */
    private TextView tvToatalPrice;
    private Button btnGopay;
    private TextView tvTishi;
    private TextView tvRevenue;
    private ImageView imgView;
    /**
     * The shop whose iteminfo list is the data source; deletion removes rows from this list in
     * place, and positions in isSelected follow it.
     */
    private ShoppingEntity entity;
    private CartAdapter cartAdapter;
    /**
     * Read from cartAdapter at parentsId. It is passed to quantity updates and is removed from the
     * parent's list when the shop runs out of rows.
     */
    private ShoppingEntity cartEntity;
    /**
     * This shop's position in cartAdapter, used to read cartEntity and to set the shop's
     * select-all flag.
     */
    private int parentsId;
    /**
     * Set to "3" on every bind and then tested by the tap handlers and the pay-button styling.
     */
    private String psStyle;
    private boolean itemDefaultSelect;

    /**
     * cartAdapter.getItem(parentsId) must return a ShoppingEntity, or the cast below throws. Each
     * position from 0 to size-1 gets an isSelected entry equal to itemDefaultSelect, so later
     * isSelected.get(i) calls can unbox without finding a missing key.
     */
    public CartItemAdapter(Context context, CartAdapter cartAdapter, int parentsId, ShoppingEntity entity
            , TextView tishi, TextView tvToatalPrice, Button btnGopay, TextView tvRevenue, ImageView imgView, Handler handler, boolean itemDefaultSelect) {
        this.itemDefaultSelect = itemDefaultSelect;
        this.context = context;
        this.cartAdapter = cartAdapter;
        this.parentsId = parentsId;
        this.entity = entity;
        this.tvTishi = tishi;
        this.tvToatalPrice = tvToatalPrice;
        this.btnGopay = btnGopay;
        this.tvRevenue = tvRevenue;
        this.imgView = imgView;
        this.handler = handler;
        this.cartEntity = (ShoppingEntity) cartAdapter.getItem(parentsId);
        this.totalPriceMax = entity.getTotal();
        this.totalGoodsNumMax = entity.getTotalnum();
        for (int i = 0; i < entity.getIteminfo().size(); i++) {
            this.isSelected.put(i, itemDefaultSelect);
            ShoppingEntity.IteminfoBean iteminfoBean = entity.getIteminfo().get(i);
            this.totalRevenueMax = 0;
        }
        // When every row starts selected, the totals start at the shop's full values.
        if (itemDefaultSelect) {
            totalGoodsNum = totalGoodsNumMax;
            totalPrice = totalPriceMax;
            totalRevenue = totalRevenueMax;
        }
        // The button shows totalGoodsNum, which is the shop's full count when rows start selected
        // and 0 otherwise, as in "结算(0件)".
        btnGopay.setText("结算(" + totalGoodsNum + "件)");
    }

    /**
     * The count is the live iteminfo size, so a row removed by delete disappears on the next
     * notifyDataSetChanged.
     */
    @Override
    public int getCount() {
        Log.e("AA", "长度：" + entity.getIteminfo().size());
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
     * Reuses the holder stored in the row's tag when a view is recycled. Any exception while
     * binding is printed, and the view is returned as it stands, which is null if inflation itself
     * failed.
     */
    @SuppressLint("NewApi")
    @TargetApi(16)
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        try {
            final ViewHolder holder;
            if (view == null) {
                view = View.inflate(context, R.layout.cart_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Every listener captures finalHolder and i, so it acts on this binding's row; a
            // recycled view gets fresh listeners on its next bind.
            final ViewHolder finalHolder = holder;
            final ShoppingEntity.IteminfoBean goodsListEntity = entity.getIteminfo().get(i);
            // Unboxing needs an entry for i, which the constructor, setItemDefaultSelect and the
            // delete reindexing keep in place for each live position.
            if (isSelected.get(i)) {
                holder.imgSelect.setImageResource(R.drawable.selected_ok);
            } else {
                holder.imgSelect.setImageResource(R.drawable.selected_no);
            }
            // Status -2 shows the delete controls and hides the xN count, and -1 does the reverse.
            // Any other status leaves the recycled view's visibility as it was.
            switch (CartAdapter.getStatusEdtOrComplete()) {
                case -2:
                    holder.cartItemLlNdetail.setVisibility(View.VISIBLE);
                    holder.btnItemDelete.setVisibility(View.VISIBLE);
                    holder.cartItemTvNum.setVisibility(View.INVISIBLE);
                    break;
                case -1:
                    holder.cartItemLlNdetail.setVisibility(View.GONE);
                    holder.btnItemDelete.setVisibility(View.GONE);
                    holder.cartItemTvNum.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            GetCartNum getCartNum = new GetCartNum(context);
            getCartNum.currentCartNum();
            holder.cartItemTvName.setText(goodsListEntity.getItemname());
            holder.cartItemTvPrice.setText(goodsListEntity.getPrice() + "");
            holder.cartItemTvNum.setText("x" + goodsListEntity.getNumber());
            psStyle = "3";
            // The image URL is Const.Domain1 joined directly to the item's image path.
            ImageLoader.getInstance().displayImage((Const.Domain1 + goodsListEntity.getItemimg()), holder.cartItemImg);
            // getPrice must parse as a double; a failure here is caught by the outer try and
            // leaves the row partly bound.
            Double goodsPrice = Double.parseDouble(goodsListEntity.getPrice());
            Double overseaTaxRate = Double.parseDouble("0");
            // In status -1 the shared pay button is made clickable, with the enabled background
            // and white text.
            if (CartAdapter.getStatusEdtOrComplete() == -1) {
                if (psStyle.equals("3")) {
                    btnGopay.setClickable(true);
                    btnGopay.setBackground(context.getResources().getDrawable(R.drawable.cart_btn_bg));
                    btnGopay.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
            // Toggles this row. For example, number "3" at price "2.00" adds 3 pieces and 6.0 when
            // selected and subtracts them when cleared.
            holder.imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quantity comes from the bean's number, not from the editable count shown
                    // in tvAddCartnum.
                    int itemTotalGoodsNum = Integer.parseInt(goodsListEntity.getNumber());
                    if (isSelected.get(i)) {
                        finalHolder.imgSelect.setImageResource(R.drawable.selected_no);
                        isSelected.put(i, false);
                        // Both branches adjust the totals by this row's quantity and price.
                        totalGoodsNum -= itemTotalGoodsNum;
                        totalPrice -= itemTotalGoodsNum * Double.parseDouble(goodsListEntity.getPrice());
                        totalRevenue = 0;
                    } else {
                        finalHolder.imgSelect.setImageResource(R.drawable.selected_ok);
                        isSelected.put(i, true);
                        totalGoodsNum += itemTotalGoodsNum;
                        totalPrice += itemTotalGoodsNum * Double.parseDouble(goodsListEntity.getPrice());
                        totalRevenue = 0;
                    }
                    setTatalDate();
                    if (psStyle.equals("3"))
                        tvTishi.setVisibility(View.GONE);
                    // Updates the shop's select-all mark. Any unselected row clears it and returns
                    // early; this loop's i hides the captured row position only inside the loop.
                    for (int i = 0; i < entity.getIteminfo().size(); i++) {
                        if (!isSelected.get(i)) {
                            imgView.setImageResource(R.drawable.selected_no);
                            cartAdapter.setIsSelect(parentsId, false);
                            return;
                        }
                    }
                    // Reached only when the loop found every row selected, so the shop mark and
                    // the parent flag are turned on.
                    if (isSelected.get(i)) {
                        imgView.setImageResource(R.drawable.selected_ok);
                        cartAdapter.setIsSelect(parentsId, true);
                    } else {
                        imgView.setImageResource(R.drawable.selected_no);
                        cartAdapter.setIsSelect(parentsId, false);
                    }
                }
            });
            holder.tvAddCartnum.setText(goodsListEntity.getNumber());
            holder.btnCartadd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The limit is this row's stock, getInventory(). For example, stock "3" with "3"
                    // displayed blocks add and shows "库存不足".
                    int itemNum = Integer.parseInt(finalHolder.tvAddCartnum.getText().toString());
                    if (itemNum >= Integer.parseInt(entity.getIteminfo().get(i).getInventory())) {
                        finalHolder.tvReserve.setVisibility(View.VISIBLE);
                        finalHolder.tvReserve.setText("库存不足");
                        finalHolder.btnCartadd.setClickable(false);
                    } else {
                        finalHolder.tvReserve.setVisibility(View.GONE);
                        finalHolder.btnCartadd.setClickable(true);
                        // The change itself is handed to Util.updateGoodsNumberN, along with this
                        // adapter, the row position and whether the row is selected.
                        Util.updateGoodsNumberN(context, finalHolder.btnCartadd, "add", finalHolder.tvAddCartnum, finalHolder.cartItemTvNum, tvToatalPrice, tvRevenue, btnGopay, tvTishi, isSelected.get(i), cartEntity, CartItemAdapter.this, i);
                    }

                }
            });
            // Makes no call while 1 is shown. Above that it first refreshes the stock warning:
            // with stock 2, a shown 3 keeps the warning and blocks add, while a shown 2 clears it.
            holder.btnCartcut.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (Integer.parseInt(finalHolder.tvAddCartnum.getText().toString()) != 1) {
                        int itemNum = Integer.parseInt(finalHolder.tvAddCartnum.getText().toString());
                        if (itemNum > Integer.parseInt(entity.getIteminfo().get(i).getInventory())) {
                            finalHolder.tvReserve.setVisibility(View.VISIBLE);
                            finalHolder.tvReserve.setText("库存不足");
                            finalHolder.btnCartadd.setClickable(false);
                        } else {
                            finalHolder.tvReserve.setVisibility(View.GONE);
                            finalHolder.btnCartadd.setClickable(true);
                        }
                        // Called for any shown count other than 1, whichever way the stock check
                        // went.
                        Util.updateGoodsNumberN(context, finalHolder.btnCartcut, "cut", finalHolder.tvAddCartnum, finalHolder.cartItemTvNum, tvToatalPrice, tvRevenue, btnGopay, tvTishi, isSelected.get(i), cartEntity, CartItemAdapter.this, i);
                    }

                }
            });
            // Without a network it only shows a timeout toast. Otherwise it shows ShopCartFm's
            // shared dialog if one exists, sends the drop request as a TaskExecutor network task,
            // and handles the reply on the UI thread.
            holder.btnItemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtil.isNetworkEnabled(context) == -1) {
                        FinalToast.netTimeOutMakeText(context);
                    } else {
                        if (ShopCartFm.dialog != null && !ShopCartFm.dialog.isShowing()) {
                            ShopCartFm.dialog.show();
                        }
                        TaskExecutor.executeNetTask(new Runnable() {

                            @Override
                            public void run() {
                                // The request adds goodsId from the row's product id and userId
                                // from the shared-data key "user_id".
                                String url = Const.UrldropGoods + "&goodsId=" + goodsListEntity.getProductid() + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id");
                                final String jsonDate = Json.doGet(url);
                                TaskExecutor.runTaskOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog is closed before the reply is parsed, so it
                                        // also closes when parsing fails.
                                        if (ShopCartFm.dialog != null && ShopCartFm.dialog.isShowing()) {
                                            ShopCartFm.dialog.cancel();
                                        }
                                        try {
                                            // A reply that is not JSON makes this throw; the catch
                                            // below prints it and shows the timeout toast.
                                            JSONObject jsonObject = new JSONObject(jsonDate);
                                            if (jsonObject.getString("status").equals("1")) {
                                                // i is the position captured at bind time.
                                                // isSelected keys are shifted down after the removal.
                                                // Totals drop only when the row was selected:
                                                // number "2" at price "9.50" lowers totalGoodsNum by
                                                // 2 and totalPrice by 19.0.
                                                ShoppingEntity.IteminfoBean removeEntity = entity.getIteminfo().remove(i);
                                                int removeNum = Integer.parseInt(removeEntity.getNumber());
                                                double removePrice = removeNum * Double.parseDouble(removeEntity.getPrice());
                                                totalGoodsNumMax -= removeNum;
                                                totalPriceMax -= removePrice;
                                                if (isSelected.get(i)) {
                                                    totalGoodsNum -= removeNum;
                                                    totalPrice -= removePrice;
                                                    totalRevenue -= removeNum * 0;
                                                }
                                                // With n rows before removal, keys i to n-2 take the
                                                // value of the next key and key n-1 is dropped. For
                                                // example, [T,F,T] with row 0 deleted becomes [F,T].
                                                for (int k = i; k < entity.getIteminfo().size(); k++) {
                                                    isSelected.put(k, isSelected.get(k + 1));
                                                }
                                                isSelected.remove(entity.getIteminfo().size());
                                                setTatalDate();
                                                if (entity.getIteminfo().size() == 0) {//店铺里面已经没有商品了。
                                                    cartAdapter.removeItem(entity.getIteminfo());
                                                    // The status reset, parent refresh and empty-cart
                                                    // check run only if cartEntity was still in the
                                                    // parent's list.
                                                    boolean remove = cartAdapter.getCartEntities().remove(cartEntity);
                                                    if (remove) {
                                                        CartAdapter.setStatusEdtOrComplete(CartAdapter.StatusEdtOrComplete);
                                                        cartAdapter.notifyDataSetChanged();
                                                        //店铺的数目
                                                        int count = cartAdapter.getCount();
                                                        if (count == 0) {//购物车商品全部删除
                                                            // Sent only when the parent adapter now has no
                                                            // shops.
                                                            handler.sendEmptyMessage(4);
                                                        }
                                                        GetCartNum getCartNum = new GetCartNum(context);
                                                        getCartNum.currentCartNum();
                                                    }
                                                } else {
                                                    // With rows left, the shared static status is set to
                                                    // StatusEdt and this shop's list is redrawn.
                                                    CartAdapter.StatusEdtOrComplete = CartAdapter.StatusEdt;
                                                    notifyDataSetChanged();
                                                    GetCartNum getCartNum = new GetCartNum(context);
                                                    getCartNum.currentCartNum();
                                                }
                                            } else {
                                                // Any status other than "1" shows the server's msg
                                                // and leaves the list and totals untouched.
                                                FinalToast.ToastContent(context, jsonObject.getString("msg"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            FinalToast.netTimeOutMakeText(context);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
            // setOnClickListener replaces any earlier listener, so the shared button checks out
            // the adapter that most recently bound a row.
            btnGopay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String goodsId = "";
                    // With no selected pieces the tap only shows a toast.
                    if (totalGoodsNum == 0) {
                        FinalToast.ToastContent(context, "请选择商品");
                    } else {
                        // Builds a comma-separated list of the selected product ids; with ids 11
                        // and 15 selected, cutting the trailing comma gives "11,15".
                        for (int i = 0; i < entity.getIteminfo().size(); i++) {
                            ShoppingEntity.IteminfoBean iteminfoBean = entity.getIteminfo().get(i);
                            if (isSelected.get(i)) {
                                goodsId += iteminfoBean.getProductid() + ",";
                            }
                        }
                        if (goodsId.length() > 0) {
                            goodsId = goodsId.substring(0, goodsId.length() - 1);
                        }
                        String psStyle = "3";
                        Intent intent = new Intent(context,
                                SettleAccountsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goodsId);
                        bundle.putString("psStyle", psStyle);
                        // The settlement screen receives a Bundle under the extra "values",
                        // holding the keys goodsId and psStyle.
                        intent.putExtra("values", bundle);
                        context.startActivity(intent);
                    }
                }
            });
            for (int j = 0; j < entity.getIteminfo().size(); j++) {
                CartAdapter.getStatusEdtOrComplete();
            }
            // psStyle holds "3" from the assignment earlier in this method, so this path hides
            // tvTishi.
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

    protected boolean getItemDefaultSelect() {
        return itemDefaultSelect;
    }

    /**
     * Rounds totalRevenue and totalPrice half-up to two places in place, so later increments start
     * from rounded values. For example, 0.1 + 0.2 stored as 0.30000000000000004 becomes 0.3.
     */
    private void setTatalDate() {
        btnGopay.setText("结算(" + totalGoodsNum + "件)");
        BigDecimal bg = new BigDecimal(totalRevenue);
        totalRevenue = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal bf = new BigDecimal(totalPrice);
        totalPrice = bf.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String strTotalPrice;
        // Tax is added to the shown total only when Util.judgeTaxFeeIsBeyond returns true for
        // totalRevenue and tvRevenue.
        if (Util.judgeTaxFeeIsBeyond(totalRevenue, tvRevenue)) {
            // Pattern "0.00" keeps one integer digit, so 0.5 shows as "0.50".
            DecimalFormat df1 = new DecimalFormat("0.00");
            strTotalPrice = df1.format(totalPrice + totalRevenue);
        } else {
            DecimalFormat df1 = new DecimalFormat("0.00");
            strTotalPrice = df1.format(totalPrice);
        }
        tvToatalPrice.setText(strTotalPrice);
        // Rebinds the visible rows, which redraws their selection marks from isSelected.
        notifyDataSetChanged();
    }

    /**
     * Selects or clears every row of this shop. The totals jump to the Max values (captured at
     * construction, lowered on delete) or to zero; they are not recomputed from the rows.
     */
    protected void setItemDefaultSelect(boolean itemDefaultSelect) {

        this.itemDefaultSelect = itemDefaultSelect;
        // Only keys 0 to size-1 are rewritten; after deletes, those are exactly the keys the
        // delete handler leaves behind.
        for (int i = 0; i < entity.getIteminfo().size(); i++) {
            this.isSelected.put(i, itemDefaultSelect);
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
     * Holds one row's views. The fields are filled by the ButterKnife binder during the
     * constructor and are read by getView and the row's handlers.
     */
    static class ViewHolder {
        @Bind(R.id.header)
        RelativeLayout header;
        @Bind(R.id.cart_item_ll_detail)
        LinearLayout cartItemLlDetail;
        @Bind(R.id.cart_item_btn_delete)
        Button btnItemDelete;
        @Bind(R.id.btn_cartcut)
        Button btnCartcut;
        @Bind(R.id.tv_reserve)
        TextView tvReserve;
        @Bind(R.id.layout_search)
        LinearLayout layoutSearch;
        @Bind(R.id.tv_add_cartnum)
        TextView tvAddCartnum;
        @Bind(R.id.img_select)
        ImageView imgSelect;
        @Bind(R.id.cart_item_tv_price)
        TextView cartItemTvPrice;
        @Bind(R.id.cart_item_check)
        CheckBox cartItemCheck;
        @Bind(R.id.cart_item_ll_ndetail)
        RelativeLayout cartItemLlNdetail;
        @Bind(R.id.cart_item_tv_num)
        TextView cartItemTvNum;
        @Bind(R.id.btn_cartadd)
        Button btnCartadd;
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.cart_item_tv_name)
        TextView cartItemTvName;
        @Bind(R.id.cart_item_img)
        ImageView cartItemImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
