/*
 * Binds the four views of a payment-method row to the holder's fields, and releases them again.
 * bind finds each view by id, failing with the field's description if it is missing, and casts it
 * to the field's type. unbind nulls the same four fields.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

@SuppressWarnings("ConstantConditions")
public class SelectPayAdapter$ViewHolder$$ViewBinder<T extends SelectPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_status, "field 'img'");
    target.img = finder.castView(view, R.id.img_status, "field 'img'");
    view = finder.findRequiredView(source, R.id.img_select, "field 'imgSelect'");
    target.imgSelect = finder.castView(view, R.id.img_select, "field 'imgSelect'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // This container is the view that getView gives the click listener, so a tap anywhere on it
    // selects the row.
    view = finder.findRequiredView(source, R.id.item_select_pay_ll, "field 'llPayType'");
    target.llPayType = finder.castView(view, R.id.item_select_pay_ll, "field 'llPayType'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.imgSelect = null;
    target.tvName = null;
    target.llPayType = null;
  }
}
