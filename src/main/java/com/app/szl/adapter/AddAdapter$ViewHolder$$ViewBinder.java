/*
 * Generated ButterKnife binder for an address row holder. bind finds each of the six required
 * views in the inflated row by id and casts it into the matching holder field, and unbind sets all
 * six back to null. The holder constructor triggers it through ButterKnife.bind(this, view), so
 * the row must be inflated from a layout that contains all these ids.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class AddAdapter$ViewHolder$$ViewBinder<T extends AddAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_is_default, "field 'tvIsDefault'");
    target.tvIsDefault = finder.castView(view, R.id.tv_is_default, "field 'tvIsDefault'");
    view = finder.findRequiredView(source, R.id.ll_set_default_address, "field 'llSetDefaultAddress'");
    target.llSetDefaultAddress = finder.castView(view, R.id.ll_set_default_address, "field 'llSetDefaultAddress'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The layout id adress_adapter_iv feeds the field iv, which the adapter shows as the
    // current-address marker in order mode.
    view = finder.findRequiredView(source, R.id.adress_adapter_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.adress_adapter_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'");
    target.tvAddressName = finder.castView(view, R.id.tv_address_name, "field 'tvAddressName'");
    view = finder.findRequiredView(source, R.id.tv_add_address_moble, "field 'tvAddAddressMoble'");
    target.tvAddAddressMoble = finder.castView(view, R.id.tv_add_address_moble, "field 'tvAddAddressMoble'");
  }

  @Override public void unbind(T target) {
    target.tvIsDefault = null;
    target.llSetDefaultAddress = null;
    target.tvAddress = null;
    target.iv = null;
    target.tvAddressName = null;
    target.tvAddAddressMoble = null;
  }
}
