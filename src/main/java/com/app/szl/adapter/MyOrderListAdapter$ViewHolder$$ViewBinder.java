/*
 * Binds the views of one order-list row to the fields of MyOrderListAdapter.ViewHolder through
 * ButterKnife and releases them again. bind looks up each id in source and stores the cast view on
 * target. unbind sets the same twelve fields back to null, so the holder no longer references the
 * row's views.
 */
package com.app.szl.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.szl.R;

public class MyOrderListAdapter$ViewHolder$$ViewBinder<T extends MyOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes bind throw with
   * the quoted field name instead of leaving that field null. castView then casts to the field's
   * declared type, and a view of the wrong class fails at that point as well.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_item_btn_pay, "field 'btnRightOne'");
    target.btnRightOne = finder.castView(view, R.id.order_item_btn_pay, "field 'btnRightOne'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.order_item_tv_ordernum, "field 'tvOrdernum'");
    target.tvOrdernum = finder.castView(view, R.id.order_item_tv_ordernum, "field 'tvOrdernum'");
    view = finder.findRequiredView(source, R.id.order_item_tv_state, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.order_item_tv_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.order_item_tv_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.order_item_tv_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.tv_order_count, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.order_item_lv_goods, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.order_item_lv_goods, "field 'orderList'");
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tv_pay_status, "field 'tvPayStatus'");
    // Field names and ids differ here: btnRightOne is bound to order_item_btn_pay, btnRightTwo to
    // order_item_btn_after_sale and btnRightThree to order_item_btn_cancel. Changing one side
    // means changing the layout id and the holder field together.
    view = finder.findRequiredView(source, R.id.order_item_btn_after_sale, "field 'btnRightTwo'");
    target.btnRightTwo = finder.castView(view, R.id.order_item_btn_after_sale, "field 'btnRightTwo'");
    view = finder.findRequiredView(source, R.id.order_item_btn_cancel, "field 'btnRightThree'");
    target.btnRightThree = finder.castView(view, R.id.order_item_btn_cancel, "field 'btnRightThree'");
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.ll_btn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.tv_totail_money, "field 'tvTotailMoney'");
    target.tvTotailMoney = finder.castView(view, R.id.tv_totail_money, "field 'tvTotailMoney'");
  }

  @Override public void unbind(T target) {
    target.btnRightOne = null;
    target.tvOrderTime = null;
    target.tvOrdernum = null;
    target.tvOrderState = null;
    target.tvOrderStatus = null;
    target.tvOrderCount = null;
    target.orderList = null;
    target.tvPayStatus = null;
    target.btnRightTwo = null;
    target.btnRightThree = null;
    target.llBtn = null;
    target.tvTotailMoney = null;
  }
}
