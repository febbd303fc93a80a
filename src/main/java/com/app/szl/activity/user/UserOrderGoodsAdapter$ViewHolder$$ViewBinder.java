/*
 * Binds the row views of UserOrderGoodsAdapter's ViewHolder to the fields named by its @Bind
 * annotations. bind looks up each view by resource id, casts it to the field's type and stores it,
 * and unbind clears the same six fields.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class UserOrderGoodsAdapter$ViewHolder$$ViewBinder<T extends UserOrderGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the six ids is absent from the inflated row, findRequiredView fails with the quoted
   * field name. castView then checks that the found view fits the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settle_accounts_iv, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.settle_accounts_iv, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.settle_accounts_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.settle_accounts_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.order_item_btn_pj, "field 'btGoodsPj'");
    target.btGoodsPj = finder.castView(view, R.id.order_item_btn_pj, "field 'btGoodsPj'");
    view = finder.findRequiredView(source, R.id.settle_accounts_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.settle_accounts_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.settle_accounts_goods_style, "field 'tvGoodsStyle'");
    target.tvGoodsStyle = finder.castView(view, R.id.settle_accounts_goods_style, "field 'tvGoodsStyle'");
    view = finder.findRequiredView(source, R.id.settle_accounts_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.settle_accounts_goods_name, "field 'tvGoodsName'");
  }

  /**
   * Nulls every bound field so the holder stops referencing the row views. Nothing else is
   * released.
   */
  @Override public void unbind(T target) {
    target.ivGoods = null;
    target.tvGoodsNum = null;
    target.btGoodsPj = null;
    target.tvGoodsPrice = null;
    target.tvGoodsStyle = null;
    target.tvGoodsName = null;
  }
}
