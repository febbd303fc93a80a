/*
 * Wires a UserShareActivity's layout views into its fields and sends clicks on three of them to
 * its OnMyClick method. bind finds each view by id in source through the Finder and casts it into
 * the matching field. ButterKnife's findRequiredView throws when an id is absent. The back area,
 * the share text and the right-hand area each also get a DebouncingOnClickListener that forwards
 * the tapped view to target.OnMyClick. unbind clears the same nine fields so the activity stops
 * holding the views.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class UserShareActivity$$ViewBinder<T extends UserShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_threesstep, "field 'tvThreesStep'");
    target.tvThreesStep = finder.castView(view, R.id.share_threesstep, "field 'tvThreesStep'");
    view = finder.findRequiredView(source, R.id.share_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.share_explain, "field 'tvExplain'");
    view = finder.findRequiredView(source, R.id.my_share_iv, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.my_share_iv, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.share_onestep, "field 'tvOneStep'");
    target.tvOneStep = finder.castView(view, R.id.share_onestep, "field 'tvOneStep'");
    view = finder.findRequiredView(source, R.id.share_twostep, "field 'tvTwoStep'");
    target.tvTwoStep = finder.castView(view, R.id.share_twostep, "field 'tvTwoStep'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap reaches OnMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_tv, "field 'tvShare' and method 'OnMyClick'");
    target.tvShare = finder.castView(view, R.id.share_tv, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    // OnMyClick tells the three clickable views apart only by the id of the view passed in, so
    // these ids must match its switch cases.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'OnMyClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
  }

  /**
   * This nulls every field that bind assigned. The click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.tvThreesStep = null;
    target.tvExplain = null;
    target.ivCode = null;
    target.tvTitle = null;
    target.tvOneStep = null;
    target.tvTwoStep = null;
    target.llBack = null;
    target.tvShare = null;
    target.llRight = null;
  }
}
