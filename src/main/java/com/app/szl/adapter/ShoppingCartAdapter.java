/*
 * Shows the shopping cart's goods as list rows and keeps the screen's summary controls (select-all
 * box, total price, checkout button and mode label) in step with the row ticks. getView builds one
 * row per position, keeps it in rows and records its widgets in per-position maps.
 * setShoppingCart, setGoodsKucun and setGoodsEdit loop over those maps to recompute the selection
 * and total, show the stock labels and switch modes; the label text "编辑" or "完成" serves as the
 * shared mode flag. Quantity changes and deletions are sent as GET requests through TaskExecutor.
 * Results return to the inner handler, which updates nums and the row texts, or, for a successful
 * deletion, to the outer mHandler.
 */
package com.app.szl.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.activity.goods.SettleAccountsCartActivity;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShoppingEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.NetworkUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.TaskExecutor;
import com.app.view.ConfirmDialog;
import com.app.view.GetProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every map in this adapter is keyed by list position, the same index used into
 * entities.getIteminfo().
 */
public class ShoppingCartAdapter extends BaseAdapter {
    /**
     * pos and changeNum carry the row and the requested count from a stepper click to the
     * handler's case 1, so when a reply arrives they hold the values of the latest click.
     */
    private int pos, changeNum;
    private Context context;
    private ShoppingEntity entities;
    private CheckBox boxQx;
    private TextView tvTotlePrice, tvRight;
    private Button btJs;
    /**
     * Written by the checkout click loop. It stays at its previous value when iteminfos is empty.
     */
    private boolean stockSufficient = true;
    private Dialog dialog;
    private LinearLayout llRight;
    /**
     * Receives what 4 after a successful deletion, so the owner of the screen decides what
     * follows.
     */
    private Handler mHandler;//组件业务继承  处理需要外部组件处理的操作
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the adapter; background tasks send their results here. Case 1 means the server accepted a
     * count change, 2 shows the server's msg text, and 3 reports no network.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message dismisses the progress dialog, including case 3, which is sent before
            // the dialog is shown.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (msg.what) {
                case 1: {

                    // Commits the change everywhere the count lives: the nums map, the edit field,
                    // the "x" label and the entity. Then it recomputes the total and stock labels.
                    // Example: a count of 2 plus one click gives changeNum 3, so nums[pos]=3, the
                    // field shows "3" and the label shows "x3".
                    nums.put(pos, changeNum);
                    tvs.get(pos).setText(changeNum + "");
                    tvNums.get(pos).setText("x" + changeNum);
                    entities.getIteminfo().get(pos).setNumber(changeNum + "");
                    setShoppingCart();
                    setGoodsKucun();
                    MainActivity.currentCartNum();

                }
                break;

                case 2: {
                    // msg.obj is the server's "msg" value from Json.jsonAnalyze, shown as text.
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG).show();
                }
                break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * nums holds each position's current count and kucuns holds its getInventory value. Both are
     * parsed once in the constructor, and only case 1 changes nums afterwards.
     */
    private Map<Integer, Integer> nums = new HashMap<Integer, Integer>();
    private Map<Integer, Integer> kucuns = new HashMap<Integer, Integer>();

    /**
     * The annotated fields are filled by the generated binder when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder {
        @Bind(R.id.shop_cart_goods_delete)
        Button btDelete;
        @Bind(R.id.shop_cart_goods_select)
        CheckBox ivGoodSelect;
        @Bind(R.id.shopping_item_goods_num)
        TextView tvGoodsNum;
        @Bind(R.id.shopping_item_img_good)
        ImageView imgGood;
        @Bind(R.id.shopping_item_tv_kucun1)
        TextView tvKucbz1;
        @Bind(R.id.shopping_item_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_shoppingcart_num_add)
        TextView tvNumAdd;
        @Bind(R.id.item_shoppingcart_num_edit)
        TextView tvNumEdit;
        @Bind(R.id.shopping_item_tv_brief)
        TextView tvBrief;
        @Bind(R.id.shopping_item_tv_price)
        TextView tvPrice;
        @Bind(R.id.shoping_item_goods_num_ll)
        LinearLayout llGoodsNum;
        @Bind(R.id.shopping_item_tv_kucun)
        TextView tvKucbz;
        @Bind(R.id.item_shoppingcart_num_cut)
        TextView tvNumCut;

        public ViewHolder(View view) {
            /**创建后，自动把声明的字段与layout绑定 */
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Reassigned on each getView call, so it refers to the holder of the row drawn last.
     */
    private ViewHolder holder = null;
    /**
     * One inflated row per position, never handed to another position.
     */
    private Map<Integer, View> rows = new HashMap<Integer, View>();
    /**
     * The loops over these maps run indexes 0 to size-1 and call get(i), so they expect positions
     * 0 through size-1 to have been drawn already.
     */
    private Map<Integer, CheckBox> boxs = new HashMap<Integer, CheckBox>();
    private Map<Integer, TextView> tvs = new HashMap<Integer, TextView>();
    private Map<Integer, TextView> briefTexts = new HashMap<Integer, TextView>();
    private Map<Integer, LinearLayout> lls = new HashMap<Integer, LinearLayout>();
    private Map<Integer, Button> bts = new HashMap<Integer, Button>();
    private Map<Integer, TextView> tvNums = new HashMap<Integer, TextView>();
    private Map<Integer, TextView> tvKc = new HashMap<Integer, TextView>();
    private Map<Integer, TextView> tvKc1 = new HashMap<Integer, TextView>();
    /**
     * The currently ticked items, rebuilt by setShoppingCart and passed to the checkout screen.
     */
    private List<ShoppingEntity.IteminfoBean> iteminfos = new ArrayList<ShoppingEntity.IteminfoBean>();

    /**
     * The controls passed in belong to the cart screen; the adapter only sets their state and
     * listeners. Each item's number and inventory are parsed with Integer.parseInt, which throws
     * NumberFormatException on text that is not a whole number.
     */
    public ShoppingCartAdapter(Context context, ShoppingEntity entities, CheckBox boxQx, TextView tvTotlePrice,
                               Button btJs, TextView tvRight, final LinearLayout llRight, final Handler handler) {
        mHandler = handler;
        this.llRight = llRight;
        this.tvRight = tvRight;
        this.context = context;
        this.entities = entities;
        this.boxQx = boxQx;
        this.tvTotlePrice = tvTotlePrice;
        this.btJs = btJs;
        for (int i = 0; i < entities.getIteminfo().size(); i++) {
            int n = Integer.parseInt(entities.getIteminfo().get(i).getNumber());
            int kucun = Integer.parseInt(entities.getIteminfo().get(i).getInventory());
            nums.put(i, n);
            kucuns.put(i, kucun);
        }
        dialog = GetProgressDialog.getProgressDialog(context);
    }

    /**
     * 刷新数据
     */
    public void SelectRefreshItem(ShoppingEntity entities) {
        // Only entities is replaced; nums, kucuns and the cached rows keep their entries for each
        // position.
        this.entities = entities;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.getIteminfo().size();
    }

    @Override
    public Object getItem(int position) {
        return entities.getIteminfo().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 每个位置用自己的行：复用别的位置的行会让几个位置共用同一组控件
        convertView = rows.get(position);
        // The first time a position is drawn, its row is inflated and bound. Later calls find it
        // in rows and take the holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_shopping_cart_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            rows.put(position, convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 按位置缓存每行的控件
        boxs.put(position, holder.ivGoodSelect);
        tvs.put(position, holder.tvNumEdit);
        briefTexts.put(position, holder.tvBrief);
        lls.put(position, holder.llGoodsNum);
        bts.put(position, holder.btDelete);
        tvNums.put(position, holder.tvGoodsNum);
        tvKc.put(position, holder.tvKucbz);
        tvKc1.put(position, holder.tvKucbz1);
        // Every getView keeps the current mode. In normal mode the label reads "编辑", checkout is
        // enabled, brief and count are shown, and delete and the stepper are hidden.
        boolean editing = tvRight.getText().equals("完成");
        if (!editing) {
            tvRight.setText("编辑");
            btJs.setClickable(true);
            btJs.setBackgroundResource(R.drawable.cart_btn_bg);
        }
        // Reapplies the mode's visibility to every cached row, not just this one, so rows drawn
        // before a mode change follow it too.
        for (int x = 0; x < lls.size(); x++) {
            briefTexts.get(x).setVisibility(editing ? View.INVISIBLE : View.VISIBLE);
            tvNums.get(x).setVisibility(editing ? View.INVISIBLE : View.VISIBLE);
            bts.get(x).setVisibility(editing ? View.VISIBLE : View.INVISIBLE);
            lls.get(x).setVisibility(editing ? View.VISIBLE : View.INVISIBLE);
        }
        final ShoppingEntity.IteminfoBean entity = entities.getIteminfo().get(position);
        iteminfos.add(entity);
        // The image address is Const.Domain joined with the item's image path.
        ImageLoader.getInstance().displayImage(Const.Domain + entity.getItemimg(), holder.imgGood, new ReleaseBitmap());
        holder.tvTitle.setText(entity.getItemname());
        // With a non-empty selval the brief reads "selval/bn", for example "Red" and "A1" give
        // "Red/A1"; otherwise it shows bn alone.
        if (entity.getSelval() != null && entity.getSelval().length() > 0) {//商品规格
            briefTexts.get(position).setText(entity.getSelval() + "/" + entity.getBn());
        } else {
            briefTexts.get(position).setText(entity.getBn());
        }
        holder.tvPrice.setText(entity.getPrice());
        tvNums.get(position).setText("x" + entity.getNumber());
        holder.tvNumEdit.setText(entity.getNumber());
        // Listeners are set again on each getView, and each setter keeps only the newest listener,
        // so captured position and entity always match the row.
        holder.tvNumAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pos = position;
                // The count is read from nums rather than from the text field, so it starts from
                // the last value the server confirmed.
                changeNum = nums.get(position);
                int kucun = kucuns.get(position);
                // The count stops at stock: with stock 5 and count 5 no request is sent.
                if (kucun > changeNum) {
                    changeNum++;
                    ChangeGoodsNum(entity.getId(), changeNum + "");
                }
            }
        });
        holder.tvNumCut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pos = position;
                changeNum = nums.get(position);
                // The count never drops below 1. At 1 the click does nothing; at 3 it requests 2.
                if (changeNum != 1) {
                    changeNum--;
                    ChangeGoodsNum(entity.getId(), changeNum + "");
                }
            }
        });
        // Any tick change recomputes the selection, the total and the select-all state.
        boxs.get(position).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setShoppingCart();

            }
        });
        // Sets every cached row box to one state. Each row's checked listener then calls
        // setShoppingCart, which finally sets boxQx from the rows.
        boxQx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (boxQx.isChecked()) {
                    boxQx.setChecked(false);
                    for (int i = 0; i < boxs.size(); i++) {
                        boxs.get(i).setChecked(false);
                    }
                } else {
                    boxQx.setChecked(true);
                    for (int i = 0; i < boxs.size(); i++) {
                        boxs.get(i).setChecked(true);
                    }
                }
            }
        });
        // boxQx is also changed by setShoppingCart itself. A CompoundButton notifies only on a
        // real change, so this recursion stops after one extra pass.
        boxQx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setShoppingCart();

            }
        });

        // After the mode switches, the stock labels are redone, because which label shows depends
        // on the mode.
        llRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setGoodsEdit();
                setGoodsKucun();
            }
        });

        // Deletion goes through a confirmation dialog first.
        holder.btDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmAlert(entity.getId(), position);
            }
        });
        btJs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Compares inventory with number from the entity strings and stops at the first
                // short item. Example: inventory 3 and number 5 give false, so a toast is shown
                // and the checkout screen does not open.
                for (int i = 0; i < iteminfos.size(); i++) {
                    stockSufficient = Integer.parseInt(iteminfos.get(i).getInventory()) >= Integer.parseInt(iteminfos.get(i).getNumber());
                    if (!stockSufficient) {
                        Toast.makeText(context, "购物车部分商品库存不足", 1000).show();
                        break;
                    }
                }
                if (stockSufficient) {
                    Intent intent = new Intent(context, SettleAccountsCartActivity.class);
                    Bundle bundle = new Bundle();
                    // iteminfos is an ArrayList, which is Serializable. It travels under key
                    // "Goods" inside the "values" bundle extra.
                    bundle.putSerializable("Goods", (Serializable) iteminfos);
                    intent.putExtra("values", bundle);
                    context.startActivity(intent);
                }
            }
        });
        // The summary is recomputed after every row is drawn, so the total and the select-all box
        // match the ticks of the rows drawn so far.
        setShoppingCart();
        setGoodsKucun();
        return convertView;
    }

    /**
     * 设置商品库存
     */
    private void setGoodsKucun() {
        // Both modes use the same test, count above inventory, but show it on different labels:
        // tvKc1 in normal mode and tvKc in edit mode. The other label is always GONE. Example:
        // inventory 4 and count 6 in edit mode make tvKc visible.
        for (int i = 0; i < boxs.size(); i++) {
            if (tvRight.getText().equals("编辑")) {
                tvKc.get(i).setVisibility(View.GONE);
                // The label shows only when the count exceeds stock.
                int kucun = kucuns.get(i);
                int num = nums.get(i);
                if (kucun >= num) {
                    tvKc1.get(i).setVisibility(View.GONE);
                } else {
                    tvKc1.get(i).setVisibility(View.VISIBLE);
                }
            } else {
                tvKc1.get(i).setVisibility(View.GONE);
                int kucun = kucuns.get(i);
                int num = nums.get(i);
                if (kucun >= num) {
                    tvKc.get(i).setVisibility(View.GONE);
                } else {
                    tvKc.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 设置编辑完成状态
     */
    private void setGoodsEdit() {
        // Entering edit mode disables and grays checkout and shows the delete buttons and
        // steppers. Leaving it restores checkout and shows the brief and count again.
        if (tvRight.getText().equals("编辑")) {
            tvRight.setText("完成");
            btJs.setClickable(false);
            btJs.setBackgroundResource(R.drawable.shape_btn_no_gray);
            for (int i = 0; i < lls.size(); i++) {
                briefTexts.get(i).setVisibility(View.INVISIBLE);
                tvNums.get(i).setVisibility(View.INVISIBLE);
                bts.get(i).setVisibility(View.VISIBLE);
                lls.get(i).setVisibility(View.VISIBLE);
            }

        } else {
            tvRight.setText("编辑");
            btJs.setClickable(true);
            btJs.setBackgroundResource(R.drawable.cart_btn_bg);
            for (int i = 0; i < lls.size(); i++) {
                briefTexts.get(i).setVisibility(View.VISIBLE);
                tvNums.get(i).setVisibility(View.VISIBLE);
                bts.get(i).setVisibility(View.INVISIBLE);
                lls.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置购物车数据
     */
    private void setShoppingCart() {
        // allChecked stays true only if every cached row is checked, so an empty cart leaves the
        // select-all box checked. anyChecked records that at least one row is checked.
        boolean allChecked = true;
        boolean anyChecked = false;
        // GoodsNum sums counts, not rows: ticked rows with counts 2 and 3 give "结算(5)件".
        int GoodsNum = 0;
        double totlePrice = 0;
        iteminfos.clear();
        for (int i = 0; i < boxs.size(); i++) {
            if (boxs.get(i).isChecked()) {
                iteminfos.add(entities.getIteminfo().get(i));
                anyChecked = true;
                GoodsNum += nums.get(i);
                // The total is summed as a double and printed with two decimals.
                totlePrice += nums.get(i) * Double.parseDouble(entities.getIteminfo().get(i).getPrice());
            } else {
                allChecked = false;
            }
        }
        boxQx.setChecked(allChecked);
        // Locale.US keeps the decimal point a dot on every device. Example: 2 × 19.90 plus 1 × 5
        // gives "￥44.80".
        tvTotlePrice.setText("￥" + String.format(Locale.US, "%.2f", totlePrice));
        // In edit mode the button's state is left alone, so setGoodsEdit's disabled state stays in
        // place; only the text changes.
        if (anyChecked) {
            if (tvRight.getText().equals("编辑")) {
                btJs.setBackgroundResource(R.drawable.cart_btn_bg);
                btJs.setClickable(true);
            }
            btJs.setText("结算" + "(" + GoodsNum + ")件");
        } else {

            btJs.setText("结算" + "(" + 0 + ")件");
            if (tvRight.getText().equals("编辑")) {
                btJs.setBackgroundResource(R.drawable.shape_btn_no_gray);
                btJs.setClickable(false);
            }
        }
    }

    /**
     * 更改商品数量接口
     *
     * @param id       id
     * @param changeNm 新数量
     */
    private void ChangeGoodsNum(final String id, final String changeNm) {
        // When NetworkUtil reports -1, no request is made and handler shows the timeout toast.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
            return;
        }
        // Shown before the background request; the handler dismisses it when the result message
        // arrives.
        dialog.show();
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // A "status" of "1" counts as success and reaches case 1; any other status shows
                // the server's msg through case 2.
                String json = Json.doGet(Const.UrlchangeNum + "?id=" + id + "&number=" + changeNm);
                if (Json.jsonAnalyze(json, "status").toString().equals("1")) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = Json.jsonAnalyze(json, "msg");
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = Json.jsonAnalyze(json, "msg");
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 提示消息框
     */
    private void confirmAlert(final String id, final int position) {
        // Only the positive button goes on to DeleteGoods; both buttons close the dialog.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        builder.setMessage("确认删除");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DeleteGoods(id, position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Follows the same pattern as ChangeGoodsNum but shows no progress dialog. Failures are shown
     * through the inner handler.
     */
    private void DeleteGoods(final String id, final int position) {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
            return;
        }
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                String json = Json.doGet(Const.UrlCartDeteleGoods + "?id=" + id);
                if (Json.jsonAnalyze(json, "status").toString().equals("1")) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = Json.jsonAnalyze(json, "msg");
                    // iteminfos is changed on the thread that owns handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The entity at position is looked up when this runnable runs, not
                            // when the request was sent.
                            iteminfos.remove(entities.getIteminfo().get(position));
                        }
                    });
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = Json.jsonAnalyze(json, "msg");
                    handler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Follows the same pattern as DeleteGoods: success goes to mHandler as what 4, and a failure's
     * msg is shown through the inner handler.
     */
    private void CreateOrder(final String ids) {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
            return;
        }
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                String json = Json.doGet(Const.UrlConfirmOrder + "?id=" + ids);
                if (Json.jsonAnalyze(json, "status").toString().equals("1")) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = Json.jsonAnalyze(json, "msg");
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = Json.jsonAnalyze(json, "msg");
                    handler.sendMessage(msg);
                }
            }
        });
    }
}
