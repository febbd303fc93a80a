/*
 * Binds SecondStepResetPasswordFm's five view fields from its layout and attaches debounced click
 * listeners to the code-request text, the show-password icon and the commit button. Every listener
 * calls MyOnClick, which tells the views apart by id, and unbind nulls the five fields.
 */
package com.app.szl.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class SecondStepResetPasswordFm$$ViewBinder<T extends SecondStepResetPasswordFm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups stop binding with an error naming the field when an id is absent from the
    // layout, so every id here must exist in it.
    view = finder.findRequiredView(source, R.id.tv_validate, "field 'validate' and method 'MyOnClick'");
    target.validate = finder.castView(view, R.id.tv_validate, "field 'validate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_validate_num, "field 'resetValidateNum'");
    target.resetValidateNum = finder.castView(view, R.id.reset_validate_num, "field 'resetValidateNum'");
    view = finder.findRequiredView(source, R.id.reset_new_password, "field 'resetNewPassword'");
    target.resetNewPassword = finder.castView(view, R.id.reset_new_password, "field 'resetNewPassword'");
    view = finder.findRequiredView(source, R.id.img_display_password, "field 'imgDisplayPassword' and method 'MyOnClick'");
    target.imgDisplayPassword = finder.castView(view, R.id.img_display_password, "field 'imgDisplayPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_username, "field 'resetUsername'");
    target.resetUsername = finder.castView(view, R.id.reset_username, "field 'resetUsername'");
    // The commit button gets a listener but has no field in the fragment, so nothing is cast or
    // stored for it.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'MyOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.MyOnClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay attached after unbind; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.validate = null;
    target.resetValidateNum = null;
    target.resetNewPassword = null;
    target.imgDisplayPassword = null;
    target.resetUsername = null;
  }
}
