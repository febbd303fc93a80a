/*
 * Looks up each view the friend-detail screen needs in the supplied source and stores it on the
 * target activity, cast to that field's type. The ll_left view also gets a click listener that
 * forwards to the activity's OnMyClick. unbind clears the same fields so the activity stops
 * holding view references. bind must run after the layout is in place, because every lookup here
 * is required and fails when its id is missing.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;
import com.app.view.CircleImageView;

public class MyFriendInfoActivity$$ViewBinder<T extends com.app.szl.activity.user.MyFriendInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and ButterKnife uses it in the error message when
    // the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.friend_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.friend_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.friend_kdsj, "field 'tvKdsj'");
    target.tvKdsj = finder.castView(view, R.id.friend_kdsj, "field 'tvKdsj'");
    view = finder.findRequiredView(source, R.id.friend_hyxm, "field 'tvHyxm'");
    target.tvHyxm = finder.castView(view, R.id.friend_hyxm, "field 'tvHyxm'");
    view = finder.findRequiredView(source, R.id.friend_gxyj, "field 'tvGxyj'");
    target.tvGxyj = finder.castView(view, R.id.friend_gxyj, "field 'tvGxyj'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.friend_face_iv, "field 'civ'");
    target.civ = finder.castView(view, R.id.friend_face_iv, "field 'civ'");
    view = finder.findRequiredView(source, R.id.friend_lxfs, "field 'tvLxfs'");
    target.tvLxfs = finder.castView(view, R.id.friend_lxfs, "field 'tvLxfs'");
    view = finder.findRequiredView(source, R.id.friend_sd, "field 'tvSd'");
    target.tvSd = finder.castView(view, R.id.friend_sd, "field 'tvSd'");
    view = finder.findRequiredView(source, R.id.friend_zcsj, "field 'tvZcsj'");
    target.tvZcsj = finder.castView(view, R.id.friend_zcsj, "field 'tvZcsj'");
    // This description names both the field and the click method, because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // The clicked view is passed through so OnMyClick can switch on its id.
        target.OnMyClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.img_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.friend_dpmc, "field 'tvDpmc'");
    target.tvDpmc = finder.castView(view, R.id.friend_dpmc, "field 'tvDpmc'");
  }

  /**
   * Nulls every field that bind set. Only the references are dropped; the listener set on ll_left
   * stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvRight = null;
    target.tvName = null;
    target.tvKdsj = null;
    target.tvHyxm = null;
    target.tvGxyj = null;
    target.tvTitle = null;
    target.llRight = null;
    target.civ = null;
    target.tvLxfs = null;
    target.tvSd = null;
    target.tvZcsj = null;
    target.llBack = null;
    target.ivRight = null;
    target.tvDpmc = null;
  }
}
