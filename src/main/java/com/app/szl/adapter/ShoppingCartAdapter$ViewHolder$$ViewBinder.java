/*
 * Binds the thirteen widgets of one cart row to a ShoppingCartAdapter.ViewHolder, and releases
 * them again. bind looks up each widget in source by its resource id, casts it to the field's type
 * and stores it. unbind sets the same thirteen fields back to null. The quoted text passed with
 * each id names the target field, which ButterKnife uses in its error message when a lookup or
 * cast fails.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

/**
 * T is bounded by ShoppingCartAdapter.ViewHolder so the binder can assign that class's
 * package-private fields directly, without reflection.
 */
public class ShoppingCartAdapter$ViewHolder$$ViewBinder<T extends ShoppingCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when an id is missing from source, so every id listed here must exist
   * in the row layout. castView fails right here if a widget has a different type than its field,
   * rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_cart_goods_delete, "field 'btDelete'");
    target.btDelete = finder.castView(view, R.id.shop_cart_goods_delete, "field 'btDelete'");
    view = finder.findRequiredView(source, R.id.shop_cart_goods_select, "field 'ivGoodSelect'");
    target.ivGoodSelect = finder.castView(view, R.id.shop_cart_goods_select, "field 'ivGoodSelect'");
    view = finder.findRequiredView(source, R.id.shopping_item_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.shopping_item_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.shopping_item_img_good, "field 'imgGood'");
    target.imgGood = finder.castView(view, R.id.shopping_item_img_good, "field 'imgGood'");
    view = finder.findRequiredView(source, R.id.shopping_item_tv_kucun1, "field 'tvKucbz1'");
    target.tvKucbz1 = finder.castView(view, R.id.shopping_item_tv_kucun1, "field 'tvKucbz1'");
    view = finder.findRequiredView(source, R.id.shopping_item_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.shopping_item_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_shoppingcart_num_add, "field 'tvNumAdd'");
    target.tvNumAdd = finder.castView(view, R.id.item_shoppingcart_num_add, "field 'tvNumAdd'");
    view = finder.findRequiredView(source, R.id.item_shoppingcart_num_edit, "field 'tvNumEdit'");
    target.tvNumEdit = finder.castView(view, R.id.item_shoppingcart_num_edit, "field 'tvNumEdit'");
    view = finder.findRequiredView(source, R.id.shopping_item_tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.shopping_item_tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.shopping_item_tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.shopping_item_tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.shoping_item_goods_num_ll, "field 'llGoodsNum'");
    target.llGoodsNum = finder.castView(view, R.id.shoping_item_goods_num_ll, "field 'llGoodsNum'");
    view = finder.findRequiredView(source, R.id.shopping_item_tv_kucun, "field 'tvKucbz'");
    target.tvKucbz = finder.castView(view, R.id.shopping_item_tv_kucun, "field 'tvKucbz'");
    view = finder.findRequiredView(source, R.id.item_shoppingcart_num_cut, "field 'tvNumCut'");
    target.tvNumCut = finder.castView(view, R.id.item_shoppingcart_num_cut, "field 'tvNumCut'");
  }

  /**
   * Drops all thirteen references so the holder no longer keeps the row's widgets reachable. The
   * fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.btDelete = null;
    target.ivGoodSelect = null;
    target.tvGoodsNum = null;
    target.imgGood = null;
    target.tvKucbz1 = null;
    target.tvTitle = null;
    target.tvNumAdd = null;
    target.tvNumEdit = null;
    target.tvBrief = null;
    target.tvPrice = null;
    target.llGoodsNum = null;
    target.tvKucbz = null;
    target.tvNumCut = null;
  }
}
