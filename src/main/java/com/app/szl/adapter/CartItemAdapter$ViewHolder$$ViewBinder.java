/*
 * Binds the views of one cart row layout into a CartItemAdapter.ViewHolder for ButterKnife. bind
 * looks up each view by its resource id in the source and casts it to the type of the matching
 * holder field. unbind clears the same sixteen fields that bind sets. The label string given with
 * each lookup names the target field, so a view that is absent or of the wrong type is reported
 * against that field.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

/**
 * ButterKnife finds this binder by the holder's class name plus "$$ViewBinder", so the class name
 * has to keep that exact form.
 */
public class CartItemAdapter$ViewHolder$$ViewBinder<T extends com.app.szl.adapter.CartItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the ViewHolder constructor calls ButterKnife.bind(this, view) with the inflated row
   * as the source. findRequiredView fails rather than returning null when an id is absent, so
   * every field is set once bind completes.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each lookup result only until castView assigns it to the target.
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.cart_item_ll_detail, "field 'cartItemLlDetail'");
    target.cartItemLlDetail = finder.castView(view, R.id.cart_item_ll_detail, "field 'cartItemLlDetail'");
    view = finder.findRequiredView(source, R.id.cart_item_btn_delete, "field 'btnItemDelete'");
    target.btnItemDelete = finder.castView(view, R.id.cart_item_btn_delete, "field 'btnItemDelete'");
    view = finder.findRequiredView(source, R.id.btn_cartcut, "field 'btnCartcut'");
    target.btnCartcut = finder.castView(view, R.id.btn_cartcut, "field 'btnCartcut'");
    view = finder.findRequiredView(source, R.id.tv_reserve, "field 'tvReserve'");
    target.tvReserve = finder.castView(view, R.id.tv_reserve, "field 'tvReserve'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.tv_add_cartnum, "field 'tvAddCartnum'");
    target.tvAddCartnum = finder.castView(view, R.id.tv_add_cartnum, "field 'tvAddCartnum'");
    view = finder.findRequiredView(source, R.id.img_select, "field 'imgSelect'");
    target.imgSelect = finder.castView(view, R.id.img_select, "field 'imgSelect'");
    view = finder.findRequiredView(source, R.id.cart_item_tv_price, "field 'cartItemTvPrice'");
    target.cartItemTvPrice = finder.castView(view, R.id.cart_item_tv_price, "field 'cartItemTvPrice'");
    // castView takes its type from the field it is assigned to, so this lookup yields a CheckBox
    // while the others yield buttons, layouts, text or images.
    view = finder.findRequiredView(source, R.id.cart_item_check, "field 'cartItemCheck'");
    target.cartItemCheck = finder.castView(view, R.id.cart_item_check, "field 'cartItemCheck'");
    view = finder.findRequiredView(source, R.id.cart_item_ll_ndetail, "field 'cartItemLlNdetail'");
    target.cartItemLlNdetail = finder.castView(view, R.id.cart_item_ll_ndetail, "field 'cartItemLlNdetail'");
    view = finder.findRequiredView(source, R.id.cart_item_tv_num, "field 'cartItemTvNum'");
    target.cartItemTvNum = finder.castView(view, R.id.cart_item_tv_num, "field 'cartItemTvNum'");
    view = finder.findRequiredView(source, R.id.btn_cartadd, "field 'btnCartadd'");
    target.btnCartadd = finder.castView(view, R.id.btn_cartadd, "field 'btnCartadd'");
    // Here the id and the field share the name ll, and the label passed reports errors under 'll'.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.cart_item_tv_name, "field 'cartItemTvName'");
    target.cartItemTvName = finder.castView(view, R.id.cart_item_tv_name, "field 'cartItemTvName'");
    view = finder.findRequiredView(source, R.id.cart_item_img, "field 'cartItemImg'");
    target.cartItemImg = finder.castView(view, R.id.cart_item_img, "field 'cartItemImg'");
  }

  /**
   * Nulls every field that bind assigned, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.cartItemLlDetail = null;
    target.btnItemDelete = null;
    target.btnCartcut = null;
    target.tvReserve = null;
    target.layoutSearch = null;
    target.tvAddCartnum = null;
    target.imgSelect = null;
    target.cartItemTvPrice = null;
    target.cartItemCheck = null;
    target.cartItemLlNdetail = null;
    target.cartItemTvNum = null;
    target.btnCartadd = null;
    target.ll = null;
    target.cartItemTvName = null;
    target.cartItemImg = null;
  }
}
