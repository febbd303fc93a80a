/*
 * Connects FlashSaleActivity's header and web views to its fields through ButterKnife. bind looks
 * up each view by id in the source, casts it and assigns it to the target, and hooks both header
 * containers to the activity's OnMyClick. unbind clears the same six fields so the activity no
 * longer holds the views.
 */
package com.app.szl.activity.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class FlashSaleActivity$$ViewBinder<T extends FlashSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The right and left containers each get a DebouncingOnClickListener, which suppresses rapid
    // repeat taps before forwarding the click to OnMyClick.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'OnMyClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // each of these views must exist.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgleft'");
    target.imgleft = finder.castView(view, R.id.img_left, "field 'imgleft'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgright'");
    target.imgright = finder.castView(view, R.id.img_right, "field 'imgright'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTtitle'");
    target.tvTtitle = finder.castView(view, R.id.title, "field 'tvTtitle'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'OnMyClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web, "field 'webview'");
    target.webview = finder.castView(view, R.id.web, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.llRight = null;
    target.imgleft = null;
    target.imgright = null;
    target.tvTtitle = null;
    target.llLeft = null;
    target.webview = null;
  }
}
