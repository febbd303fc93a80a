/*
 * Binds the four header views of the order-evaluation screen onto the activity's fields and clears
 * them again. bind finds each id in source through the finder and casts it to the field's type.
 * unbind nulls the same four fields so the activity stops holding those views.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class OrderEvaluateActivity$$ViewBinder<T extends com.app.szl.activity.user.OrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when the view is missing or
    // cannot be cast.
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgright'");
    target.imgright = finder.castView(view, R.id.img_right, "field 'imgright'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = finder.castView(view, R.id.ll_right, "field 'llright'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llleft'");
    target.llleft = finder.castView(view, R.id.ll_left, "field 'llleft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.imgright = null;
    target.llright = null;
    target.llleft = null;
    target.title = null;
  }
}
