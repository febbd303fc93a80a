/*
 * Attaches the email screen's views to UserEmailActivity's fields and sends clicks on the back
 * area and on the text-style done button to OnMyClick. bind runs inside ButterKnife.bind in
 * onCreate, and unbind clears all six view fields.
 */
package com.app.szl.activity.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class UserEmailActivity$$ViewBinder<T extends UserEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the email layout, and uses the quoted
    // description in the message.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    // tv_right is both a field, so the activity can relabel and show it, and the click target that
    // submits the email.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnMyClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The debounced listener ignores a second tap that arrives before the first has been
    // processed, which limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
  }

  @Override public void unbind(T target) {
    target.llright = null;
    target.llleft = null;
    target.tvRight = null;
    target.title = null;
    target.imgRight = null;
    target.tvEmail = null;
  }
}
