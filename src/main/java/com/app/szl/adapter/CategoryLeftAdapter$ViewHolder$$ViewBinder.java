/*
 * Copies the row's tv_item view into the holder's tvItem field on bind and sets that field back to
 * null on unbind. Because findRequiredView is used, a layout without tv_item fails when the holder
 * is built.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class CategoryLeftAdapter$ViewHolder$$ViewBinder<T extends CategoryLeftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item, "field 'tvItem'");
    target.tvItem = finder.castView(view, R.id.tv_item, "field 'tvItem'");
  }

  @Override public void unbind(T target) {
    target.tvItem = null;
  }
}
