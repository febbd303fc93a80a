/*
 * Binds the views of a SearchActivity once its layout is set. bind looks up each required view by
 * id in source and casts it into the matching field of target. For the clear icon, delete icon,
 * right and left title areas and the search box, it also attaches a debouncing click listener that
 * forwards the clicked view to target.OnMyClick. unbind nulls the sixteen fields that bind filled,
 * so it is meant to run only after bind; the search box has a listener but no field, so unbind
 * leaves it alone.
 */
package com.app.szl.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.customizeview.MyGridView;
import com.app.customizeview.XCFlowLayout;
import com.app.szl.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error when the id is not in source, and the quoted
   * text names the field or method that needed it. castView then returns the view typed as the
   * field it is assigned to, for example XCFlowLayout for flowlayout_lately and MyGridView for
   * mgd_hot_search.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flowlayout_lately, "field 'mFlowLayoutLately'");
    target.mFlowLayoutLately = finder.castView(view, R.id.flowlayout_lately, "field 'mFlowLayoutLately'");
    view = finder.findRequiredView(source, R.id.ll_laterly_null, "field 'llLatelyNull'");
    target.llLatelyNull = finder.castView(view, R.id.ll_laterly_null, "field 'llLatelyNull'");
    view = finder.findRequiredView(source, R.id.tv_laterly_null, "field 'tvLaterlyNull'");
    target.tvLaterlyNull = finder.castView(view, R.id.tv_laterly_null, "field 'tvLaterlyNull'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.ll_hot_search, "field 'llHotSearch'");
    target.llHotSearch = finder.castView(view, R.id.ll_hot_search, "field 'llHotSearch'");
    view = finder.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'OnMyClick'");
    target.imgClear = finder.castView(view, R.id.img_clear, "field 'imgClear'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs OnMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'imgDelete' and method 'OnMyClick'");
    target.imgDelete = finder.castView(view, R.id.delete, "field 'imgDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'OnMyClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'OnMyClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.flowlayout_hot, "field 'mFlowLayoutHot'");
    target.mFlowLayoutHot = finder.castView(view, R.id.flowlayout_hot, "field 'mFlowLayoutHot'");
    view = finder.findRequiredView(source, R.id.mgd_hot_search, "field 'mgdHotSearch'");
    target.mgdHotSearch = finder.castView(view, R.id.mgd_hot_search, "field 'mgdHotSearch'");
    view = finder.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh'");
    target.llRefresh = finder.castView(view, R.id.ll_refresh, "field 'llRefresh'");
    view = finder.findRequiredView(source, R.id.ll_lately, "field 'llLately'");
    target.llLately = finder.castView(view, R.id.ll_lately, "field 'llLately'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The search box is bound only for its click. It has no field here, so SearchActivity fetches
    // it itself with findViewById.
    view = finder.findRequiredView(source, R.id.edt_top, "method 'OnMyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.OnMyClick(p0);
      }
    });
  }

  /**
   * The listeners set in bind stay on their views; only the field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.mFlowLayoutLately = null;
    target.llLatelyNull = null;
    target.tvLaterlyNull = null;
    target.imgRight = null;
    target.llHotSearch = null;
    target.imgClear = null;
    target.imgDelete = null;
    target.imgLeft = null;
    target.llRight = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.mFlowLayoutHot = null;
    target.mgdHotSearch = null;
    target.llRefresh = null;
    target.llLately = null;
    target.tvRight = null;
  }
}
