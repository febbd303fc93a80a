/*
 * Binds AfterSaleActivity's views. bind looks up each required view by id in source, casts it into
 * the matching package-visible field of target, and gives ll_right and ll_left a debouncing click
 * listener that forwards to OnMyClick. unbind nulls the same six fields. ButterKnife.bind(this) in
 * the activity triggers bind, so the layout must already be set and must contain every id.
 */
package com.app.szl.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.app.szl.R;

public class AfterSaleActivity$$ViewBinder<T extends com.app.szl.activity.user.AfterSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using this description, if the id is missing, so a layout without
    // ll_right fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'OnMyClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.img_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.my_order_listview, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.my_order_listview, "field 'orderList'");
    view = finder.findRequiredView(source, R.id.ll_order_null, "field 'llOrderNull'");
    target.llOrderNull = finder.castView(view, R.id.ll_order_null, "field 'llOrderNull'");
  }

  /**
   * Clears only the field references; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.llRight = null;
    target.tvTitle = null;
    target.llBack = null;
    target.ivRight = null;
    target.orderList = null;
    target.llOrderNull = null;
  }
}
