/*
 * Binds the views of the web page screen into an ExperienceActivity. bind finds each required view
 * by id, casts it into the matching field, and gives the back area a debouncing click listener
 * that calls OnMyClick. unbind sets the same five fields back to null. bind must run before the
 * fields are read, which ButterKnife.bind(this) does in onCreate.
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

public class ExperienceActivity$$ViewBinder<T extends ExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.web, "field 'webview'");
    target.webview = finder.castView(view, R.id.web, "field 'webview'");
    // Only the back area gets a click handler; the title, web view and right-hand views are bound
    // as fields only.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
  }

  /**
   * The WebView reference is dropped here, but its loaded page and listener stay on the view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.webview = null;
    target.llleft = null;
    target.imgRight = null;
    target.llright = null;
  }
}
