/*
 * Generated ButterKnife binder for the after-sale row holder. bind finds the type, status and
 * order number texts and the nested goods list by id in the inflated row, and casts each into its
 * holder field. unbind nulls all four. It runs from the holder constructor, so a row missing any
 * of these ids cannot be bound.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.customizeview.MyListView;
import com.app.szl.R;

public class AfterSaleListAdapter$ViewHolder$$ViewBinder<T extends AfterSaleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_item_f_tv_type, "field 'tvTpye'");
    target.tvTpye = finder.castView(view, R.id.order_item_f_tv_type, "field 'tvTpye'");
    view = finder.findRequiredView(source, R.id.order_item_f_tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.order_item_f_tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.order_item_f_tv_ordernum, "field 'tvOrdernum'");
    target.tvOrdernum = finder.castView(view, R.id.order_item_f_tv_ordernum, "field 'tvOrdernum'");
    view = finder.findRequiredView(source, R.id.order_item_lv_goods, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.order_item_lv_goods, "field 'orderList'");
  }

  @Override public void unbind(T target) {
    target.tvTpye = null;
    target.tvStatus = null;
    target.tvOrdernum = null;
    target.orderList = null;
  }
}
