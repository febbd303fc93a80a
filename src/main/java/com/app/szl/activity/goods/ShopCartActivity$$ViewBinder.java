/*
 * Wires the cart activity's views from the given source into its fields and routes clicks on two
 * of them to the activity's onClick. Every field is a required lookup, so a layout lacking any of
 * the twelve ids fails at bind time with an error naming the field. unbind nulls all twelve fields
 * but leaves the click listeners set on the views.
 */
package com.app.szl.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ShopCartActivity$$ViewBinder<T extends ShopCartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the click listeners below capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_top, "field 'edtTop'");
    target.edtTop = finder.castView(view, R.id.edt_top, "field 'edtTop'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.cart_pull_to_refresh_listview, "field 'cartPullToRefreshListview'");
    target.cartPullToRefreshListview = finder.castView(view, R.id.cart_pull_to_refresh_listview, "field 'cartPullToRefreshListview'");
    // The description names both the field and the method, since this view is bound for both.
    view = finder.findRequiredView(source, R.id.btn_go_shopping, "field 'btnGoShopping' and method 'onClick'");
    target.btnGoShopping = finder.castView(view, R.id.btn_go_shopping, "field 'btnGoShopping'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after the previous click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cart_null, "field 'llCartNull'");
    target.llCartNull = finder.castView(view, R.id.ll_cart_null, "field 'llCartNull'");
    // Same wiring as the shopping button: the back area also calls onClick, which tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.title_header, "field 'titleHeader'");
    target.titleHeader = finder.castView(view, R.id.title_header, "field 'titleHeader'");
  }

  /**
   * Only the fields are cleared; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.edtTop = null;
    target.mainLayout = null;
    target.cartPullToRefreshListview = null;
    target.btnGoShopping = null;
    target.llCartNull = null;
    target.llLeft = null;
    target.title = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.llRight = null;
    target.tvRight = null;
    target.titleHeader = null;
  }
}
