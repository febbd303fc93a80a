/*
 * Fills the view fields of an IntegralChangeActivity from its layout and sends clicks on the back
 * area to its OnMyClick. unbind sets those same fields back to null. Each lookup fails with the
 * quoted description if the id is missing or the view has the wrong type.
 */
package com.app.szl.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class IntegralChangeActivity$$ViewBinder<T extends com.app.szl.activity.userinfo.IntegralChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web, "field 'webview'");
    target.webview = finder.castView(view, R.id.web, "field 'webview'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    // Only ll_left gets a listener, matching the one case OnMyClick handles.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
  }

  /**
   * Clears all fields that bind assigned, releasing the activity's hold on the layout's views.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.title = null;
    target.llright = null;
    target.llleft = null;
    target.imgRight = null;
  }
}
