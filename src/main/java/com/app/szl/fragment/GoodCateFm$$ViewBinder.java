/*
 * Binds the fragment's views and click handling from an inflated layout. bind looks up each
 * required view by id, casts it into the matching field on the target, and gives three of them a
 * debouncing listener that forwards every click to MyOnClick. unbind clears the same six fields so
 * the fragment keeps no stale view references. bind must run before any of these fields are read.
 */
package com.app.szl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class GoodCateFm$$ViewBinder<T extends GoodCateFm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // becomes part of that error message.
    view = finder.findRequiredView(source, R.id.fragment_home_search_ll, "field 'llSearch' and method 'MyOnClick'");
    target.llSearch = finder.castView(view, R.id.fragment_home_search_ll, "field 'llSearch'");
    // DebouncingOnClickListener filters out repeat clicks fired in quick succession, so a fast
    // double tap reaches MyOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.MyOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.category_left_list, "field 'categoryLeft'");
    target.categoryLeft = finder.castView(view, R.id.category_left_list, "field 'categoryLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'MyOnClick'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.MyOnClick(v);
      }
    });
    // imgLeft has no listener of its own; taps in that area are handled by the ll_left listener
    // below when it encloses the image.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'MyOnClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.MyOnClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.llSearch = null;
    target.categoryLeft = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.imgLeft = null;
    target.llLeft = null;
  }
}
