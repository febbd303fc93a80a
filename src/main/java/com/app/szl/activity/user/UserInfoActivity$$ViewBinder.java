/*
 * Binds seven views of a UserInfoActivity to its fields and sends clicks on four of them to the
 * activity's OnMyClick. bind looks up each id with findRequiredView, casts the view into the
 * matching field and, for clickable rows, attaches a listener. unbind clears the same seven
 * fields, so it only makes sense after bind has run on that target.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;
import com.app.view.CircleImageView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument only names the field and method in the exception ButterKnife throws when
    // the id is not found in the source.
    view = finder.findRequiredView(source, R.id.userinfo_face, "field 'rlFace' and method 'OnMyClick'");
    target.rlFace = finder.castView(view, R.id.userinfo_face, "field 'rlFace'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one is
    // handled, so a double tap calls OnMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnMyClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.userinfo_back, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.userinfo_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnMyClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.userinfo_rl_nick, "field 'rlNick' and method 'OnMyClick'");
    target.rlNick = finder.castView(view, R.id.userinfo_rl_nick, "field 'rlNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnMyClick(v);
      }
    });
    // ivFace and tvZh are display-only and get no listener; only the face, back, nickname and
    // UserChangePwActivity rows react to clicks.
    view = finder.findRequiredView(source, R.id.userinfo_face_iv, "field 'ivFace'");
    target.ivFace = finder.castView(view, R.id.userinfo_face_iv, "field 'ivFace'");
    view = finder.findRequiredView(source, R.id.userinfo_zh, "field 'tvZh'");
    target.tvZh = finder.castView(view, R.id.userinfo_zh, "field 'tvZh'");
    view = finder.findRequiredView(source, R.id.user_safe_rl_xgmm, "field 'rlXgmm' and method 'OnMyClick'");
    target.rlXgmm = finder.castView(view, R.id.user_safe_rl_xgmm, "field 'rlXgmm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnMyClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.userinfo_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.userinfo_nick, "field 'tvNick'");
  }

  /**
   * Nulls exactly the fields bind assigned. The listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.rlFace = null;
    target.llBack = null;
    target.rlNick = null;
    target.ivFace = null;
    target.tvZh = null;
    target.rlXgmm = null;
    target.tvNick = null;
  }
}
