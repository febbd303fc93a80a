/*
 * Binds the views of AfterSaleDeatil into its fields. bind looks up each required view by resource
 * ID in source, casts it to the field's declared type and stores it on the target. It also
 * attaches a debouncing click listener on ll_left that forwards to target.OnMyClick. unbind later
 * clears those same sixteen fields.
 */
package com.app.szl.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

/**
 * The type bound limits binding to AfterSaleDeatil or its subclasses, whose package-private view
 * fields are assigned directly.
 */
public class AfterSaleDeatil$$ViewBinder<T extends com.app.szl.activity.goods.AfterSaleDeatil> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws when an ID is absent from source, using the quoted
   * description to name the field. castView then casts to the field's type, so a layout element of
   * the wrong widget type fails here instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.after_sale_detail_adress, "field 'tvAdress'");
    target.tvAdress = finder.castView(view, R.id.after_sale_detail_adress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.img_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.after_sale_detail_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.after_sale_detail_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.after_sale_detail_bt, "field 'bt'");
    target.bt = finder.castView(view, R.id.after_sale_detail_bt, "field 'bt'");
    view = finder.findRequiredView(source, R.id.after_sale_detail_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.after_sale_detail_content, "field 'tvContent'");
    // The ll_left view is both a field and the click source, so the listener is attached to this
    // lookup before the next lookup reuses the view variable.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a click while an earlier one is still pending, so a
        // rapid double tap on ll_left reaches OnMyClick once.
        @Override public void doClick(
          View p0
        ) {
          target.OnMyClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.after_sale_detail_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.after_sale_detail_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.after_sale_detail_rl3, "field 'rl3'");
    target.rl3 = finder.castView(view, R.id.after_sale_detail_rl3, "field 'rl3'");
    view = finder.findRequiredView(source, R.id.after_sale_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.after_sale_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.after_sale_detail_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.after_sale_detail_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.after_sale_detail_adress_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.after_sale_detail_adress_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.after_sale_detail_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.after_sale_detail_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.after_sale_detail_bt1, "field 'bt1'");
    target.bt1 = finder.castView(view, R.id.after_sale_detail_bt1, "field 'bt1'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  /**
   * Nulls every field assigned in bind so the activity stops referencing its views. The listener
   * set in bind stays on the ll_left view itself.
   */
  @Override public void unbind(T target) {
    target.tvAdress = null;
    target.ivRight = null;
    target.tvTime = null;
    target.bt = null;
    target.tvContent = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.rl3 = null;
    target.tvName = null;
    target.tv = null;
    target.iv = null;
    target.llRight = null;
    target.tvPhone = null;
    target.bt1 = null;
    target.tvRight = null;
  }
}
