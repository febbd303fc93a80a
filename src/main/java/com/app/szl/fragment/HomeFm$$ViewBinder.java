/*
 * Connects HomeFm's annotated fields to views in the inflated layout and routes taps on both side
 * containers to OnMyClick. bind looks each view up by id, fails if a required view is missing, and
 * casts it into its field. unbind nulls the same six fields, so the fragment stops holding the
 * views.
 */
package com.app.szl.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.szl.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HomeFm$$ViewBinder<T extends HomeFm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'OnMyClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    // DebouncingOnClickListener drops taps that come in quick succession, so one press opens one
    // screen. Both containers share OnMyClick, which tells them apart by view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgleft'");
    target.imgleft = finder.castView(view, R.id.img_left, "field 'imgleft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'OnMyClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web, "field 'webview'");
    target.webview = finder.castView(view, R.id.web, "field 'webview'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgright'");
    target.imgright = finder.castView(view, R.id.img_right, "field 'imgright'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Clears exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.llRight = null;
    target.imgleft = null;
    target.llLeft = null;
    target.webview = null;
    target.imgright = null;
    target.title = null;
  }
}
