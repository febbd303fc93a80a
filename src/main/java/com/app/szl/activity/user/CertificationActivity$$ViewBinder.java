/*
 * Wires a CertificationActivity's view fields to the views in its layout and clears them again.
 * bind looks up each required view by id in the source, casts it into the matching field on the
 * target, and gives the left and right header containers a click listener that forwards to the
 * target's OnMyClick. unbind nulls the same nine fields that bind set, so the activity stops
 * holding those views.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class CertificationActivity$$ViewBinder<T extends CertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not found, findRequiredView fails with an error that includes this description,
    // naming both the field and the click method bound to it.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'OnMyClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    // DebouncingOnClickListener ignores quick repeat taps, so one burst of taps on the save area
    // reaches OnMyClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.et_bank_id, "field 'etBid'");
    target.etBid = finder.castView(view, R.id.et_bank_id, "field 'etBid'");
    view = finder.findRequiredView(source, R.id.et_user_id, "field 'etUid'");
    target.etUid = finder.castView(view, R.id.et_user_id, "field 'etUid'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.img_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    // The back container uses the same OnMyClick handler as the save area, and OnMyClick tells the
    // two apart by view id.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUname'");
    target.etUname = finder.castView(view, R.id.et_user_name, "field 'etUname'");
    view = finder.findRequiredView(source, R.id.et_bank_bname, "field 'etBname'");
    target.etBname = finder.castView(view, R.id.et_bank_bname, "field 'etBname'");
  }

  /**
   * Call this when the views go away; a later bind fills the fields again.
   */
  @Override public void unbind(T target) {
    target.llRight = null;
    target.tvRight = null;
    target.etBid = null;
    target.etUid = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.llBack = null;
    target.etUname = null;
    target.etBname = null;
  }
}
