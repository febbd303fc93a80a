/*
 * Binds AfterSaleWl's nine views (four edit fields, the header title, right text, right icon and
 * both header containers) to its fields by resource id, and routes clicks on the two containers to
 * OnMyClick. unbind nulls all nine fields.
 */
package com.app.szl.activity.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class AfterSaleWl$$ViewBinder<T extends com.app.szl.activity.goods.AfterSaleWl> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is absent, so the layout must
    // contain every id bound below.
    view = finder.findRequiredView(source, R.id.et_sale_wl_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_sale_wl_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_sale_wl_content, "field 'etConent'");
    target.etConent = finder.castView(view, R.id.et_sale_wl_content, "field 'etConent'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.img_right, "field 'ivRight'");
    // ll_left and ll_right share OnMyClick, which tells them apart by view id;
    // DebouncingOnClickListener drops a repeat tap that arrives before it re-enables clicks.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'OnMyClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    // tv_right and img_right both sit in the right header; the activity shows the text and hides
    // the icon.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_sale_wl_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_sale_wl_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_sale_wl_id, "field 'etId'");
    target.etId = finder.castView(view, R.id.et_sale_wl_id, "field 'etId'");
  }

  /**
   * Listeners set in bind are left on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etConent = null;
    target.ivRight = null;
    target.llBack = null;
    target.llRight = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.etName = null;
    target.etId = null;
  }
}
