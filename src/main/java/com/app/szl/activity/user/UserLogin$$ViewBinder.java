/*
 * Binds the login screen's two radio buttons, their RadioGroup and the back row to a UserLogin.
 * Only the back row gets a click listener, and it forwards to OnMyClick. unbind nulls the four
 * fields that bind set.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class UserLogin$$ViewBinder<T extends UserLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_signin, "field 'RadioSignin'");
    target.RadioSignin = finder.castView(view, R.id.radio_signin, "field 'RadioSignin'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.radio_login, "field 'RadioLogin'");
    target.RadioLogin = finder.castView(view, R.id.radio_login, "field 'RadioLogin'");
    // Only llLeft is wired to OnMyClick. The radio buttons are handled by the group listener that
    // UserLogin installs.
    view = finder.findRequiredView(source, R.id.ll_left_back, "field 'llLeft' and method 'OnMyClick'");
    target.llLeft = finder.castView(view, R.id.ll_left_back, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnMyClick(v);
      }
    });
  }

  /**
   * Listeners set during bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.RadioSignin = null;
    target.group = null;
    target.RadioLogin = null;
    target.llLeft = null;
  }
}
