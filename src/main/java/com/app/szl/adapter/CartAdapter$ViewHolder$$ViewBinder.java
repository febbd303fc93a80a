/*
 * Fills the view fields of a CartAdapter row holder from one inflated row. bind looks up each
 * required id in the source, casts the view to the field's type and stores it, and unbind nulls
 * the same eight fields. The ViewHolder constructor reaches this through ButterKnife.bind, so each
 * bound field is set before getView uses the holder.
 */
package com.app.szl.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.szl.R;

public class CartAdapter$ViewHolder$$ViewBinder<T extends CartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is carried into the error ButterKnife raises when a required id is
    // missing from the row layout.
    view = finder.findRequiredView(source, R.id.btn_gopay, "field 'btnGopay'");
    target.btnGopay = finder.castView(view, R.id.btn_gopay, "field 'btnGopay'");
    view = finder.findRequiredView(source, R.id.tv_ship_address, "field 'tvShipAddress'");
    target.tvShipAddress = finder.castView(view, R.id.tv_ship_address, "field 'tvShipAddress'");
    view = finder.findRequiredView(source, R.id.tv_toatal_price, "field 'tvToatalPrice'");
    target.tvToatalPrice = finder.castView(view, R.id.tv_toatal_price, "field 'tvToatalPrice'");
    view = finder.findRequiredView(source, R.id.img_select, "field 'imgSelect'");
    target.imgSelect = finder.castView(view, R.id.img_select, "field 'imgSelect'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi'");
    target.tvTishi = finder.castView(view, R.id.tv_tishi, "field 'tvTishi'");
    view = finder.findRequiredView(source, R.id.tv_revenue, "field 'tvRevenue'");
    target.tvRevenue = finder.castView(view, R.id.tv_revenue, "field 'tvRevenue'");
    view = finder.findRequiredView(source, R.id.tv_item_top_right, "field 'tvItemTopRight'");
    target.tvItemTopRight = finder.castView(view, R.id.tv_item_top_right, "field 'tvItemTopRight'");
    // castView casts to the holder's MyListView type, so the view with id mylist in the layout
    // must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.mylist, "field 'mylist'");
    target.mylist = finder.castView(view, R.id.mylist, "field 'mylist'");
  }

  @Override public void unbind(T target) {
    target.btnGopay = null;
    target.tvShipAddress = null;
    target.tvToatalPrice = null;
    target.imgSelect = null;
    target.tvTishi = null;
    target.tvRevenue = null;
    target.tvItemTopRight = null;
    target.mylist = null;
  }
}
