/*
 * Binds the views of the review list screen into an EvaluateActivity. bind finds each required
 * view by resource id in the source and casts it into the matching field. The three filter tabs
 * and the back area also get a click listener that forwards to MyOnClick. unbind clears the same
 * seven fields. bind has to run before any of these fields is read, which ButterKnife.bind(this)
 * does in onCreate.
 */
package com.app.szl.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgright'");
    target.imgright = finder.castView(view, R.id.img_right, "field 'imgright'");
    view = finder.findRequiredView(source, R.id.eva_qb_tv, "field 'tvQb' and method 'MyOnClick'");
    target.tvQb = finder.castView(view, R.id.eva_qb_tv, "field 'tvQb'");
    // The debouncing listener collapses rapid repeat taps into one MyOnClick call, so a tab cannot
    // start two loads from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eva_cp_tv, "field 'tvCp' and method 'MyOnClick'");
    target.tvCp = finder.castView(view, R.id.eva_cp_tv, "field 'tvCp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'MyOnClick'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Only the field is bound here; this view gets no click handler.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    view = finder.findRequiredView(source, R.id.eva_hp_tv, "field 'tvHp' and method 'MyOnClick'");
    target.tvHp = finder.castView(view, R.id.eva_hp_tv, "field 'tvHp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.MyOnClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.imgright = null;
    target.tvQb = null;
    target.tvCp = null;
    target.llleft = null;
    target.title = null;
    target.llright = null;
    target.tvHp = null;
  }
}
