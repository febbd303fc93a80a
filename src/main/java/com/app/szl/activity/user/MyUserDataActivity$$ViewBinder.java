/*
 * Binds 23 views of the personal-data screen into the activity's package-private fields and routes
 * clicks on nine of them to OnMyClick. bind must run after the activity's layout is set, because
 * every lookup is required and fails when its id is absent. A single local, view, is reused for
 * each lookup, so each click listener is attached right after its cast and before the next lookup
 * replaces the reference. unbind clears the same 23 fields and leaves the listeners on the views.
 */
package com.app.szl.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

/**
 * Typed to MyUserDataActivity or a subclass so bind and unbind can write the target's fields
 * directly without reflection.
 */
public class MyUserDataActivity$$ViewBinder<T extends com.app.szl.activity.user.MyUserDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners can capture it; each listener calls back into the
   * same activity instance that was bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source; the quoted string names the
    // field and method so that error points at what needed the view.
    view = finder.findRequiredView(source, R.id.relative_birthday, "field 'relativeBirthday' and method 'OnMyClick'");
    // castView converts to the field's declared type, here a RelativeLayout; a wrong widget type
    // in the layout fails here rather than at first use.
    target.relativeBirthday = finder.castView(view, R.id.relative_birthday, "field 'relativeBirthday'");
    // The listener goes on the current view before view is reassigned below, otherwise it would
    // land on the next lookup's view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener filters rapid repeat clicks and calls doClick once; the
        // handler then forwards the clicked view so OnMyClick can switch on its id.
        @Override public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_gender, "field 'relativeGender' and method 'OnMyClick'");
    target.relativeGender = finder.castView(view, R.id.relative_gender, "field 'relativeGender'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    // Display-only fields get a lookup and a cast but no listener.
    view = finder.findRequiredView(source, R.id.tv_next_level, "field 'tvNextLevel'");
    target.tvNextLevel = finder.castView(view, R.id.tv_next_level, "field 'tvNextLevel'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.relative_alter_password, "field 'relativeAlterPassword' and method 'OnMyClick'");
    target.relativeAlterPassword = finder.castView(view, R.id.relative_alter_password, "field 'relativeAlterPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_upgrade_amount, "field 'tvUpgradeAmount'");
    target.tvUpgradeAmount = finder.castView(view, R.id.tv_upgrade_amount, "field 'tvUpgradeAmount'");
    view = finder.findRequiredView(source, R.id.relative_nick_name, "field 'relativeNickName' and method 'OnMyClick'");
    target.relativeNickName = finder.castView(view, R.id.relative_nick_name, "field 'relativeNickName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'");
    target.tvConsumeAmount = finder.castView(view, R.id.tv_consume_amount, "field 'tvConsumeAmount'");
    // The back area shares the OnMyClick handler; the activity tells it apart by id and finishes.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    // The activity may later call setClickable(false) on this row when a mobile number is stored;
    // the listener attached here stays in place.
    view = finder.findRequiredView(source, R.id.relative_bind_phonenum, "field 'relativeBindPhoneNum' and method 'OnMyClick'");
    target.relativeBindPhoneNum = finder.castView(view, R.id.relative_bind_phonenum, "field 'relativeBindPhoneNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bind_phonenum, "field 'tvBindPhone'");
    target.tvBindPhone = finder.castView(view, R.id.tv_bind_phonenum, "field 'tvBindPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_level_v1, "field 'tvUserLevelV1'");
    target.tvUserLevelV1 = finder.castView(view, R.id.tv_user_level_v1, "field 'tvUserLevelV1'");
    view = finder.findRequiredView(source, R.id.relative_email, "field 'relativeEmail' and method 'OnMyClick'");
    target.relativeEmail = finder.castView(view, R.id.relative_email, "field 'relativeEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.infor_id_img, "field 'imgRightArrow'");
    target.imgRightArrow = finder.castView(view, R.id.infor_id_img, "field 'imgRightArrow'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'");
    target.tvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'tvUserLevel'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.relative_credits_exchange, "field 'relativeCreditsExchange' and method 'OnMyClick'");
    target.relativeCreditsExchange = finder.castView(view, R.id.relative_credits_exchange, "field 'relativeCreditsExchange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.relative_member_state, "field 'relativeMemberState' and method 'OnMyClick'");
    target.relativeMemberState = finder.castView(view, R.id.relative_member_state, "field 'relativeMemberState'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnMyClick(p0);
        }
      });
    // The last three fields, title, progress bar and right image, are looked up without listeners.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar1, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgright'");
    target.imgright = finder.castView(view, R.id.img_right, "field 'imgright'");
  }

  /**
   * Drops the target's references to all 23 views; the views and their listeners are not touched,
   * so clicks can still reach OnMyClick if the views remain alive.
   */
  @Override public void unbind(T target) {
    // Order matches nothing in bind; each assignment is independent.
    target.relativeBirthday = null;
    target.relativeGender = null;
    target.tvNextLevel = null;
    target.tvEmail = null;
    target.relativeAlterPassword = null;
    target.tvUpgradeAmount = null;
    target.relativeNickName = null;
    target.tvConsumeAmount = null;
    target.llleft = null;
    target.relativeBindPhoneNum = null;
    target.tvBindPhone = null;
    target.tvUserLevelV1 = null;
    target.relativeEmail = null;
    target.imgRightArrow = null;
    target.tvUserLevel = null;
    target.tvGender = null;
    target.tvNickName = null;
    target.relativeCreditsExchange = null;
    target.tvBirthday = null;
    target.relativeMemberState = null;
    target.title = null;
    target.progressBar = null;
    target.imgright = null;
  }
}
