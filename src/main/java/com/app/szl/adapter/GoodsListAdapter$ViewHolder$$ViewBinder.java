/*
 * Binds the twelve views of a goods-list row into the holder and sets each of them back to null on
 * unbind. Every lookup uses findRequiredView. If any one id is missing from the inflated layout,
 * binding fails, and the quoted field name identifies the missing view in the error.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class GoodsListAdapter$ViewHolder$$ViewBinder<T extends GoodsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local view variable is reused for each lookup. Every result is cast to the holder
    // field's declared type before it is assigned.
    View view;
    view = finder.findRequiredView(source, R.id.item_ll_status, "field 'llStatus'");
    target.llStatus = finder.<LinearLayout>castView(view, R.id.item_ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.item_tv_price, "field 'tvPrice'");
    target.tvPrice = finder.<TextView>castView(view, R.id.item_tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.item_img_good, "field 'imgGood'");
    target.imgGood = finder.<ImageView>castView(view, R.id.item_img_good, "field 'imgGood'");
    view = finder.findRequiredView(source, R.id.item_status_new, "field 'tvStatusNew'");
    target.tvStatusNew = finder.<TextView>castView(view, R.id.item_status_new, "field 'tvStatusNew'");
    view = finder.findRequiredView(source, R.id.item_status_postage, "field 'tvStatusPostage'");
    target.tvStatusPostage = finder.<TextView>castView(view, R.id.item_status_postage, "field 'tvStatusPostage'");
    view = finder.findRequiredView(source, R.id.item_status_hot, "field 'tvStatusHot'");
    target.tvStatusHot = finder.<TextView>castView(view, R.id.item_status_hot, "field 'tvStatusHot'");
    view = finder.findRequiredView(source, R.id.item_tv_has_gone, "field 'tvHasGone'");
    target.tvHasGone = finder.<TextView>castView(view, R.id.item_tv_has_gone, "field 'tvHasGone'");
    // goods_list_ll is the whole row container, which GoodsListAdapter uses as its click target.
    view = finder.findRequiredView(source, R.id.goods_list_ll, "field 'll'");
    target.ll = finder.<LinearLayout>castView(view, R.id.goods_list_ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.item_tv_save, "field 'tvSave'");
    target.tvSave = finder.<TextView>castView(view, R.id.item_tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.item_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_tv_ps_style, "field 'tvPsStyles'");
    target.tvPsStyles = finder.<TextView>castView(view, R.id.item_tv_ps_style, "field 'tvPsStyles'");
    view = finder.findRequiredView(source, R.id.item_tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.<TextView>castView(view, R.id.item_tv_brief, "field 'tvBrief'");
  }

  /**
   * Every field set in bind is nulled here, so the holder keeps no references to views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.llStatus = null;
    target.tvPrice = null;
    target.imgGood = null;
    target.tvStatusNew = null;
    target.tvStatusPostage = null;
    target.tvStatusHot = null;
    target.tvHasGone = null;
    target.ll = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.tvPsStyles = null;
    target.tvBrief = null;
  }
}
