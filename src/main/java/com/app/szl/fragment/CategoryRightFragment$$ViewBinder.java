/*
 * Connects CategoryRightFragment to its layout: bind finds the required view gd_category in source
 * and casts it into gdCate, and unbind sets gdCate back to null.
 */
package com.app.szl.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class CategoryRightFragment$$ViewBinder<T extends com.app.szl.fragment.CategoryRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gd_category, "field 'gdCate'");
    target.gdCate = finder.castView(view, R.id.gd_category, "field 'gdCate'");
  }

  @Override public void unbind(T target) {
    target.gdCate = null;
  }
}
