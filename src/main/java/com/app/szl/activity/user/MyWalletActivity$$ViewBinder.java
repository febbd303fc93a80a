/*
 * Connects MyWalletActivity's annotated fields to the views of its inflated layout and routes
 * clicks on seven of them to its OnMyClick method. bind looks each view up by resource ID in the
 * source, casts it to the field's declared type and stores it on the target, adding a debouncing
 * click listener where the activity asked for one. unbind drops the stored references again.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws when the ID is missing from the layout, and castView throws when
   * the view is not the declared widget type; the description string names the field or method in
   * that error. A layout change therefore fails at bind time rather than leaving a null field for
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_wallet_txjl, "field 'llTxjl' and method 'OnMyClick'");
    target.llTxjl = (RelativeLayout) finder.castView(view, R.id.my_wallet_txjl, "field 'llTxjl'");
    // All seven listeners call the same OnMyClick, which tells the buttons apart by view ID. The
    // debouncing base class drops further clicks on any debounced view until the main message
    // loop's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_safe_rl_bdyhk, "field 'rlBdyhk' and method 'OnMyClick'");
    target.rlBdyhk = (RelativeLayout) finder.castView(view, R.id.user_safe_rl_bdyhk, "field 'rlBdyhk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet_jjmx, "field 'llJjmx' and method 'OnMyClick'");
    target.llJjmx = (RelativeLayout) finder.castView(view, R.id.my_wallet_jjmx, "field 'llJjmx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet_wdtg, "field 'llWdtg' and method 'OnMyClick'");
    target.llWdtg = (RelativeLayout) finder.castView(view, R.id.my_wallet_wdtg, "field 'llWdtg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    // The title and the right-hand container get no listener, matching their absence from
    // OnMyClick's ID list.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.my_wallet_tx_tv, "field 'tvTx' and method 'OnMyClick'");
    target.tvTx = (TextView) finder.castView(view, R.id.my_wallet_tx_tv, "field 'tvTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_yhk_tv, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.user_yhk_tv, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.my_wallet_money, "field 'tvMonty'");
    target.tvMonty = (TextView) finder.castView(view, R.id.my_wallet_money, "field 'tvMonty'");
    view = finder.findRequiredView(source, R.id.my_wallet_tgxq, "field 'llTgxq' and method 'OnMyClick'");
    target.llTgxq = (RelativeLayout) finder.castView(view, R.id.my_wallet_tgxq, "field 'llTgxq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
  }

  /**
   * Clears all eleven fields that bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.llTxjl = null;
    target.rlBdyhk = null;
    target.llJjmx = null;
    target.llWdtg = null;
    target.tvTitle = null;
    target.llRight = null;
    target.tvTx = null;
    target.tvStatus = null;
    target.tvMonty = null;
    target.llTgxq = null;
    target.llBack = null;
  }
}
