/*
 * Connects the views of the product detail screen to the fields of a GoodDetail instance and
 * routes its taps back to that instance. bind looks up each view by id in source, casts it into
 * the matching field and, for the six tappable views, attaches a listener that calls
 * target.OnMyClick with the tapped view. unbind clears the same nine fields, so bind has to run
 * before the fields are read, and unbind afterwards drops the target's references to the views.
 */
package com.app.szl.activity.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class GoodDetail$$ViewBinder<T extends GoodDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted description when a layout lacks the
   * id, so every id bound here must exist in the layout the target inflated before this call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gdetail_tv_cartnum, "field 'tvCartNum'");
    target.tvCartNum = finder.castView(view, R.id.gdetail_tv_cartnum, "field 'tvCartNum'");
    view = finder.findRequiredView(source, R.id.shopcart, "field 'shopcart' and method 'OnMyClick'");
    target.shopcart = finder.castView(view, R.id.shopcart, "field 'shopcart'");
    // The debouncing listener lets only one click through until the next frame, so a quick double
    // tap calls OnMyClick once; OnMyClick tells the six sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'OnMyClick'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection, "field 'collection' and method 'OnMyClick'");
    target.collection = finder.castView(view, R.id.collection, "field 'collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright' and method 'OnMyClick'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    // reCartNum and tvCartNum only display data, so they get a field but no click listener.
    view = finder.findRequiredView(source, R.id.gdetail_rl_cartnum, "field 'reCartNum'");
    target.reCartNum = finder.castView(view, R.id.gdetail_rl_cartnum, "field 'reCartNum'");
    view = finder.findRequiredView(source, R.id.btn_add_to_shopcart, "field 'btnAddShopcart' and method 'OnMyClick'");
    target.btnAddShopcart = finder.castView(view, R.id.btn_add_to_shopcart, "field 'btnAddShopcart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    // The WebView is bound last and, like the other fields, is cast to the field's type; a
    // mismatched view type in the layout fails at this cast.
    view = finder.findRequiredView(source, R.id.web, "field 'webview'");
    target.webview = finder.castView(view, R.id.web, "field 'webview'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views and still hold the
   * target until the views are released.
   */
  @Override public void unbind(T target) {
    target.tvCartNum = null;
    target.shopcart = null;
    target.btnBuy = null;
    target.collection = null;
    target.llright = null;
    target.reCartNum = null;
    target.btnAddShopcart = null;
    target.llleft = null;
    target.webview = null;
  }
}
