/*
 * Connects BindPhoneActivity's annotated fields and click handler to the views of its layout. bind
 * looks up each view ID in the given source with findRequiredView, casts it to the field's type
 * with castView and stores it on the target. Three views (the validate label, the left title area
 * and the next button) also get a click listener that forwards to the target's OnMyClick. unbind
 * clears every field that bind set, so the two methods must list the same fields.
 */
package com.app.szl.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each ID names the field, and the method when one is wired,
   * so a missing or wrongly typed view is reported by name. A failed lookup throws, and the views
   * after it are not bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_binded_phonenum, "field 'edBindedPhoneNum'");
    target.edBindedPhoneNum = finder.castView(view, R.id.ed_binded_phonenum, "field 'edBindedPhoneNum'");
    view = finder.findRequiredView(source, R.id.img_no_select_one, "field 'imgNoSelectOne'");
    target.imgNoSelectOne = finder.castView(view, R.id.img_no_select_one, "field 'imgNoSelectOne'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.img_select_three, "field 'imgSelectThree'");
    target.imgSelectThree = finder.castView(view, R.id.img_select_three, "field 'imgSelectThree'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone_number, "field 'tvBindPhoneNumber'");
    target.tvBindPhoneNumber = finder.castView(view, R.id.tv_bind_phone_number, "field 'tvBindPhoneNumber'");
    // At this point view still holds the tv_validate result, so the same instance is both stored
    // in tvValidate and given the listener.
    view = finder.findRequiredView(source, R.id.tv_validate, "field 'tvValidate' and method 'OnMyClick'");
    target.tvValidate = finder.castView(view, R.id.tv_validate, "field 'tvValidate'");
    // DebouncingOnClickListener ignores a click that comes in before the previous debounced click
    // has finished, so a fast double tap reaches OnMyClick once. The view passed on lets OnMyClick
    // tell the three sources apart by ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_no_select_two, "field 'imgNoSelectTwo'");
    target.imgNoSelectTwo = finder.castView(view, R.id.img_no_select_two, "field 'imgNoSelectTwo'");
    view = finder.findRequiredView(source, R.id.img_select_two, "field 'imgSelectTwo'");
    target.imgSelectTwo = finder.castView(view, R.id.img_select_two, "field 'imgSelectTwo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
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
    view = finder.findRequiredView(source, R.id.img_select_one, "field 'imgSelectOne'");
    target.imgSelectOne = finder.castView(view, R.id.img_select_one, "field 'imgSelectOne'");
    view = finder.findRequiredView(source, R.id.img_no_select_three, "field 'imgNoSelectThree'");
    target.imgNoSelectThree = finder.castView(view, R.id.img_no_select_three, "field 'imgNoSelectThree'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.reset_validate_num, "field 'edValidateNum'");
    target.edValidateNum = finder.castView(view, R.id.reset_validate_num, "field 'edValidateNum'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'OnMyClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnMyClick(p0);
        }
      });
  }

  /**
   * Only the fields are set to null. The click listeners added in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.edBindedPhoneNum = null;
    target.imgNoSelectOne = null;
    target.llright = null;
    target.tvTwo = null;
    target.imgSelectThree = null;
    target.tvBindPhoneNumber = null;
    target.tvValidate = null;
    target.imgNoSelectTwo = null;
    target.imgSelectTwo = null;
    target.title = null;
    target.llleft = null;
    target.imgSelectOne = null;
    target.imgNoSelectThree = null;
    target.tvOne = null;
    target.edValidateNum = null;
    target.imgRight = null;
    target.tvThree = null;
    target.btnNext = null;
  }
}
