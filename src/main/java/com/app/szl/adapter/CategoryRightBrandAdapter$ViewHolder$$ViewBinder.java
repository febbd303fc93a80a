/*
 * Binds the item_img view of an inflated brand cell to the holder's img field, cast to
 * MyImageView, and clears that field on unbind.
 */
package com.app.szl.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.customizeview.MyImageView;
import com.app.szl.R;

public class CategoryRightBrandAdapter$ViewHolder$$ViewBinder<T extends CategoryRightBrandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'img'");
    target.img = finder.<MyImageView>castView(view, R.id.item_img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.img = null;
  }
}
