/*
 * Stores the name text, rating bar and thumbnail image of one comment row in a ViewHolder, and
 * clears them in unbind.
 */
package com.app.szl.activity.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class CommentActivity$CommentAdapter$ViewHolder$$ViewBinder<T extends com.app.szl.activity.detail.CommentActivity.CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in the row's layout, or the lookup fails with an error naming the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_tv_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.order_tv_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.ratingBar1, "field 'ratBar'");
    target.ratBar = finder.castView(view, R.id.ratingBar1, "field 'ratBar'");
    view = finder.findRequiredView(source, R.id.goods_item_img, "field 'img_item'");
    target.img_item = finder.castView(view, R.id.goods_item_img, "field 'img_item'");
  }

  @Override public void unbind(T target) {
    target.tvOrderName = null;
    target.ratBar = null;
    target.img_item = null;
  }
}
