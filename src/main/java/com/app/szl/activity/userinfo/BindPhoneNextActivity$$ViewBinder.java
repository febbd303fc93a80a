/*
 * Fills the view fields of a BindPhoneNextActivity from its layout, wires three of those views to
 * its click handler, and clears the same fields on unbind. ButterKnife.bind on the activity
 * reaches bind. For each id it looks the view up in source, casts it to the field's type and
 * stores it directly in the target's field. Those fields must therefore stay visible to this
 * package, and the ids must exist in the layout set beforehand. The clickable views share one
 * OnMyClick, which tells them apart by view id.
 */
package com.app.szl.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class BindPhoneNextActivity$$ViewBinder<T extends com.app.szl.activity.userinfo.BindPhoneNextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two Finder calls. findRequiredView fails with an error built from the quoted
   * description if the id is absent, and castView fails the same way if the view is not of the
   * field's type. A layout change therefore shows up at bind time rather than as a later null. The
   * single view variable is reused so that a listener can be attached to the view just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reset_validate_num, "field 'edValidateNum'");
    target.edValidateNum = finder.castView(view, R.id.reset_validate_num, "field 'edValidateNum'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone_number, "field 'tvBindPhoneNumber'");
    target.tvBindPhoneNumber = finder.castView(view, R.id.tv_bind_phone_number, "field 'tvBindPhoneNumber'");
    view = finder.findRequiredView(source, R.id.img_select_two, "field 'imgSelectTwo'");
    target.imgSelectTwo = finder.castView(view, R.id.img_select_two, "field 'imgSelectTwo'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    // The description names both the field and OnMyClick because this one view feeds both. The
    // listener below forwards the clicked view so OnMyClick can switch on R.id.tv_validate.
    view = finder.findRequiredView(source, R.id.tv_validate, "field 'tvValidate' and method 'OnMyClick'");
    target.tvValidate = finder.castView(view, R.id.tv_validate, "field 'tvValidate'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap on the code button does not start two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
    // The next button also goes to OnMyClick, where it triggers the submit request.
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
    view = finder.findRequiredView(source, R.id.img_no_select_one, "field 'imgNoSelectOne'");
    target.imgNoSelectOne = finder.castView(view, R.id.img_no_select_one, "field 'imgNoSelectOne'");
    view = finder.findRequiredView(source, R.id.img_select_three, "field 'imgSelectThree'");
    target.imgSelectThree = finder.castView(view, R.id.img_select_three, "field 'imgSelectThree'");
    view = finder.findRequiredView(source, R.id.ed_binded_phonenum, "field 'edBindedPhoneNum'");
    target.edBindedPhoneNum = finder.castView(view, R.id.ed_binded_phonenum, "field 'edBindedPhoneNum'");
    view = finder.findRequiredView(source, R.id.img_no_select_three, "field 'imgNoSelectThree'");
    target.imgNoSelectThree = finder.castView(view, R.id.img_no_select_three, "field 'imgNoSelectThree'");
    view = finder.findRequiredView(source, R.id.img_no_select_two, "field 'imgNoSelectTwo'");
    target.imgNoSelectTwo = finder.castView(view, R.id.img_no_select_two, "field 'imgNoSelectTwo'");
    view = finder.findRequiredView(source, R.id.ll_bind_phonenum, "field 'llBindPhoneNum'");
    target.llBindPhoneNum = finder.castView(view, R.id.ll_bind_phonenum, "field 'llBindPhoneNum'");
    // The back area is the third view routed to OnMyClick, whose ll_left case finishes the
    // activity.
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
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    view = finder.findRequiredView(source, R.id.tv_toast, "field 'tvToast'");
    target.tvToast = finder.castView(view, R.id.tv_toast, "field 'tvToast'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.img_select_one, "field 'imgSelectOne'");
    target.imgSelectOne = finder.castView(view, R.id.img_select_one, "field 'imgSelectOne'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity no longer holds references to the
   * layout's views.
   */
  @Override public void unbind(T target) {
    target.edValidateNum = null;
    target.tvBindPhoneNumber = null;
    target.imgSelectTwo = null;
    target.tvOne = null;
    target.tvValidate = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.btnNext = null;
    target.imgNoSelectOne = null;
    target.imgSelectThree = null;
    target.edBindedPhoneNum = null;
    target.imgNoSelectThree = null;
    target.imgNoSelectTwo = null;
    target.llBindPhoneNum = null;
    target.llleft = null;
    target.title = null;
    target.llright = null;
    target.tvToast = null;
    target.imgRight = null;
    target.imgSelectOne = null;
  }
}
