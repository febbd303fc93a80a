/*
 * Binds the five row views of UserOrderItemAdapter's ViewHolder to its fields by resource id. Each
 * view is found, cast to the field's type and stored, and unbind clears them again.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class UserOrderItemAdapter$ViewHolder$$ViewBinder<T extends UserOrderItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is missing from order_list_item, so
   * all five ids must be present in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_item_tv_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.order_item_tv_count, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tv_pay_status, "field 'tvPayStatus'");
    view = finder.findRequiredView(source, R.id.order_item_img, "field 'img_item'");
    target.img_item = finder.castView(view, R.id.order_item_img, "field 'img_item'");
    view = finder.findRequiredView(source, R.id.order_item_tv_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.order_item_tv_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.order_tv_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.order_tv_name, "field 'tvOrderName'");
  }

  /**
   * Only the holder's references are dropped; the views themselves are untouched.
   */
  @Override public void unbind(T target) {
    target.tvOrderCount = null;
    target.tvPayStatus = null;
    target.img_item = null;
    target.tvOrderPrice = null;
    target.tvOrderName = null;
  }
}
