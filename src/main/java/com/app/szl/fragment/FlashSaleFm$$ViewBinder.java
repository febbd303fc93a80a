/*
 * Connects FlashSaleFm to its layout: bind looks up six required views by id, casts each into its
 * field, and gives ll_right a click listener that calls the fragment's OnMyClick. unbind nulls the
 * same six fields.
 */
package com.app.szl.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class FlashSaleFm$$ViewBinder<T extends com.app.szl.fragment.FlashSaleFm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'OnMyClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    // Butter Knife's debouncing listener drops clicks that arrive before it re-enables, so a fast
    // double tap runs OnMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgright'");
    target.imgright = finder.castView(view, R.id.img_right, "field 'imgright'");
    view = finder.findRequiredView(source, R.id.web, "field 'webview'");
    // This overwrites the fragment's own null initial value for webview.
    target.webview = finder.castView(view, R.id.web, "field 'webview'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgleft'");
    target.imgleft = finder.castView(view, R.id.img_left, "field 'imgleft'");
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the ll_right view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.llRight = null;
    target.imgright = null;
    target.webview = null;
    target.llLeft = null;
    target.imgleft = null;
  }
}
