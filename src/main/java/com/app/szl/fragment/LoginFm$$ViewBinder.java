/*
 * Binds LoginFm's view fields from the inflated layout and routes clicks on the forgot-password
 * text and the login button to its MyOnClick, which tells them apart by view id; unbind clears the
 * fields.
 */
package com.app.szl.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class LoginFm$$ViewBinder<T extends LoginFm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the field when the id is absent, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.login_forget_password, "field 'forgetPassword' and method 'MyOnClick'");
    target.forgetPassword = finder.castView(view, R.id.login_forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_username, "field 'username'");
    target.username = finder.castView(view, R.id.login_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'password'");
    target.password = finder.castView(view, R.id.login_password, "field 'password'");
    // The login button gets only a listener, as LoginFm keeps no field for it.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'MyOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.MyOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.forgetPassword = null;
    target.username = null;
    target.password = null;
  }
}
