/*
 * Binds the twelve row views of a collection list item into the adapter's view holder. For each id
 * it finds the view in the source and assigns it to the matching holder field, and unbind clears
 * the same fields. The holder constructor's ButterKnife.bind(this, view) call reaches this binder,
 * with the inflated row as the source.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

/**
 * T is bounded by the holder type, so the binder can write the holder's package-private fields
 * directly.
 */
public class CollectionAdapter$ViewHolder$$ViewBinder<T extends CollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // row, and castView fails the same way if the view is not the field's type. A layout change
    // that drops or retypes one of these ids therefore shows up at bind time, not as a later null.
    view = finder.findRequiredView(source, R.id.item_tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.item_tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.item_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_tv_ps_style, "field 'tvPsStyles'");
    target.tvPsStyles = finder.castView(view, R.id.item_tv_ps_style, "field 'tvPsStyles'");
    view = finder.findRequiredView(source, R.id.item_tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.item_tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.item_ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.item_ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.item_img_good, "field 'imgGood'");
    target.imgGood = finder.castView(view, R.id.item_img_good, "field 'imgGood'");
    view = finder.findRequiredView(source, R.id.item_status_hot, "field 'tvStatusHot'");
    target.tvStatusHot = finder.castView(view, R.id.item_status_hot, "field 'tvStatusHot'");
    view = finder.findRequiredView(source, R.id.item_tv_has_gone, "field 'tvHasGone'");
    target.tvHasGone = finder.castView(view, R.id.item_tv_has_gone, "field 'tvHasGone'");
    view = finder.findRequiredView(source, R.id.item_status_new, "field 'tvStatusNew'");
    target.tvStatusNew = finder.castView(view, R.id.item_status_new, "field 'tvStatusNew'");
    view = finder.findRequiredView(source, R.id.collection_cancle_ll, "field 'llCanle'");
    target.llCanle = finder.castView(view, R.id.collection_cancle_ll, "field 'llCanle'");
    view = finder.findRequiredView(source, R.id.item_tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.item_tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.item_status_postage, "field 'tvStatusPostage'");
    target.tvStatusPostage = finder.castView(view, R.id.item_status_postage, "field 'tvStatusPostage'");
  }

  /**
   * Nulls exactly the twelve fields that bind set, so the holder no longer references the row
   * views.
   */
  @Override public void unbind(T target) {
    target.tvSave = null;
    target.tvTitle = null;
    target.tvPsStyles = null;
    target.tvPrice = null;
    target.llStatus = null;
    target.imgGood = null;
    target.tvStatusHot = null;
    target.tvHasGone = null;
    target.tvStatusNew = null;
    target.llCanle = null;
    target.tvBrief = null;
    target.tvStatusPostage = null;
  }
}
