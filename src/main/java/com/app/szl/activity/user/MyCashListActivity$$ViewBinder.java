/*
 * Connects the bonus-list layout to MyCashListActivity: bind looks up the two bars, the title and
 * the pull-to-refresh list by id and stores them in the activity's fields, wiring only the back
 * bar's clicks (debounced) to OnMyClick; unbind nulls the same four fields.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyCashListActivity$$ViewBinder<T extends com.app.szl.activity.user.MyCashListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_cash_list_plv, "field 'plv'");
    // The list needs an explicit cast to PullToRefreshListView; a missing id or a mismatched view
    // type makes binding fail with the quoted field description.
    target.plv = (PullToRefreshListView) finder.castView(view, R.id.my_cash_list_plv, "field 'plv'");
  }

  @Override public void unbind(T target) {
    target.llRight = null;
    target.llBack = null;
    target.tvTitle = null;
    target.plv = null;
  }
}
