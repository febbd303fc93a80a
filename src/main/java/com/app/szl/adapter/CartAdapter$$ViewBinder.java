/*
 * Connects CartAdapter's tvRevenue field to a layout: bind finds the required view with id
 * tv_revenue in the source, casts it and assigns it, and unbind sets the field back to null.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class CartAdapter$$ViewBinder<T extends CartAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_revenue, "field 'tvRevenue'");
    target.tvRevenue = finder.castView(view, R.id.tv_revenue, "field 'tvRevenue'");
  }

  @Override public void unbind(T target) {
    target.tvRevenue = null;
  }
}
