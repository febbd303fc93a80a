/*
 * Connects AddressListActivity's layout to its code. The bind method looks up each view by id,
 * casts it into the matching activity field, and routes taps on three views (ll_right, ll_left,
 * tv_add_address) to the activity's MyOnClick. The unbind method clears the same fields
 * afterwards. Each lookup passes a text naming the field or method it serves, for use in the error
 * if that view is missing.
 */
package com.app.szl.activity.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AddressListActivity$$ViewBinder<T extends com.app.szl.activity.address.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the activity's content view is set, because each lookup searches source for a
   * view id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so a layout without edt_top stops binding here
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.edt_top, "field 'edSearch'");
    target.edSearch = finder.castView(view, R.id.edt_top, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'MyOnClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.MyOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_listview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pull_to_refresh_listview, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'MyOnClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.MyOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // Only the click is wired for tv_add_address; it has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_add_address, "method 'MyOnClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.MyOnClick(view);
      }
    });
  }

  /**
   * Nulls every field that bind filled, in the same set of eight, so the activity no longer holds
   * the views; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.edSearch = null;
    target.llRight = null;
    target.imgLeft = null;
    target.pullToRefreshListView = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.llLeft = null;
    target.tvRight = null;
  }
}
