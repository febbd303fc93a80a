/*
 * Binds the views of one logistics-tracking row into the holder and clears them on unbind. The
 * three connector lines are assigned as plain View, with no cast. The address and time texts, the
 * status image and the line container are each cast to their field types. A missing id makes
 * findRequiredView fail while the holder is being built.
 */
package com.app.szl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class LogisticsAdapter$ViewHolder$$ViewBinder<T extends LogisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_logistic_tracking_address, "field 'tvAddress'");
    target.tvAddress = finder.<TextView>castView(view, R.id.tv_logistic_tracking_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_logistic_tracking_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_logistic_tracking_time, "field 'tvTime'");
    // line1, line2 and line3 are declared as View in the holder, so the found view is stored
    // directly with no castView step.
    view = finder.findRequiredView(source, R.id.View_logistic_tracking_line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.mgView_logistic_tracking_status, "field 'imgStatus'");
    target.imgStatus = finder.<ImageView>castView(view, R.id.mgView_logistic_tracking_status, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.tv_logistic_tracking_line, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.ll_logistic_tracking_line, "field 'llLine'");
    target.llLine = finder.<LinearLayout>castView(view, R.id.ll_logistic_tracking_line, "field 'llLine'");
    view = finder.findRequiredView(source, R.id.View_logistic_tracking_line2, "field 'line2'");
    target.line2 = view;
  }

  /**
   * Nulls every field that bind set, including the three untyped line views.
   */
  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.tvTime = null;
    target.line1 = null;
    target.imgStatus = null;
    target.line3 = null;
    target.llLine = null;
    target.line2 = null;
  }
}
