/*
 * Binds the img_good ImageView and the tv_name TextView of a category cell into the holder, and
 * clears both fields on unbind. If either id is missing from the layout, findRequiredView fails
 * while the holder is being built.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class CategoryRightGoodAdapter$ViewHolder$$ViewBinder<T extends CategoryRightGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_good, "field 'imgGood'");
    target.imgGood = finder.<ImageView>castView(view, R.id.img_good, "field 'imgGood'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.imgGood = null;
    target.tvName = null;
  }
}
