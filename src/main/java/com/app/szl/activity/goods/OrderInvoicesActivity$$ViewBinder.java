/*
 * Copies each view that OrderInvoicesActivity marks with @Bind out of the given source into the
 * matching field, looking it up by id. Each lookup carries a text that names the field or method
 * for error messages. Eight of the views, order_invoices_bt among them, get a
 * DebouncingOnClickListener that forwards the clicked view to the activity's OnMyClick. The
 * activity then tells the views apart by id. unbind later clears all 24 fields that bind filled,
 * so bind must run before the activity touches any of them.
 */
package com.app.szl.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

/**
 * T is bounded by OrderInvoicesActivity, and this class sits in the same package, so it writes the
 * target's package-private fields directly; a field made private there could no longer be assigned
 * from here.
 */
public class OrderInvoicesActivity$$ViewBinder<T extends com.app.szl.activity.goods.OrderInvoicesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches for the ids, for the activity that is its content view;
   * each field is set once, in this fixed order, and a single missing or mistyped view aborts the
   * whole bind with an exception.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, using
    // the quoted text to say which field could not be bound.
    view = finder.findRequiredView(source, R.id.order_invoices_qy_ll, "field 'llQyfp'");
    // castView narrows the View to the field's declared type, so a layout that puts a different
    // widget class under this id fails here with a message naming the field.
    target.llQyfp = finder.castView(view, R.id.order_invoices_qy_ll, "field 'llQyfp'");
    view = finder.findRequiredView(source, R.id.order_invoices_grfptt_et, "field 'etGrfptt'");
    target.etGrfptt = finder.castView(view, R.id.order_invoices_grfptt_et, "field 'etGrfptt'");
    view = finder.findRequiredView(source, R.id.order_invoices_fpxy_tv, "field 'tvFpxy' and method 'OnMyClick'");
    target.tvFpxy = finder.castView(view, R.id.order_invoices_fpxy_tv, "field 'tvFpxy'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap does not run OnMyClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the clicked view itself; OnMyClick switches on its id, which is how one method
        // serves all eight listeners.
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.order_invoices_nsrsbh_et, "field 'etQyNsrsbh'");
    target.etQyNsrsbh = finder.castView(view, R.id.order_invoices_nsrsbh_et, "field 'etQyNsrsbh'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_invoices_select_ll, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.order_invoices_select_ll, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.order_invoices_ptfp_tv, "field 'tvPtfp' and method 'OnMyClick'");
    target.tvPtfp = finder.castView(view, R.id.order_invoices_ptfp_tv, "field 'tvPtfp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_invoices_fpxy_iv, "field 'ivFpxy' and method 'OnMyClick'");
    target.ivFpxy = finder.castView(view, R.id.order_invoices_fpxy_iv, "field 'ivFpxy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_invoices_qy_tv, "field 'tvQyfp' and method 'OnMyClick'");
    target.tvQyfp = finder.castView(view, R.id.order_invoices_qy_tv, "field 'tvQyfp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_invoices_gr_ll, "field 'llGrfp'");
    target.llGrfp = finder.castView(view, R.id.order_invoices_gr_ll, "field 'llGrfp'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    view = finder.findRequiredView(source, R.id.order_invoices_zy_khzh_et, "field 'etZykhzh'");
    target.etZykhzh = finder.castView(view, R.id.order_invoices_zy_khzh_et, "field 'etZykhzh'");
    view = finder.findRequiredView(source, R.id.order_invoices_zy_zcdz_et, "field 'etZyzcdz'");
    target.etZyzcdz = finder.castView(view, R.id.order_invoices_zy_zcdz_et, "field 'etZyzcdz'");
    view = finder.findRequiredView(source, R.id.order_invoices_zyfp_tv, "field 'tvZyfp' and method 'OnMyClick'");
    target.tvZyfp = finder.castView(view, R.id.order_invoices_zyfp_tv, "field 'tvZyfp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_invoices_qyfptt_et, "field 'etQyfptt'");
    target.etQyfptt = finder.castView(view, R.id.order_invoices_qyfptt_et, "field 'etQyfptt'");
    view = finder.findRequiredView(source, R.id.order_invoices_zy_ll, "field 'llZyfp'");
    target.llZyfp = finder.castView(view, R.id.order_invoices_zy_ll, "field 'llZyfp'");
    view = finder.findRequiredView(source, R.id.order_invoices_gsmc_et, "field 'etZyGsmc'");
    target.etZyGsmc = finder.castView(view, R.id.order_invoices_gsmc_et, "field 'etZyGsmc'");
    view = finder.findRequiredView(source, R.id.order_invoices_zy_khyh_et, "field 'etZykhyh'");
    target.etZykhyh = finder.castView(view, R.id.order_invoices_zy_khyh_et, "field 'etZykhyh'");
    // The field v is declared as a plain View, so the found view is assigned without a castView
    // step.
    view = finder.findRequiredView(source, R.id.order_invoices_view, "field 'v'");
    target.v = view;
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgright'");
    target.imgright = finder.castView(view, R.id.img_right, "field 'imgright'");
    view = finder.findRequiredView(source, R.id.order_invoices_zy_zcdh_et, "field 'etZyzcdh'");
    target.etZyzcdh = finder.castView(view, R.id.order_invoices_zy_zcdh_et, "field 'etZyzcdh'");
    view = finder.findRequiredView(source, R.id.order_invoices_gr_tv, "field 'tvGrfp' and method 'OnMyClick'");
    target.tvGrfp = finder.castView(view, R.id.order_invoices_gr_tv, "field 'tvGrfp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_invoices_zy_nsrsbh_et, "field 'etZyNsrsbh'");
    target.etZyNsrsbh = finder.castView(view, R.id.order_invoices_zy_nsrsbh_et, "field 'etZyNsrsbh'");
    // The description names only the method: this button gets a click listener but is stored in no
    // field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.order_invoices_bt, "method 'OnMyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.llQyfp = null;
    target.etGrfptt = null;
    target.tvFpxy = null;
    target.title = null;
    target.etQyNsrsbh = null;
    target.llleft = null;
    target.llSelect = null;
    target.tvPtfp = null;
    target.ivFpxy = null;
    target.tvQyfp = null;
    target.llGrfp = null;
    target.llright = null;
    target.etZykhzh = null;
    target.etZyzcdz = null;
    target.tvZyfp = null;
    target.etQyfptt = null;
    target.llZyfp = null;
    target.etZyGsmc = null;
    target.etZykhyh = null;
    target.v = null;
    target.imgright = null;
    target.etZyzcdh = null;
    target.tvGrfp = null;
    target.etZyNsrsbh = null;
  }
}
