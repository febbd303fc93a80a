/*
 * Binds every view field of a SettleAccountsActivity to its layout view by resource id, attaches
 * click handlers, and clears those fields again on unbind. bind looks up each required view
 * through the Finder, casts it to the field's declared type and stores it on the target. For five
 * ids it also installs a DebouncingOnClickListener that forwards the click to target.OnMyClick.
 * unbind nulls every field that bind set. The text passed with each lookup names the field, and
 * the method where there is one, so a missing or wrongly typed view is reported by name.
 */
package com.app.szl.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

/**
 * The type parameter lets one binder serve SettleAccountsActivity and any subclass. Fields are
 * assigned directly from this class, so they must stay non-private and in the same package.
 */
public class SettleAccountsActivity$$ViewBinder<T extends SettleAccountsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each setOnClickListener call must come right
   * after the lookup it belongs to, or the listener lands on the wrong view. findRequiredView
   * fails with the description text when the id is absent from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = (ImageView) finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = (View) finder.findRequiredView(source, R.id.ll_layout_settle, "field 'llView'");
    target.llView = (LinearLayout) finder.castView(view, R.id.ll_layout_settle, "field 'llView'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.tv_pay_accounts, "field 'tvPayAccounts'");
    target.tvPayAccounts = (TextView) finder.castView(view, R.id.tv_pay_accounts, "field 'tvPayAccounts'");
    view = (View) finder.findRequiredView(source, R.id.settle_accounts_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = (TextView) finder.castView(view, R.id.settle_accounts_goods_name, "field 'tvGoodsName'");
    view = (View) finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = (LinearLayout) finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    view = (View) finder.findRequiredView(source, R.id.settle_accounts_fp_tv, "field 'tvFp'");
    target.tvFp = (TextView) finder.castView(view, R.id.settle_accounts_fp_tv, "field 'tvFp'");
    view = (View) finder.findRequiredView(source, R.id.settle_accounts_iv, "field 'ivGoods'");
    target.ivGoods = (ImageView) finder.castView(view, R.id.settle_accounts_iv, "field 'ivGoods'");
    view = (View) finder.findRequiredView(source, R.id.settle_accounts_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = (TextView) finder.castView(view, R.id.settle_accounts_goods_price, "field 'tvGoodsPrice'");
    // This id carries both a field and a click method, so the description names both for the
    // failure message.
    view = (View) finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'llleft'");
    // DebouncingOnClickListener suppresses rapid repeat clicks and calls doClick only for the
    // first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view. OnMyClick switches on its id, so all five listeners share one
        // handler.
        target.OnMyClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'llright'");
    view = (View) finder.findRequiredView(source, R.id.address_bottom, "field 'llNewAddress' and method 'OnMyClick'");
    target.llNewAddress = (RelativeLayout) finder.castView(view, R.id.address_bottom, "field 'llNewAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_moble, "field 'tvMobile'");
    target.tvMobile = (TextView) finder.castView(view, R.id.tv_moble, "field 'tvMobile'");
    view = (View) finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'OnMyClick'");
    target.llAddress = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    // The checkout button's click reaches OnMyClick, which checks for an address and then starts
    // order creation. Debouncing keeps a quick double tap from starting two orders.
    view = (View) finder.findRequiredView(source, R.id.btn_settle_accounts, "field 'btnSettleAccounts' and method 'OnMyClick'");
    target.btnSettleAccounts = (Button) finder.castView(view, R.id.btn_settle_accounts, "field 'btnSettleAccounts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.settle_accounts_goods_style, "field 'tvGoodsStyle'");
    target.tvGoodsStyle = (TextView) finder.castView(view, R.id.settle_accounts_goods_style, "field 'tvGoodsStyle'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.settle_accounts_goods_hj, "field 'tvGoodsHj'");
    target.tvGoodsHj = (TextView) finder.castView(view, R.id.settle_accounts_goods_hj, "field 'tvGoodsHj'");
    view = (View) finder.findRequiredView(source, R.id.settle_accounts_fp, "field 'llFp' and method 'OnMyClick'");
    target.llFp = (RelativeLayout) finder.castView(view, R.id.settle_accounts_fp, "field 'llFp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.settle_accounts_goods_yf, "field 'tvGoodsYf'");
    target.tvGoodsYf = (TextView) finder.castView(view, R.id.settle_accounts_goods_yf, "field 'tvGoodsYf'");
  }

  /**
   * Only the field references are cleared, and the listeners stay on the views. Any use of these
   * fields after unbind throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.imgRight = null;
    target.llView = null;
    target.title = null;
    target.tvPayAccounts = null;
    target.tvGoodsName = null;
    target.llLayout = null;
    target.tvFp = null;
    target.ivGoods = null;
    target.tvGoodsPrice = null;
    target.llleft = null;
    target.llright = null;
    target.llNewAddress = null;
    target.tvMobile = null;
    target.llAddress = null;
    target.btnSettleAccounts = null;
    target.tvGoodsStyle = null;
    target.tvName = null;
    target.tvGoodsHj = null;
    target.llFp = null;
    target.tvAddress = null;
    target.tvGoodsYf = null;
  }
}
