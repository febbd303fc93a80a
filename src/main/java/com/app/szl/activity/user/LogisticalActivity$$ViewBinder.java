/*
 * Binds the logistics screen's list, title, right-hand panel and back panel from the Activity's
 * layout, and routes clicks on the back panel to the Activity's OnMyClick. unbind clears all four
 * fields.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LogisticalActivity$$ViewBinder<T extends LogisticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_cash_list_plv, "field 'plv'");
    target.plv = finder.castView(view, R.id.my_cash_list_plv, "field 'plv'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    // The back panel is both a field and a click source, so the listener is attached to the same
    // view that was just looked up. DebouncingOnClickListener ignores rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.plv = null;
    target.llRight = null;
    target.tvTitle = null;
    target.llBack = null;
  }
}
