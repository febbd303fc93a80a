/*
 * Copies five views from the activity's layout into its Butter Knife fields on bind and sets them
 * back to null on unbind; the ids and field names in the strings must match the layout and the
 * activity.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyFriendsDetailActivity$$ViewBinder<T extends MyFriendsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field's type; the quoted field name is
   * used in the error raised when an id is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgright'");
    target.imgright = finder.castView(view, R.id.img_right, "field 'imgright'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.my_friends_detail_plv, "field 'plv'");
    target.plv = finder.castView(view, R.id.my_friends_detail_plv, "field 'plv'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
  }

  /**
   * Clearing the fields drops the activity's references to the views, so any later use of them
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.llleft = null;
    target.imgright = null;
    target.title = null;
    target.plv = null;
    target.llright = null;
  }
}
