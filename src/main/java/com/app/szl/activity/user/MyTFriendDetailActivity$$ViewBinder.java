/*
 * Connects each view field of MyTFriendDetailActivity to its layout view by resource id, and
 * clears those fields again. bind looks up every id on the source with findRequiredView, casts the
 * result to the field's type with castView and stores it on the target. The ll_left view also gets
 * a click listener that forwards to the activity's OnMyClick. unbind nulls every field that bind
 * set. bind needs the layout to be inflated first, because every lookup is required.
 */
package com.app.szl.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class MyTFriendDetailActivity$$ViewBinder<T extends com.app.szl.activity.user.MyTFriendDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id, then casts and assigns it; the quoted text only names
   * the field in the error raised when the id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout without friend_sd stops
    // binding here and no later field gets set.
    view = finder.findRequiredView(source, R.id.friend_sd, "field 'tvSd'");
    target.tvSd = finder.castView(view, R.id.friend_sd, "field 'tvSd'");
    view = finder.findRequiredView(source, R.id.friend_hyxm, "field 'tvHyxm'");
    target.tvHyxm = finder.castView(view, R.id.friend_hyxm, "field 'tvHyxm'");
    view = finder.findRequiredView(source, R.id.friend_detail_face_iv, "field 'rmCiv1'");
    target.rmCiv1 = finder.castView(view, R.id.friend_detail_face_iv, "field 'rmCiv1'");
    view = finder.findRequiredView(source, R.id.friend_detail_name2, "field 'rmName3'");
    target.rmName3 = finder.castView(view, R.id.friend_detail_name2, "field 'rmName3'");
    view = finder.findRequiredView(source, R.id.friend_face_iv, "field 'civ'");
    target.civ = finder.castView(view, R.id.friend_face_iv, "field 'civ'");
    view = finder.findRequiredView(source, R.id.friend_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.friend_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.friend_kdsj, "field 'tvKdsj'");
    target.tvKdsj = finder.castView(view, R.id.friend_kdsj, "field 'tvKdsj'");
    view = finder.findRequiredView(source, R.id.friend_lxfs, "field 'tvLxfs'");
    target.tvLxfs = finder.castView(view, R.id.friend_lxfs, "field 'tvLxfs'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.img_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.friend_zcsj, "field 'tvZcsj'");
    target.tvZcsj = finder.castView(view, R.id.friend_zcsj, "field 'tvZcsj'");
    view = finder.findRequiredView(source, R.id.friend_dpmc, "field 'tvDpmc'");
    target.tvDpmc = finder.castView(view, R.id.friend_dpmc, "field 'tvDpmc'");
    view = finder.findRequiredView(source, R.id.friend_detail_name, "field 'rmName1'");
    target.rmName1 = finder.castView(view, R.id.friend_detail_name, "field 'rmName1'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // This view backs both a field and a click method, so its description names both for the error
    // message.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap on the back area calls OnMyClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is the final bind parameter captured by the listener, so the click always
          // reaches the activity instance that was bound.
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.friend_gxyj, "field 'tvGxyj'");
    target.tvGxyj = finder.castView(view, R.id.friend_gxyj, "field 'tvGxyj'");
    view = finder.findRequiredView(source, R.id.friend_detail_name1, "field 'rmName2'");
    target.rmName2 = finder.castView(view, R.id.friend_detail_name1, "field 'rmName2'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.friend_detail_face_iv2, "field 'rmCiv3'");
    target.rmCiv3 = finder.castView(view, R.id.friend_detail_face_iv2, "field 'rmCiv3'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.friend_detail_face_iv1, "field 'rmCiv2'");
    target.rmCiv2 = finder.castView(view, R.id.friend_detail_face_iv1, "field 'rmCiv2'");
  }
  /**
   * Clears the same twenty fields assigned in bind; the listener placed on the ll_left view stays
   * attached to that view.
   */
  @Override public void unbind(T target) {
    target.tvSd = null;
    target.tvHyxm = null;
    target.rmCiv1 = null;
    target.rmName3 = null;
    target.civ = null;
    target.tvName = null;
    target.tvKdsj = null;
    target.tvLxfs = null;
    target.ivRight = null;
    target.tvZcsj = null;
    target.tvDpmc = null;
    target.rmName1 = null;
    target.tvRight = null;
    target.llBack = null;
    target.tvGxyj = null;
    target.rmName2 = null;
    target.llRight = null;
    target.rmCiv3 = null;
    target.tvTitle = null;
    target.rmCiv2 = null;
  }
}
