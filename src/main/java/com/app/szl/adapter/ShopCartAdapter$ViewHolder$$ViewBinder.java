/*
 * Wires a ShopCartAdapter.ViewHolder to the views of one cart group row. bind looks up each of
 * nine required ids in source and casts each view into the matching holder field, and unbind nulls
 * the same nine fields. The holder's constructor calls ButterKnife.bind, so its views are filled
 * before getView reads them.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.customizeview.MyListView;
import com.app.szl.R;

public class ShopCartAdapter$ViewHolder$$ViewBinder<T extends ShopCartAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the layout lacks an id, so the
   * row layout must contain all nine; castView then converts each found View to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toatal_price, "field 'tvToatalPrice'");
    target.tvToatalPrice = finder.castView(view, R.id.tv_toatal_price, "field 'tvToatalPrice'");
    view = finder.findRequiredView(source, R.id.tv_ship_address, "field 'tvShipAddress'");
    target.tvShipAddress = finder.castView(view, R.id.tv_ship_address, "field 'tvShipAddress'");
    view = finder.findRequiredView(source, R.id.mylist, "field 'mylist'");
    target.mylist = finder.castView(view, R.id.mylist, "field 'mylist'");
    view = finder.findRequiredView(source, R.id.tv_item_top_right, "field 'tvItemTopRight'");
    target.tvItemTopRight = finder.castView(view, R.id.tv_item_top_right, "field 'tvItemTopRight'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi'");
    target.tvTishi = finder.castView(view, R.id.tv_tishi, "field 'tvTishi'");
    view = finder.findRequiredView(source, R.id.tv_revenue, "field 'tvRevenue'");
    target.tvRevenue = finder.castView(view, R.id.tv_revenue, "field 'tvRevenue'");
    view = finder.findRequiredView(source, R.id.btn_gopay, "field 'btnGopay'");
    target.btnGopay = finder.castView(view, R.id.btn_gopay, "field 'btnGopay'");
    view = finder.findRequiredView(source, R.id.tv_supptypename, "field 'tvSupptypename'");
    target.tvSupptypename = finder.castView(view, R.id.tv_supptypename, "field 'tvSupptypename'");
    view = finder.findRequiredView(source, R.id.img_select, "field 'imgSelect'");
    target.imgSelect = finder.castView(view, R.id.img_select, "field 'imgSelect'");
  }

  /**
   * Drops the holder's view references; the holder cannot draw a row again until it is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.tvToatalPrice = null;
    target.tvShipAddress = null;
    target.mylist = null;
    target.tvItemTopRight = null;
    target.tvTishi = null;
    target.tvRevenue = null;
    target.btnGopay = null;
    target.tvSupptypename = null;
    target.imgSelect = null;
  }
}
