package com.app.szl.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

/**
 * Fills a ShareUserAdapter.ViewHolder's four views (status, mobile, time and avatar) from the row
 * view passed as source. Each view is looked up as required, so a missing id fails with that
 * field's name in the error, and then cast to the field's type. unbind clears the same four
 * fields, so the holder no longer keeps references to the views.
 */
public class ShareUserAdapter$ViewHolder$$ViewBinder<T extends com.app.szl.activity.user.ShareUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_user_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.share_user_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.share_user_mobile, "field 'tvMoblie'");
    target.tvMoblie = finder.castView(view, R.id.share_user_mobile, "field 'tvMoblie'");
    view = finder.findRequiredView(source, R.id.share_user_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.share_user_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.share_user_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.share_user_iv, "field 'iv'");
  }

  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvMoblie = null;
    target.tvTime = null;
    target.iv = null;
  }
}
