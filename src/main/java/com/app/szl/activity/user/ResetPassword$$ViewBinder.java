/*
 * Binds ResetPassword's back-button field to the ll_left view, routes its clicks through a
 * debouncing listener to OnMyClick, and clears the field on unbind.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class ResetPassword$$ViewBinder<T extends ResetPassword> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws if the layout lacks ll_left or if that view is not a LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'OnMyClick'");
    target.llLeft = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llLeft = null;
  }
}
