/*
 * Fills and clears the five fields of a WithdrawListAdapter.ViewHolder from one withdrawal row.
 * Each id is looked up as a required view, so the layout must contain all five.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class WithdrawListAdapter$ViewHolder$$ViewBinder<T extends WithdrawListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_list_withdraw_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.item_list_withdraw_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.item_list_withdraw_view, "field 'view'");
    // view and view1 are declared as plain View, so the found view is stored without castView.
    target.view = view;
    view = finder.findRequiredView(source, R.id.item_list_withdraw_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.item_list_withdraw_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.item_list_withdraw_view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.item_list_withdraw_time_tj, "field 'tvTimeTj'");
    target.tvTimeTj = finder.castView(view, R.id.item_list_withdraw_time_tj, "field 'tvTimeTj'");
  }

  /**
   * Nulls every field that bind set, releasing the row's views.
   */
  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.view = null;
    target.tvStatus = null;
    target.view1 = null;
    target.tvTimeTj = null;
  }
}
