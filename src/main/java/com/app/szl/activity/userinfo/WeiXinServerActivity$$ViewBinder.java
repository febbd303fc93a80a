/*
 * Generated ButterKnife binder for the customer-service activity. bind looks up each required view
 * by layout id and casts it into the matching activity field. It also hooks the left bar's clicks
 * to OnMyClick, and unbind clears the fields again. The activity calls bind after setContentView,
 * because the lookups search the inflated layout.
 */
package com.app.szl.activity.userinfo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class WeiXinServerActivity$$ViewBinder<T extends WeiXinServerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web, "field 'webview'");
    target.webview = finder.castView(view, R.id.web, "field 'webview'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
  }

  /**
   * Only the fields are nulled; the click listener stays set on the left bar view.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.llleft = null;
    target.title = null;
    target.imgRight = null;
    target.llright = null;
  }
}
