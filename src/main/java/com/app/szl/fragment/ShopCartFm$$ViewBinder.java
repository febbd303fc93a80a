/*
 * Binds each view field of a ShopCartFm to the view with the matching resource id inside source,
 * casting it to the field's type. The ll_left and btn_go_shopping views also get click listeners
 * that forward to the fragment's onClick. bind must run after the layout is inflated, because
 * every lookup is required. unbind sets each of the same fields back to null so the fragment stops
 * referring to views that are gone.
 */
package com.app.szl.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The type bound T extends ShopCartFm, so the same binder also fills these fields on subclasses of
 * the fragment.
 */
public class ShopCartFm$$ViewBinder<T extends ShopCartFm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error. Every view listed here must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_header, "field 'titleHeader'");
    // castView casts to the declared type of the target field, so a layout whose view class
    // differs from the field's type fails here rather than later.
    target.titleHeader = finder.castView(view, R.id.title_header, "field 'titleHeader'");
    view = finder.findRequiredView(source, R.id.shop_cart_hj_rl, "field 'cartRl'");
    target.cartRl = finder.castView(view, R.id.shop_cart_hj_rl, "field 'cartRl'");
    view = finder.findRequiredView(source, R.id.ll_cart_null, "field 'llCartNull'");
    target.llCartNull = finder.castView(view, R.id.ll_cart_null, "field 'llCartNull'");
    // The description names both a field and a method because this view is stored and also given a
    // click listener below.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    // DebouncingOnClickListener filters out repeat clicks that come in quick succession before
    // forwarding the click to the fragment's shared onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_cart_js_ll, "field 'llCartJs'");
    target.llCartJs = finder.castView(view, R.id.shop_cart_js_ll, "field 'llCartJs'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.shop_cart_price_hj, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.shop_cart_price_hj, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.shop_cart_qx_iv, "field 'imgQx'");
    target.imgQx = finder.castView(view, R.id.shop_cart_qx_iv, "field 'imgQx'");
    view = finder.findRequiredView(source, R.id.edt_top, "field 'edtTop'");
    target.edtTop = finder.castView(view, R.id.edt_top, "field 'edtTop'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // btn_go_shopping is the second and last view here whose clicks are routed to onClick,
    // matching the two ids in the fragment's @OnClick.
    view = finder.findRequiredView(source, R.id.btn_go_shopping, "field 'btnGoShopping' and method 'onClick'");
    target.btnGoShopping = finder.castView(view, R.id.btn_go_shopping, "field 'btnGoShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.cart_pull_to_refresh_listview, "field 'cartPullToRefreshListview'");
    target.cartPullToRefreshListview = finder.castView(view, R.id.cart_pull_to_refresh_listview, "field 'cartPullToRefreshListview'");
  }

  /**
   * Clears exactly the sixteen fields set in bind. After this, llCartNull is null, which the
   * fragment's handler uses to drop results that arrive late.
   */
  @Override public void unbind(T target) {
    target.titleHeader = null;
    target.cartRl = null;
    target.llCartNull = null;
    target.llLeft = null;
    target.llCartJs = null;
    target.title = null;
    target.mainLayout = null;
    target.imgLeft = null;
    target.llRight = null;
    target.tvPrice = null;
    target.imgQx = null;
    target.edtTop = null;
    target.tvRight = null;
    target.btnGoShopping = null;
    target.imgRight = null;
    target.cartPullToRefreshListview = null;
  }
}
