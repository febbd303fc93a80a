/*
 * Binds the five views of one order-item row to the holder's fields, and clears them again. bind
 * looks up each view by id in the source and casts it to the field's type before storing it.
 * unbind sets the same five fields back to null so the holder drops its view references.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

@SuppressWarnings("ConstantConditions")
public class MyOrderListItemAdapter$ViewHolder$$ViewBinder<T extends MyOrderListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a required view and then casts it to the field type. The description string
    // names the field in the error raised if the id is missing. The order of the five pairs does
    // not matter.
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tv_pay_status, "field 'tvPayStatus'");
    view = finder.findRequiredView(source, R.id.order_tv_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.order_tv_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.order_item_img, "field 'img_item'");
    target.img_item = finder.castView(view, R.id.order_item_img, "field 'img_item'");
    view = finder.findRequiredView(source, R.id.order_item_tv_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.order_item_tv_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.order_item_tv_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.order_item_tv_count, "field 'tvOrderCount'");
  }

  @Override public void unbind(T target) {
    target.tvPayStatus = null;
    target.tvOrderName = null;
    target.img_item = null;
    target.tvOrderPrice = null;
    target.tvOrderCount = null;
  }
}
