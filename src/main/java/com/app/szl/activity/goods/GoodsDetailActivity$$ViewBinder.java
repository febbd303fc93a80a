/*
 * Binds GoodsDetailActivity's annotated view fields to its inflated layout and sends clicks from
 * eight of those views to the activity's MyOnClick. bind looks up each id in source through the
 * Finder, casts the view to the field's type and stores it on the target. Where the field also has
 * a click method, bind attaches a listener to the same view. bind has to run after the layout
 * exists, because every lookup is required. unbind later clears every field that bind set, so the
 * target stops holding its views.
 */
package com.app.szl.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

/**
 * ButterKnife finds this class by the target's class name plus the $$ViewBinder suffix. So the
 * field names and types here must match those declared in GoodsDetailActivity.
 */
public class GoodsDetailActivity$$ViewBinder<T extends com.app.szl.activity.goods.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when the id is missing from source. The quoted
   * description is used only in that error message, so a layout without any of these ids cannot be
   * bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_dp_xx, "field 'tvDpxx'");
    target.tvDpxx = finder.castView(view, R.id.goods_dp_xx, "field 'tvDpxx'");
    view = finder.findRequiredView(source, R.id.goods_dp_wlfw, "field 'tvWlfw'");
    target.tvWlfw = finder.castView(view, R.id.goods_dp_wlfw, "field 'tvWlfw'");
    view = finder.findRequiredView(source, R.id.goods_detail_jg, "field 'tvJg'");
    target.tvJg = finder.castView(view, R.id.goods_detail_jg, "field 'tvJg'");
    // For a view that also carries a click method, the description names both the field and the
    // method. The found view object is then reused to attach the listener after the cast.
    view = finder.findRequiredView(source, R.id.goods_detail_kf, "field 'llKf' and method 'MyOnClick'");
    target.llKf = finder.castView(view, R.id.goods_detail_kf, "field 'llKf'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step has been posted
    // and run on the main thread, so a fast double tap reaches MyOnClick once. The clicked view is
    // passed through so that MyOnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_mlv_pj, "field 'mlvPj'");
    target.mlvPj = finder.castView(view, R.id.goods_detail_mlv_pj, "field 'mlvPj'");
    view = finder.findRequiredView(source, R.id.goods_detail_collecte, "field 'llCellecte' and method 'MyOnClick'");
    target.llCellecte = finder.castView(view, R.id.goods_detail_collecte, "field 'llCellecte'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_xzspsx, "field 'rlXzspsx' and method 'MyOnClick'");
    target.rlXzspsx = finder.castView(view, R.id.goods_detail_xzspsx, "field 'rlXzspsx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_yf, "field 'tvYf'");
    target.tvYf = finder.castView(view, R.id.goods_detail_yf, "field 'tvYf'");
    view = finder.findRequiredView(source, R.id.goods_detail_sx, "field 'tvSx'");
    target.tvSx = finder.castView(view, R.id.goods_detail_sx, "field 'tvSx'");
    view = finder.findRequiredView(source, R.id.goods_hp_num, "field 'tvPjNum'");
    target.tvPjNum = finder.castView(view, R.id.goods_hp_num, "field 'tvPjNum'");
    view = finder.findRequiredView(source, R.id.goods_detail_gohome, "field 'llGohome' and method 'MyOnClick'");
    target.llGohome = finder.castView(view, R.id.goods_detail_gohome, "field 'llGohome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_dp_msxf, "field 'tvMsxf'");
    target.tvMsxf = finder.castView(view, R.id.goods_dp_msxf, "field 'tvMsxf'");
    view = finder.findRequiredView(source, R.id.goods_detail_dp_civ, "field 'civ'");
    target.civ = finder.castView(view, R.id.goods_detail_dp_civ, "field 'civ'");
    view = finder.findRequiredView(source, R.id.goods_detail_yf_text, "field 'tvYfText'");
    target.tvYfText = finder.castView(view, R.id.goods_detail_yf_text, "field 'tvYfText'");
    view = finder.findRequiredView(source, R.id.goods_detail_xh, "field 'tvXh'");
    target.tvXh = finder.castView(view, R.id.goods_detail_xh, "field 'tvXh'");
    view = finder.findRequiredView(source, R.id.goods_dp_fwtd, "field 'tvFwtd'");
    target.tvFwtd = finder.castView(view, R.id.goods_dp_fwtd, "field 'tvFwtd'");
    view = finder.findRequiredView(source, R.id.goods_detail_back, "field 'llBack' and method 'MyOnClick'");
    target.llBack = finder.castView(view, R.id.goods_detail_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_mlv, "field 'mlv'");
    target.mlv = finder.castView(view, R.id.goods_detail_mlv, "field 'mlv'");
    view = finder.findRequiredView(source, R.id.goods_detail_add_shopping, "field 'llAddShopping' and method 'MyOnClick'");
    target.llAddShopping = finder.castView(view, R.id.goods_detail_add_shopping, "field 'llAddShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_spxq_dp_rl, "field 'rlDp'");
    target.rlDp = finder.castView(view, R.id.tv_spxq_dp_rl, "field 'rlDp'");
    view = finder.findRequiredView(source, R.id.goods_detail_iscollecte, "field 'ivCollecte'");
    target.ivCollecte = finder.castView(view, R.id.goods_detail_iscollecte, "field 'ivCollecte'");
    view = finder.findRequiredView(source, R.id.goods_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.goods_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.goods_detail_iv, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.goods_detail_iv, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tv_spxq_pj_rl, "field 'rlPj' and method 'MyOnClick'");
    target.rlPj = finder.castView(view, R.id.tv_spxq_pj_rl, "field 'rlPj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    // vLine is declared as a plain View, so the found view is stored directly without castView.
    view = finder.findRequiredView(source, R.id.goods_detail_view_7, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.goods_detail_wb, "field 'webView'");
    target.webView = finder.castView(view, R.id.goods_detail_wb, "field 'webView'");
    view = finder.findRequiredView(source, R.id.goods_detail_kc, "field 'tvKc'");
    target.tvKc = finder.castView(view, R.id.goods_detail_kc, "field 'tvKc'");
    view = finder.findRequiredView(source, R.id.goods_detail_buy, "field 'llBuy' and method 'MyOnClick'");
    target.llBuy = finder.castView(view, R.id.goods_detail_buy, "field 'llBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_dp_name, "field 'tvDpname'");
    target.tvDpname = finder.castView(view, R.id.goods_dp_name, "field 'tvDpname'");
  }

  /**
   * Clears only the references in the target, the same set that bind assigned. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvDpxx = null;
    target.tvWlfw = null;
    target.tvJg = null;
    target.llKf = null;
    target.mlvPj = null;
    target.llCellecte = null;
    target.rlXzspsx = null;
    target.tvYf = null;
    target.tvSx = null;
    target.tvPjNum = null;
    target.llGohome = null;
    target.tvMsxf = null;
    target.civ = null;
    target.tvYfText = null;
    target.tvXh = null;
    target.tvFwtd = null;
    target.llBack = null;
    target.mlv = null;
    target.llAddShopping = null;
    target.rlDp = null;
    target.ivCollecte = null;
    target.tvName = null;
    target.ivGoods = null;
    target.rlPj = null;
    target.vLine = null;
    target.webView = null;
    target.tvKc = null;
    target.llBuy = null;
    target.tvDpname = null;
  }
}
