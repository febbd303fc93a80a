/*
 * Looks up each view a cart row holder needs in the given source and stores it, cast to the
 * field's type, in the holder; unbind later nulls the same six fields. Each lookup is required, so
 * a row layout missing any of these ids fails at bind time with an error naming the field, instead
 * of leaving a null field behind.
 */
package com.app.szl.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class SettleAcountsCartAdapter$ViewHolder$$ViewBinder<T extends SettleAcountsCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only describes the field in the error raised when the id is absent or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.settle_accounts_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.settle_accounts_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.settle_accounts_iv, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.settle_accounts_iv, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.settle_accounts_goods_style, "field 'tvGoodsStyle'");
    target.tvGoodsStyle = finder.castView(view, R.id.settle_accounts_goods_style, "field 'tvGoodsStyle'");
    view = finder.findRequiredView(source, R.id.settle_accounts_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.settle_accounts_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.settle_accounts_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.settle_accounts_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.order_item_btn_pj, "field 'btPj'");
    target.btPj = finder.castView(view, R.id.order_item_btn_pj, "field 'btPj'");
  }

  /**
   * Drops the holder's references to the row views so they can be collected along with the row.
   */
  @Override public void unbind(T target) {
    target.tvGoodsPrice = null;
    target.ivGoods = null;
    target.tvGoodsStyle = null;
    target.tvGoodsName = null;
    target.tvGoodsNum = null;
    target.btPj = null;
  }
}
