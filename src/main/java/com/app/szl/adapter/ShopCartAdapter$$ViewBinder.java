/*
 * Fills and clears the tvRevenue field of a ShopCartAdapter: bind looks up the required
 * R.id.tv_revenue view in source and casts it into the field, and unbind sets the field back to
 * null.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class ShopCartAdapter$$ViewBinder<T extends ShopCartAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_revenue, "field 'tvRevenue'");
    target.tvRevenue = finder.castView(view, R.id.tv_revenue, "field 'tvRevenue'");
  }

  @Override public void unbind(T target) {
    target.tvRevenue = null;
  }
}
