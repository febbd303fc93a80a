/*
 * Fills the view fields of LogisticsMessageActivity from a layout and clears them again. bind
 * looks up each view by resource id in the source, casts it to the field's type, and stores it in
 * the target. It also gives the back-button layout a debouncing click listener that forwards to
 * the activity's OnMyClick. unbind sets every bound field back to null.
 */
package com.app.szl.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.app.szl.R;

public class LogisticsMessageActivity$$ViewBinder<T extends com.app.szl.activity.user.LogisticsMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // description is used in that error message.
    view = finder.findRequiredView(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'");
    target.tvLogisticsCompany = finder.castView(view, R.id.tv_logistics_company, "field 'tvLogisticsCompany'");
    // This description names both the field and OnMyClick because ll_left is the only view that is
    // both stored and wired to a click handler.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    // ButterKnife's debouncing listener drops further clicks until the first has been handled, so
    // a double tap calls OnMyClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    view = finder.findRequiredView(source, R.id.tv_logistics_status, "field 'tvLogisticsStatus'");
    target.tvLogisticsStatus = finder.castView(view, R.id.tv_logistics_status, "field 'tvLogisticsStatus'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The imgStatus field is bound to the id imageView1, not an id that matches its name.
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.imageView1, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_invoice_num, "field 'tvInvoiceNum'");
    target.tvInvoiceNum = finder.castView(view, R.id.tv_invoice_num, "field 'tvInvoiceNum'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvLogisticsCompany = null;
    target.llleft = null;
    target.llright = null;
    target.tvLogisticsStatus = null;
    target.title = null;
    target.imgStatus = null;
    target.imgRight = null;
    target.tvInvoiceNum = null;
  }
}
