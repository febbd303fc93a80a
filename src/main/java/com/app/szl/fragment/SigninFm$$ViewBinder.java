/*
 * Binds the sign-up fragment's layout views to its fields and routes their clicks to its single
 * click handler. bind looks up each required view in the given source by resource id, casts it to
 * the field's type and stores it on the target. Five of the views also get a debouncing listener
 * that forwards to OnMyClick, which then switches on the view id. unbind only clears the twelve
 * fields, so it must come after bind, and the views keep their listeners.
 */
package com.app.szl.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class SigninFm$$ViewBinder<T extends com.app.szl.fragment.SigninFm> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the layout root passed to ButterKnife.bind(this, view). findRequiredView throws if
   * an id is absent, putting the description string in its message, so a layout that lacks any of
   * these ids fails at bind time rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.img_display_password, "field 'imgDisplayPassword' and method 'OnMyClick'");
    target.imgDisplayPassword = (ImageView) finder.castView(view, R.id.img_display_password, "field 'imgDisplayPassword'");
    // The debouncing base class ignores a further click until the main loop re-enables it, so
    // rapid double taps reach OnMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_signin_zcxy_rb, "field 'rbZcxy' and method 'OnMyClick'");
    target.rbZcxy = (ImageView) finder.castView(view, R.id.user_signin_zcxy_rb, "field 'rbZcxy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    // Views with no click method are only looked up and cast; binding one to the wrong widget type
    // fails inside castView, naming the field.
    view = finder.findRequiredView(source, R.id.county_spinner, "field 'spnCounty'");
    target.spnCounty = (Spinner) finder.castView(view, R.id.county_spinner, "field 'spnCounty'");
    view = finder.findRequiredView(source, R.id.city_spinner, "field 'spnCity'");
    target.spnCity = (Spinner) finder.castView(view, R.id.city_spinner, "field 'spnCity'");
    view = finder.findRequiredView(source, R.id.signin_password, "field 'password'");
    target.password = (EditText) finder.castView(view, R.id.signin_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.signin_tjr, "field 'tjm'");
    target.tjm = (EditText) finder.castView(view, R.id.signin_tjr, "field 'tjm'");
    view = finder.findRequiredView(source, R.id.btn_signin, "field 'btnSignin' and method 'OnMyClick'");
    target.btnSignin = (Button) finder.castView(view, R.id.btn_signin, "field 'btnSignin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.signin_number, "field 'phoneNumber'");
    target.phoneNumber = (EditText) finder.castView(view, R.id.signin_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.signin_validate_num, "field 'validateNum'");
    target.validateNum = (EditText) finder.castView(view, R.id.signin_validate_num, "field 'validateNum'");
    view = finder.findRequiredView(source, R.id.user_signin_zcxy, "field 'tvZcxy' and method 'OnMyClick'");
    target.tvZcxy = (TextView) finder.castView(view, R.id.user_signin_zcxy, "field 'tvZcxy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_validate, "field 'validate' and method 'OnMyClick'");
    target.validate = (TextView) finder.castView(view, R.id.tv_validate, "field 'validate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.province_spinner, "field 'spnProvince'");
    target.spnProvince = (Spinner) finder.castView(view, R.id.province_spinner, "field 'spnProvince'");
  }

  /**
   * Clears the references so the fragment no longer holds the view tree; the listeners set in bind
   * stay on the views and still point at the target.
   */
  @Override
  public void unbind(T target) {
    target.imgDisplayPassword = null;
    target.rbZcxy = null;
    target.spnCounty = null;
    target.spnCity = null;
    target.password = null;
    target.tjm = null;
    target.btnSignin = null;
    target.phoneNumber = null;
    target.validateNum = null;
    target.tvZcxy = null;
    target.validate = null;
    target.spnProvince = null;
  }
}
