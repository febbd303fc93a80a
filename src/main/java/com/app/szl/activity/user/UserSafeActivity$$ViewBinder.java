/*
 * Binds UserSafeActivity's four menu rows to its fields and routes a click on any of them to
 * OnMyClick. For each id, bind finds the required view, casts it to the field's declared type and
 * stores it. It also installs a debouncing listener that forwards the clicked view. unbind clears
 * the fields but leaves the listeners on the views.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class UserSafeActivity$$ViewBinder<T extends UserSafeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup message names both the field and OnMyClick because the view serves both. A missing
   * id fails binding before any later view is handled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_safe_rl_smrz, "field 'rlSmrz' and method 'OnMyClick'");
    target.rlSmrz = finder.castView(view, R.id.user_safe_rl_smrz, "field 'rlSmrz'");
    // DebouncingOnClickListener ignores repeat clicks that come before it re-enables itself on the
    // main thread, so a double tap acts once. doClick passes the view so OnMyClick can switch on
    // its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_safe_back, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.user_safe_back, "field 'llBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_safe_rl_bdyhk, "field 'rlBdyhk' and method 'OnMyClick'");
    target.rlBdyhk = finder.castView(view, R.id.user_safe_rl_bdyhk, "field 'rlBdyhk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_safe_rl_xgmm, "field 'rlXgmm' and method 'OnMyClick'");
    target.rlXgmm = finder.castView(view, R.id.user_safe_rl_xgmm, "field 'rlXgmm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
  }

  /**
   * The four fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.rlSmrz = null;
    target.llBack = null;
    target.rlBdyhk = null;
    target.rlXgmm = null;
  }
}
