/*
 * Binds the four views that LookImageActivity uses to its fields through ButterKnife, and sends
 * clicks on the left layout to the activity's OnMyClick through a debouncing listener. The unbind
 * method clears the same four fields again.
 */
package com.app.view.choosepicture.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class LookImageActivity$$ViewBinder<T extends com.app.view.choosepicture.activity.LookImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // every bound id must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.look_image_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.look_image_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
  }

  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvTitle = null;
    target.iv = null;
    target.llRight = null;
  }
}
