/*
 * Attaches an ApplayAfterSaleActivity's view fields to the views in its layout, and sends taps on
 * four of those views to the activity's OnMyClick. bind looks up each view by resource id, casts
 * it to the field's type and stores it in the target. It also gives the two counter buttons, the
 * back area and the submit button a debouncing click listener. unbind clears the same twelve
 * fields that bind filled. bind needs the layout already in place so that every id can be found.
 */
package com.app.szl.activity.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class ApplayAfterSaleActivity$$ViewBinder<T extends com.app.szl.activity.detail.ApplayAfterSaleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single view variable, so a listener has to be set before the next
   * findRequiredView overwrites it. The quoted description names the field, and the method where
   * there is one, in the error raised when an id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_cartsub, "field 'btnCartSub' and method 'OnMyClick'");
    target.btnCartSub = (Button) finder.castView(view, R.id.btn_cartsub, "field 'btnCartSub'");
    // ButterKnife's debouncing listener drops repeat taps that arrive before the first one has
    // been handled, so a double tap on submit sends a single request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The tapped view is passed on so that OnMyClick can choose its branch by the view's id.
          // Because target is final, the anonymous listener can capture it.
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = (ImageView) finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.ed_after_sale_text, "field 'edText'");
    target.edText = (EditText) finder.castView(view, R.id.ed_after_sale_text, "field 'edText'");
    view = finder.findRequiredView(source, R.id.tv_add_cartnum, "field 'tvAddCartnum'");
    target.tvAddCartnum = (TextView) finder.castView(view, R.id.tv_add_cartnum, "field 'tvAddCartnum'");
    view = finder.findRequiredView(source, R.id.btn_cartadd, "field 'btnCartAdd' and method 'OnMyClick'");
    target.btnCartAdd = (Button) finder.castView(view, R.id.btn_cartadd, "field 'btnCartAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'llleft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.after_sale_group, "field 'rgs'");
    target.rgs = (RadioGroup) finder.castView(view, R.id.after_sale_group, "field 'rgs'");
    view = finder.findRequiredView(source, R.id.btn_commit_applay, "field 'btnCommitApplay' and method 'OnMyClick'");
    target.btnCommitApplay = (Button) finder.castView(view, R.id.btn_commit_applay, "field 'btnCommitApplay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbt_returned_money, "field 'rbReturnedMoney'");
    target.rbReturnedMoney = (RadioButton) finder.castView(view, R.id.rbt_returned_money, "field 'rbReturnedMoney'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'llright'");
    view = finder.findRequiredView(source, R.id.rbt_returned_goods, "field 'rbReturnedGoods'");
    target.rbReturnedGoods = (RadioButton) finder.castView(view, R.id.rbt_returned_goods, "field 'rbReturnedGoods'");
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.btnCartSub = null;
    target.imgRight = null;
    target.edText = null;
    target.tvAddCartnum = null;
    target.btnCartAdd = null;
    target.llleft = null;
    target.rgs = null;
    target.btnCommitApplay = null;
    target.rbReturnedMoney = null;
    target.llright = null;
    target.rbReturnedGoods = null;
  }
}
