/*
 * Binds the settlement screen's layout views to the matching fields of a
 * SettleAccountsCartActivity and routes clicks on five of them to its OnMyClick method. bind looks
 * up each view id in the source, casts it to the field's type and stores it on the target. For the
 * invoice row, back button, address row, settle button and new-address row, it also installs a
 * click listener. unbind clears every field that bind set, so the activity no longer holds the
 * views.
 */
package com.app.szl.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class SettleAccountsCartActivity$$ViewBinder<T extends SettleAccountsCartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in a fixed lookup, cast and assign order. ButterKnife's findRequiredView fails with the
   * quoted description if an id is missing from the layout, so a layout change that drops any of
   * these ids breaks binding at startup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_layout_settle, "field 'llView'");
    target.llView = finder.castView(view, R.id.ll_layout_settle, "field 'llView'");
    view = finder.findRequiredView(source, R.id.tv_pay_accounts, "field 'tvPayAccounts'");
    target.tvPayAccounts = finder.castView(view, R.id.tv_pay_accounts, "field 'tvPayAccounts'");
    view = finder.findRequiredView(source, R.id.settle_accounts_goods_hj, "field 'tvGoodsHj'");
    target.tvGoodsHj = finder.castView(view, R.id.settle_accounts_goods_hj, "field 'tvGoodsHj'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    view = finder.findRequiredView(source, R.id.settle_accounts_mlv, "field 'mlv'");
    target.mlv = finder.castView(view, R.id.settle_accounts_mlv, "field 'mlv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and the method because this view is stored and also
    // wired to OnMyClick, and an error message then points at both uses.
    view = finder.findRequiredView(source, R.id.settle_accounts_fp, "field 'llFp' and method 'OnMyClick'");
    target.llFp = finder.castView(view, R.id.settle_accounts_fp, "field 'llFp'");
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // still pending. A rapid double tap, for example on the settle button, then reaches OnMyClick
    // once, which keeps createOrder from running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settle_accounts_fp_tv, "field 'tvFp'");
    target.tvFp = finder.castView(view, R.id.settle_accounts_fp_tv, "field 'tvFp'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'OnMyClick'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_settle_accounts, "field 'btnSettleAccounts' and method 'OnMyClick'");
    target.btnSettleAccounts = finder.castView(view, R.id.btn_settle_accounts, "field 'btnSettleAccounts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    view = finder.findRequiredView(source, R.id.settle_accounts_goods_yf, "field 'tvGoodsYf'");
    target.tvGoodsYf = finder.castView(view, R.id.settle_accounts_goods_yf, "field 'tvGoodsYf'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_moble, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_moble, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.address_bottom, "field 'llNewAddress' and method 'OnMyClick'");
    target.llNewAddress = finder.castView(view, R.id.address_bottom, "field 'llNewAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Sets each field bind assigned back to null, all eighteen of them. A field added to bind also
   * needs clearing here.
   */
  @Override public void unbind(T target) {
    target.llView = null;
    target.tvPayAccounts = null;
    target.tvGoodsHj = null;
    target.llright = null;
    target.mlv = null;
    target.title = null;
    target.llFp = null;
    target.tvFp = null;
    target.llleft = null;
    target.llAddress = null;
    target.btnSettleAccounts = null;
    target.llLayout = null;
    target.tvGoodsYf = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.llNewAddress = null;
    target.imgRight = null;
    target.tvName = null;
  }
}
