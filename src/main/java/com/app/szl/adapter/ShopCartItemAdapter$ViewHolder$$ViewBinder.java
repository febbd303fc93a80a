/*
 * Binds each field of ShopCartItemAdapter.ViewHolder to its view in a cart_item row and later
 * clears those fields. bind is reached through ButterKnife.bind in the holder's constructor, with
 * the inflated row as source. For each of the sixteen fields it finds the view by id, then casts
 * it to the field's declared type. unbind sets the same sixteen fields back to null. Each @Bind
 * field on the holder is filled only if it has a matching lookup here.
 */
package com.app.szl.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.szl.R;

/**
 * T is bounded to the holder type so that the assignments below can reach its package-private
 * fields from this package.
 */
public  class ShopCartItemAdapter$ViewHolder$$ViewBinder<T extends ShopCartItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, and each found view is assigned to its field
        // before the next lookup overwrites it.
        View view;
        // findRequiredView throws instead of returning null when the id is absent from the row, so
        // binding stops at the first missing id. The quoted text names the field in that error
        // message.
        view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
        // castView converts the found View to the field's type, for example LinearLayout for
        // layoutSearch. A view of another type throws here, and the message names the same field.
        target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
        view = finder.findRequiredView(source, R.id.cart_item_btn_delete, "field 'btnItemDelete'");
        target.btnItemDelete = finder.castView(view, R.id.cart_item_btn_delete, "field 'btnItemDelete'");
        view = finder.findRequiredView(source, R.id.cart_item_check, "field 'cartItemCheck'");
        target.cartItemCheck = finder.castView(view, R.id.cart_item_check, "field 'cartItemCheck'");
        view = finder.findRequiredView(source, R.id.tv_reserve, "field 'tvReserve'");
        target.tvReserve = finder.castView(view, R.id.tv_reserve, "field 'tvReserve'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.cart_item_ll_detail, "field 'cartItemLlDetail'");
        target.cartItemLlDetail = finder.castView(view, R.id.cart_item_ll_detail, "field 'cartItemLlDetail'");
        view = finder.findRequiredView(source, R.id.btn_cartadd, "field 'btnCartadd'");
        target.btnCartadd = finder.castView(view, R.id.btn_cartadd, "field 'btnCartadd'");
        view = finder.findRequiredView(source, R.id.cart_item_tv_num, "field 'cartItemTvNum'");
        target.cartItemTvNum = finder.castView(view, R.id.cart_item_tv_num, "field 'cartItemTvNum'");
        view = finder.findRequiredView(source, R.id.btn_cartcut, "field 'btnCartcut'");
        target.btnCartcut = finder.castView(view, R.id.btn_cartcut, "field 'btnCartcut'");
        view = finder.findRequiredView(source, R.id.cart_item_tv_name, "field 'cartItemTvName'");
        target.cartItemTvName = finder.castView(view, R.id.cart_item_tv_name, "field 'cartItemTvName'");
        view = finder.findRequiredView(source, R.id.tv_add_cartnum, "field 'tvAddCartnum'");
        target.tvAddCartnum = finder.castView(view, R.id.tv_add_cartnum, "field 'tvAddCartnum'");
        view = finder.findRequiredView(source, R.id.cart_item_ll_ndetail, "field 'cartItemLlNdetail'");
        target.cartItemLlNdetail = finder.castView(view, R.id.cart_item_ll_ndetail, "field 'cartItemLlNdetail'");
        view = finder.findRequiredView(source, R.id.img_select, "field 'imgSelect'");
        target.imgSelect = finder.castView(view, R.id.img_select, "field 'imgSelect'");
        view = finder.findRequiredView(source, R.id.cart_item_tv_price, "field 'cartItemTvPrice'");
        target.cartItemTvPrice = finder.castView(view, R.id.cart_item_tv_price, "field 'cartItemTvPrice'");
        view = finder.findRequiredView(source, R.id.cart_item_img, "field 'cartItemImg'");
        target.cartItemImg = finder.castView(view, R.id.cart_item_img, "field 'cartItemImg'");
    }

    @Override
    public void unbind(T target) {
        // Drops the holder's references to all sixteen views bound above. Nothing else in the
        // holder is changed.
        target.layoutSearch = null;
        target.btnItemDelete = null;
        target.cartItemCheck = null;
        target.tvReserve = null;
        target.ll = null;
        target.header = null;
        target.cartItemLlDetail = null;
        target.btnCartadd = null;
        target.cartItemTvNum = null;
        target.btnCartcut = null;
        target.cartItemTvName = null;
        target.tvAddCartnum = null;
        target.cartItemLlNdetail = null;
        target.imgSelect = null;
        target.cartItemTvPrice = null;
        target.cartItemImg = null;
    }
}
