/*
 * Connects the views of a MyUserFm's inflated layout to that fragment's fields and sends its taps
 * to OnMyClick. bind handles one resource id per step. The Finder looks the view up in source,
 * castView stores it in the matching target field, and for clickable ids a
 * DebouncingOnClickListener forwards the tap to target.OnMyClick, which tells the views apart by
 * id. unbind sets the stored fields back to null. bind must run before the fragment touches any of
 * these fields, and unbind clears only the fields, not the listeners already set on the views.
 */
package com.app.szl.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

/**
 * Typed on MyUserFm so the listeners can call its package-private OnMyClick and write its
 * package-private fields directly; ButterKnife.bind(this, view) in the fragment reaches this
 * binder through the ButterKnife.ViewBinder interface.
 */
public class MyUserFm$$ViewBinder<T extends com.app.szl.fragment.MyUserFm> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in (the fragment passes its inflated root view),
   * and target is the fragment whose fields get filled; the same local view is reused for each
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout, and
    // the quoted text names the field and method in that error, so a layout missing any of these
    // ids fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.relative_after_sale, "field 'afterSale' and method 'OnMyClick'");
    // castView casts to the field's declared type (RelativeLayout here) and names the field in its
    // error if the view in the layout has an incompatible class.
    target.afterSale = finder.castView(view, R.id.relative_after_sale, "field 'afterSale'");
    // Every listener in this method forwards to the same OnMyClick; the debounced listener drops
    // taps that follow one another too quickly, so a quick double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    // Views with no click method, such as the counter texts, are only looked up and stored.
    view = finder.findRequiredView(source, R.id.stay_shipments_tv_num, "field 'tvStayShipmentsNum'");
    target.tvStayShipmentsNum = finder.castView(view, R.id.stay_shipments_tv_num, "field 'tvStayShipmentsNum'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imgFace'");
    target.imgFace = finder.castView(view, R.id.imageView1, "field 'imgFace'");
    view = finder.findRequiredView(source, R.id.ll_my_address, "field 'lladdress' and method 'OnMyClick'");
    target.lladdress = finder.castView(view, R.id.ll_my_address, "field 'lladdress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_aqzx, "field 'llAqzx' and method 'OnMyClick'");
    target.llAqzx = finder.castView(view, R.id.ll_my_aqzx, "field 'llAqzx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_my_address, "field 'tvaddress'");
    target.tvaddress = finder.castView(view, R.id.tv_my_address, "field 'tvaddress'");
    view = finder.findRequiredView(source, R.id.stay_take_goods_tv_num, "field 'tvStayTakeGoodsNum'");
    target.tvStayTakeGoodsNum = finder.castView(view, R.id.stay_take_goods_tv_num, "field 'tvStayTakeGoodsNum'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright' and method 'OnMyClick'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_stay_comment, "field 'stayComment' and method 'OnMyClick'");
    target.stayComment = finder.castView(view, R.id.relative_stay_comment, "field 'stayComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_order, "field 'tvorder'");
    target.tvorder = finder.castView(view, R.id.tv_my_order, "field 'tvorder'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgright'");
    target.imgright = finder.castView(view, R.id.img_right, "field 'imgright'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.ll_my_order, "field 'llorder' and method 'OnMyClick'");
    target.llorder = finder.castView(view, R.id.ll_my_order, "field 'llorder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sz, "field 'llSz' and method 'OnMyClick'");
    target.llSz = finder.castView(view, R.id.ll_sz, "field 'llSz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_stay_take_goods, "field 'stayTakeGoods' and method 'OnMyClick'");
    target.stayTakeGoods = finder.castView(view, R.id.relative_stay_take_goods, "field 'stayTakeGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_stay_pay, "field 'stayPay' and method 'OnMyClick'");
    target.stayPay = finder.castView(view, R.id.relative_stay_pay, "field 'stayPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.myuser_bg_ll, "field 'llMyuserBg'");
    target.llMyuserBg = finder.castView(view, R.id.myuser_bg_ll, "field 'llMyuserBg'");
    // login_successs is stored as displayLayout, which the fragment shows or hides by login state,
    // and is also made clickable, so tapping the logged-in header goes through OnMyClick as well.
    view = finder.findRequiredView(source, R.id.login_successs, "field 'displayLayout' and method 'OnMyClick'");
    target.displayLayout = finder.castView(view, R.id.login_successs, "field 'displayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_head_right, "field 'imgHeadRight'");
    target.imgHeadRight = finder.castView(view, R.id.img_head_right, "field 'imgHeadRight'");
    view = finder.findRequiredView(source, R.id.ll_my_collection, "field 'llcollection' and method 'OnMyClick'");
    target.llcollection = finder.castView(view, R.id.ll_my_collection, "field 'llcollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_wdqb, "field 'llWallet' and method 'OnMyClick'");
    target.llWallet = finder.castView(view, R.id.ll_my_wdqb, "field 'llWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stay_comment_tv_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.stay_comment_tv_num, "field 'tvCommentNum'");
    // The sign-in button also routes through OnMyClick, where it is one of the two cases that open
    // a screen without checking the stored user id.
    view = finder.findRequiredView(source, R.id.btn_login_signin, "field 'btnLoginSignin' and method 'OnMyClick'");
    target.btnLoginSignin = finder.castView(view, R.id.btn_login_signin, "field 'btnLoginSignin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_wdrz, "field 'llWdrz' and method 'OnMyClick'");
    target.llWdrz = finder.castView(view, R.id.ll_my_wdrz, "field 'llWdrz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_stay_shipments, "field 'stayShipments' and method 'OnMyClick'");
    target.stayShipments = finder.castView(view, R.id.relative_stay_shipments, "field 'stayShipments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    // tvShareCode is both a field, updated with the share code after login, and a click target.
    view = finder.findRequiredView(source, R.id.tv_share_code, "field 'tvShareCode' and method 'OnMyClick'");
    target.tvShareCode = finder.castView(view, R.id.tv_share_code, "field 'tvShareCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view = finder.findRequiredView(source, R.id.tv_my_collection, "field 'tvcollection'");
    target.tvcollection = finder.castView(view, R.id.tv_my_collection, "field 'tvcollection'");
    // ll_my_share gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_my_share, "method 'OnMyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnMyClick(view);
      }
    });
  }

  /**
   * Nulls every field bind assigned so the fragment stops holding the views; the listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.afterSale = null;
    target.tvStayShipmentsNum = null;
    target.tvUsername = null;
    target.imgFace = null;
    target.lladdress = null;
    target.llAqzx = null;
    target.title = null;
    target.tvaddress = null;
    target.tvStayTakeGoodsNum = null;
    target.llright = null;
    target.stayComment = null;
    target.tvorder = null;
    target.imgright = null;
    target.tvClass = null;
    target.llorder = null;
    target.llSz = null;
    target.stayTakeGoods = null;
    target.stayPay = null;
    target.llMyuserBg = null;
    target.displayLayout = null;
    target.imgHeadRight = null;
    target.llcollection = null;
    target.llWallet = null;
    target.tvCommentNum = null;
    target.btnLoginSignin = null;
    target.llWdrz = null;
    target.stayShipments = null;
    target.tvShareCode = null;
    target.llleft = null;
    target.tvcollection = null;
  }
}
