/*
 * Attaches the views of the MyGoodsEvaluateActivity layout to the activity's fields and wires up
 * its back button. bind looks up each id in source with findRequiredView, which fails with the
 * quoted field name if that id is absent. It then casts the view to the field's type and stores it
 * on target. The ll_left view also gets a click listener that forwards to OnMyClick. unbind clears
 * the same fields, so bind must run before the fields are read, and unbind only once the views are
 * no longer used.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;
import com.app.view.MyGridView;

public class MyGoodsEvaluateActivity$$ViewBinder<T extends com.app.szl.activity.user.MyGoodsEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is set in two steps: a required lookup by id, then a cast to the field's declared
    // type.
    view = (View) finder.findRequiredView(source, R.id.mygoods_evaluate_rb, "field 'rb'");
    target.rb = (RatingBar) finder.castView(view, R.id.mygoods_evaluate_rb, "field 'rb'");
    view = (View) finder.findRequiredView(source, R.id.mygoods_rb_wlfw, "field 'rb_wlfw'");
    target.rb_wlfw = (RatingBar) finder.castView(view, R.id.mygoods_rb_wlfw, "field 'rb_wlfw'");
    view = (View) finder.findRequiredView(source, R.id.mygoods_evaluate_iv, "field 'ivGoods'");
    target.ivGoods = (ImageView) finder.castView(view, R.id.mygoods_evaluate_iv, "field 'ivGoods'");
    view = (View) finder.findRequiredView(source, R.id.mygoods_evaluate_content_num, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.mygoods_evaluate_content_num, "field 'tvNum'");
    view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.mygoods_evaluate_gv, "field 'mgv'");
    target.mgv = (MyGridView) finder.castView(view, R.id.mygoods_evaluate_gv, "field 'mgv'");
    view = (View) finder.findRequiredView(source, R.id.mygoods_evaluate_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.mygoods_evaluate_content, "field 'etContent'");
    // The description names both the field and the handler method because this one view supplies
    // both.
    view = (View) finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'llBack'");
    // The listener is debounced so that rapid repeated taps reach OnMyClick once rather than
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mygoods_evaluate_rb_fwtd, "field 'rb_fwtd'");
    target.rb_fwtd = (RatingBar) finder.castView(view, R.id.mygoods_evaluate_rb_fwtd, "field 'rb_fwtd'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all ten bound fields so the activity stops holding references to the detached views.
    target.rb = null;
    target.rb_wlfw = null;
    target.ivGoods = null;
    target.tvNum = null;
    target.llRight = null;
    target.tvTitle = null;
    target.mgv = null;
    target.etContent = null;
    target.llBack = null;
    target.rb_fwtd = null;
  }
}
